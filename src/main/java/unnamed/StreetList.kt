package unnamed

// Reply of CheckOutApi.getDeliveryStreets: the offices of a delivery service found by a query.
typealias StreetList = DeliveryOption
