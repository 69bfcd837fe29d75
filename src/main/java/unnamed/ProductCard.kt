package unnamed

import android.os.Parcelable

/**
 * Every field defaults to null, so a key missing from the JSON leaves that section null and
 * readers must handle each one absent.
 */
@kotlinx.parcelize.Parcelize
data class ProductCard(
    @JsonKey("item") val item: ProductEntity? = null,
    @JsonKey("additional_items") val additionalItems: List<AdditionalItems>? = null,
    @JsonKey("additional_sets") val additionalSet: List<AdditionalSet>? = null,
    @JsonKey("additional_services") val additionalServices: List<DetailEntity>? = null,
    @JsonKey("installment_payments") val installmentPayments: InstallmentPaymentEntity? = null,
    @JsonKey("components_map") val componentsMap: List<String>? = null,
    @JsonKey("item_references") val itemReferences: References? = null,
    @JsonKey("agreements") val agreements: List<Specification>? = null,
    @JsonKey("delivery_info") val deliveryInfo: DeliveryInfo? = null
) : Parcelable
