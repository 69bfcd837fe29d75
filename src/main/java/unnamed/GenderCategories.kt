package unnamed

/**
 * categories defaults to null, so an instance built without it holds null, not an empty list.
 */
data class GenderCategories(
    @field:ty5("items") val categories: List<GenderEntity>? = null
)
