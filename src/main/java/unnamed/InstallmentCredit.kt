package unnamed

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * An installment credit offer as the product card shows it: its text, its maturity and its
 * monthly prices. The API sends it as the loosely typed description of an installment product or
 * detail, so it is read from that with from.
 */
data class InstallmentCredit(
    @SerializedName("text") val text: String? = null,
    @SerializedName("maturity") val maturity: String? = null,
    @SerializedName("prices") val prices: List<PriceInfoEntity>? = null,
) {
    /** The offer's heading (its text), as the bank offers list reads it. */
    fun title(): String? = text

    /** The offer's prices, each one an option of the bank offers list. */
    fun prices(): List<PriceInfoEntity>? = prices

    companion object {
        /**
         * The credit that description converts to through Gson, or null when it does not convert.
         */
        fun from(description: Any?): InstallmentCredit? = runCatching {
            val gson = Gson()
            gson.fromJson(gson.toJsonTree(description), InstallmentCredit::class.java)
        }.getOrNull()
    }
}
