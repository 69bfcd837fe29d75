package unnamed

/**
 * items defaults to null, not an empty list, when nothing is supplied.
 */
data class ShortBrandsList(
	@JsonName("items")
	val items: List<BrandEntity>? = null,
)
