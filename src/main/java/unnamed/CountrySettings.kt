/*
 * Holds one country setting that Gson fills from the id, label and value keys. Only id and value
 * can be read from outside the class, but equality and hashing compare all three fields.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class CountrySettings {
    @SerializedName("id") var id: String? = null
        private set
    @SerializedName("label") private var label: String? = null
    @SerializedName("value") var value: String? = null
        private set

    override fun equals(other: Any?) = when {
        this === other -> true
        other !is CountrySettings -> false
        id != other.id -> false
        label != other.label -> false
        value != other.value -> false
        else -> true
    }

    /**
     * Combines the three hashes with multiplier 31, with null counting as 0, so equal objects hash
     * alike.
     */
    override fun hashCode() =
        31 * (31 * (id?.hashCode() ?: 0) + (label?.hashCode() ?: 0)) + (value?.hashCode() ?: 0)

    override fun toString(): String {
        return "CountrySettings(id=$id, label=$label, value=$value)"
    }
}
