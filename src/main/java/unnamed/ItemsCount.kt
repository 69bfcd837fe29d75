package unnamed

/**
 * Both counts default to null, so keys missing from the JSON stay null rather than becoming zero.
 */
data class ItemsCount(
    @JsonKey("contained") private var contained: Int? = null,
    @JsonKey("returned") private var returned: Int? = null
)
