package unnamed

// Reply of OrdersApi.getOrder; nothing reads a member of it yet.
class OrderEntity
