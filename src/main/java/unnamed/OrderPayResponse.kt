/*
 * Gson-mapped response with one result field read from the JSON key "result". Equality and hash
 * depend only on that field, and a null result hashes to 0.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class OrderPayResponse {
    @field:SerializedName("result")
    var result: OrderPayResult? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderPayResponse) return false

        if (result != other.result) return false

        return true
    }

    override fun hashCode(): Int {
        return result?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "OrderPayResponse(result=$result)"
    }
}
