/*
 * Gson-mapped order record whose twelve private fields are filled by reflection from JSON keys.
 * Only groups and orderId are exposed through getters. equals, hashCode and toString all cover the
 * same twelve fields, so two instances parsed from identical JSON compare equal and hash alike.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class OrderPurchaseEntity {

    /**
     * The JSON keys differ from some field names: id fills orderId and placed fills placedAt, so
     * renaming a field keeps its mapping but changing a key breaks parsing.
     */
    @SerializedName("status")
    private var status: StatusEntity? = null

    @SerializedName("statuses")
    private var statuses: List<StatusEntity>? = null

    @SerializedName("id")
    private var orderId: String? = null

    @SerializedName("payment_state")
    private var paymentState: String? = null

    @SerializedName("placed")
    private var placedAt: String? = null

    @SerializedName("domestic")
    private var domestic: Boolean? = null

    @SerializedName("label")
    private var label: String? = null

    @SerializedName("description")
    private var description: String? = null

    @SerializedName("error")
    private var error: ErrorResponse? = null

    @SerializedName("groups")
    private var groups: List<GroupEntity>? = null

    @SerializedName("contact")
    private var contact: ContactCardEntity? = null

    @SerializedName("total")
    private var total: TotalsInfo? = null

    fun getGroups(): List<GroupEntity>? = groups

    fun getOrderId(): String? = orderId

    /**
     * Compares fields with ==, so the lists and nested entities are compared by their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderPurchaseEntity) return false

        if (status != other.status) return false
        if (statuses != other.statuses) return false
        if (orderId != other.orderId) return false
        if (paymentState != other.paymentState) return false
        if (placedAt != other.placedAt) return false
        if (domestic != other.domestic) return false
        if (label != other.label) return false
        if (description != other.description) return false
        if (error != other.error) return false
        if (groups != other.groups) return false
        if (contact != other.contact) return false
        if (total != other.total) return false

        return true
    }

    /**
     * Seeds the hash from status, then for each later field multiplies by 31 and adds its hash; a
     * null field adds 0, so an all-null instance hashes to 0.
     */
    override fun hashCode(): Int {
        var result = status?.hashCode() ?: 0
        result = 31 * result + (statuses?.hashCode() ?: 0)
        result = 31 * result + (orderId?.hashCode() ?: 0)
        result = 31 * result + (paymentState?.hashCode() ?: 0)
        result = 31 * result + (placedAt?.hashCode() ?: 0)
        result = 31 * result + (domestic?.hashCode() ?: 0)
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (error?.hashCode() ?: 0)
        result = 31 * result + (groups?.hashCode() ?: 0)
        result = 31 * result + (contact?.hashCode() ?: 0)
        result = 31 * result + (total?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints the JSON key names id and placed rather than the field names.
     */
    override fun toString(): String {
        return "OrderPurchaseEntity(status=$status, statuses=$statuses, id=$orderId, paymentState=$paymentState, placed=$placedAt, domestic=$domestic, label=$label, description=$description, error=$error, groups=$groups, contact=$contact, total=$total)"
    }
}
