/*
 * Holds the product list that Gson reads from the items key; equality, hashing and toString use
 * only that list, so any state inherited from BaseEntity is ignored.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class PopularProductsEntity : BaseEntity() {
    @SerializedName("items")
    var items: List<ProductEntity>? = null
        /**
         * Code outside the class can read the list but cannot replace it.
         */
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PopularProductsEntity) {
            return false
        }
        if (this.items != other.items) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return if (this.items == null) 0 else this.items.hashCode()
    }

    override fun toString(): String {
        return "PopularProductsEntity(items=" + this.items + ")"
    }
}
