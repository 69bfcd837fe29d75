package unnamed

// Checkout classes that the files name under a second name.

/** One item of the pre-order request (its delivery, payment and promo code). */
typealias ItemState = PreOrderItemRequest

/** The recipient of an order group. */
typealias PreOrderRecipient = ContactCardEntity

/** An order as the server returns it (GET processing/order/{order_id}). */
typealias OrderDetails = OrderEntity

/** The answer of the delivery service endpoints: offices of a service in a city. */
typealias DeliveryOption = MultiResponse<DeliveryOptionEntity>

/** A city proposed for the delivery address. */
typealias SupposedDeliveryOption = CityEntity

/** Progress of loading the delivery address data. */
typealias DeliveryAddressState = LoadingEvent
