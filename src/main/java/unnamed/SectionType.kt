package unnamed

/** The catalogue's kinds of section, by the path segment the server uses. */
enum class SectionType(val value: String) {
    CATALOG("catalog")
}

/** The same sections under the name the brand screen uses. */
typealias CatalogKey = SectionType
