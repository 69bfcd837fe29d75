package unnamed

// Result of an order payment; nothing reads a member of it yet.
class OrderPayResult
