package unnamed

data class AccountEntity(
    @field:JsonField("card") val card: BonusCard? = null,
    @field:JsonField("bonuses") val bonuses: AccountStateEntity? = null,
) {

    /**
     * False when either card or bonuses is null; both parts must be complete.
     */
    fun isBonusEligible(): Boolean {
        return (this.bonuses?.isComplete == true && this.card?.isBasicInfoComplete() == true)
    }

    fun isCardActive(): Boolean {
        return (this.card?.hasFullDetails() == true)
    }
}
