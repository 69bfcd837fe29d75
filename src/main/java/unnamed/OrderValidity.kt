package unnamed

/** How long an order's action stays open (OrderActionEntity.valid); the app reads none of it. */
class OrderValidity
