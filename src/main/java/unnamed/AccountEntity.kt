/*
 * Holds a bonus card and bonus state parsed by Gson. Both checks treat a missing card or missing
 * state as false rather than failing.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class AccountEntity(
    @field:SerializedName("card") val card: BonusCard? = null,
    @field:SerializedName("bonuses") val bonuses: AccountStateEntity? = null,
) {

    fun isBonusEligible(): Boolean {
        return (this.bonuses?.isComplete == true && this.card?.isBasicInfoComplete() == true)
    }

    fun isCardActive(): Boolean {
        return (this.card?.hasFullDetails() == true)
    }
}
