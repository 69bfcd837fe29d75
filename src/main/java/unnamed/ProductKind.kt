package unnamed

/** The product types a tile treats apart; a service has no sizes to show. */
enum class ProductKind(val value: String) {
    SERVICE("service")
}
