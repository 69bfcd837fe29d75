/*
 * Holds one invoice as read from JSON by Gson, which fills each private field from the key named
 * in its SerializedName annotation. Only the description has a getter. Equality, hashing and the
 * string form all cover the same six fields.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class InvoiceEntity {
    @SerializedName("id")
    private var id: String? = null

    @SerializedName("placed")
    private var placed: String? = null

    @SerializedName("label")
    private var label: String? = null

    @SerializedName("description")
    private var description: Description? = null

    @SerializedName("items_count")
    private var itemsCount: ItemsCount? = null

    @SerializedName("amount")
    private var amount: Price? = null



    fun getDescription(): Description? {
        return description
    }



    /**
     * Two invoices are equal when all six fields match, so two instances with every field null are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InvoiceEntity) return false

        if (id != other.id) return false
        if (placed != other.placed) return false
        if (label != other.label) return false
        if (description != other.description) return false
        if (itemsCount != other.itemsCount) return false
        if (amount != other.amount) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the field hashes in equals order with multiplier 31, and null counts as 0. An
        // all-null invoice hashes to 0, which keeps this consistent with equals.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (placed?.hashCode() ?: 0)
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (itemsCount?.hashCode() ?: 0)
        result = 31 * result + (amount?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "InvoiceEntity(id=$id, placed=$placed, label=$label, description=$description, itemsCount=$itemsCount, amount=$amount)"
}
