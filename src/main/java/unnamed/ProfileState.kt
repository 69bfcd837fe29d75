package unnamed

// What the profile screen shows besides the user's own data.

/** The region's features and the kinds of bonuses and perks the programme offers. */
data class ProfileSettings(
    val features: List<String>,
    val bonuses: List<String>,
    val perks: List<String>,
)

/** A block of the loyalty programme with its alert text. */
data class ProfileBlock(val alert: String?)

/** The bonuses of the user's level. */
data class ProfileBonuses(val bonuses: List<String>)

/** A delivery address of the user; one of them is the main one. */
data class ProfileAddress(val text: String?, val main: Boolean)
