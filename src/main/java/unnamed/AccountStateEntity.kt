/*
 * Holds an account balance that Gson fills from the amount, available, reserved and currency keys,
 * and reports through isComplete whether it is usable. Equality, hashing and toString all cover
 * the same four fields, so two instances are equal only when every field matches, nulls included.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class AccountStateEntity {

    @SerializedName("amount")
    private var amount: Double? = null
    @SerializedName("available")
    var available: Double? = null
    @SerializedName("reserved")
    var reserved: Double? = null
    @SerializedName("currency")
    var currency: Currency2? = null

    /**
     * Reserved may be null here; amount, available and a currency whose isValid() returns true are
     * all required.
     */
    val isComplete: Boolean
        get() {
            val currency = currency
            return amount != null && available != null && currency != null && currency.isValid()
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountStateEntity) return false

        if (amount != other.amount) return false
        if (available != other.available) return false
        if (reserved != other.reserved) return false
        if (currency != other.currency) return false

        return true
    }

    override fun hashCode(): Int {
        var result = amount?.hashCode() ?: 0
        result = 31 * result + (available?.hashCode() ?: 0)
        result = 31 * result + (reserved?.hashCode() ?: 0)
        result = 31 * result + (currency?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AccountStateEntity(amount=$amount, available=$available, reserved=$reserved, currency=$currency)"
    }
}
