package unnamed

/**
 * icon maps the JSON field named icon and may be null.
 */
data class OrderStatusMediaEntity(
    @field:JsonField("icon") val icon: BrandImage?,
)
