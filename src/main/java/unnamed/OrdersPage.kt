package unnamed

// Reply of OrdersApi.getOrdersListByStatus; nothing reads a member of it yet.
class OrdersPage
