package unnamed

/** Kinds of the shop's items (ProductEntity.type): services have no sizes. */
enum class ItemKind(val code: String) {
    SERVICE("service")
}
