/*
 * Gson-mapped language whose nullable name and code are readable but not settable from outside.
 * Equality, hash and text form all use both fields, so instances with equal name and code are
 * interchangeable as keys.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class Language {

    @SerializedName("name")
    private var name: String? = null

    fun getName(): String? = name

    @SerializedName("code")
    private var code: String? = null

    fun getCode(): String? = code

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Language) return false

        if (name != other.name) return false
        if (code != other.code) return false

        return true
    }

    /**
     * Multiplies by 31 and uses 0 for a null field, consistent with equals.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (code?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Language(name=$name, code=$code)"
    }
}
