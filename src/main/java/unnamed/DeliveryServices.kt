package unnamed

// Reply of CheckOutApi.getDeliveryServices; callers pass it on whole.
class DeliveryServices
