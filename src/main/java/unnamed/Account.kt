package unnamed

import com.google.gson.annotations.SerializedName

// Reply of the bonus card calls of BonusApi.
data class Account(
    @SerializedName("success") val isSuccess: Boolean = false,
    @SerializedName("has_card") val hasCard: Boolean = false,
    @SerializedName("data") val data: AccountEntity? = null
)
