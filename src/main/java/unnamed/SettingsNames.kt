package unnamed

// The settings screen's names for the system answer's regions.

/** A region of the country, with its language, as the settings list it. */
typealias SettingsItem = RegionItem

/** The region's language. */
fun RegionItem.info(): Language? = language

/** The region's id, which the settings keep as the chosen option. */
fun RegionItem.languageId(): Int? = id
