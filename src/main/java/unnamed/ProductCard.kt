/*
 * Holds a product card payload: the main item plus optional lists and objects that come with it.
 * Gson maps each field by its SerializedName key, and every field defaults to null, so a missing
 * key leaves its field null. Parcelize lets the whole card be passed in a Bundle.
 */
package unnamed

import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@kotlinx.parcelize.Parcelize
data class ProductCard(
    @SerializedName("item") val item: ProductEntity? = null,
    @SerializedName("additional_items") val additionalItems: List<AdditionalItems>? = null,
    @SerializedName("additional_sets") val additionalSet: List<AdditionalSet>? = null,
    @SerializedName("additional_services") val additionalServices: List<DetailEntity>? = null,
    @SerializedName("installment_payments") val installmentPayments: InstallmentPaymentEntity? = null,
    @SerializedName("components_map") val componentsMap: List<String>? = null,
    @SerializedName("item_references") val itemReferences: References? = null,
    @SerializedName("agreements") val agreements: List<Specification>? = null,
    @SerializedName("delivery_info") val deliveryInfo: DeliveryInfo? = null
) : Parcelable
