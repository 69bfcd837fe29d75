package unnamed

// Reply of CheckOutApi.getDeliveryStreets; callers pass it on whole.
class StreetList
