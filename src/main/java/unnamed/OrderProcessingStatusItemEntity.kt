/*
 * Gson-mapped status item with an id readable from outside and a private label. Equality, hash and
 * string form all use both fields.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class OrderProcessingStatusItemEntity {
    @SerializedName("id")
    var id: String? = null
        private set

    @SerializedName("label")
    private var label: String? = null
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderProcessingStatusItemEntity) return false
        if (id != other.id) return false
        return if (label != other.label) false else true
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier hash with 0 for a null field, so two items with both fields
        // null are equal and both hash to 0.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (label?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OrderProcessingStatusItemEntity(orderId=$id, label=$label)"
    }
}
