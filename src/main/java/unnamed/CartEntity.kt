package unnamed

/**
 * Every field defaults to null, so an instance can be built from any subset of keys. Readers must
 * null-check each field.
 */
data class CartEntity(
    @ty5("message")
    val message: DescriptionEntity? = null,
    @ty5("groups")
    val groups: List<CartSellerGroupEntity>? = null,
    @ty5("delivery_info")
    val deliveryInfo: DeliveryInfo? = null,
    @ty5("fulfill")
    val fulfill: Boolean? = null,
    @ty5("total")
    val total: TotalsInfo? = null,
    @ty5("recommended")
    val recommended: List<ProductEntity>? = null,
    @ty5("additional_items")
    val additionalItems: List<AdditionalItem>? = null,
)
