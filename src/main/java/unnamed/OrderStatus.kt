package unnamed

// Status of an order; nothing reads a member of it yet.
class OrderStatus
