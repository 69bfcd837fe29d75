package unnamed

/**
 * Kinds of catalog items by the type code the API gives them; a service has no sizes to pick.
 */
enum class ItemKind(val code: String) {
    SERVICE("service"),
}
