package unnamed

// Reply of OrdersApi.getPickupOrdersQuantity; nothing reads a member of it yet.
class PickupQuantity
