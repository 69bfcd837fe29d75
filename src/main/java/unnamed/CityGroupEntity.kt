package unnamed

/**
 * Every field is nullable because any JSON key may be absent or null.
 */
data class CityGroupEntity(
    @JsonProperty("id")
    private val id: String?,
    @JsonProperty("label")
    val label: String?,
    @JsonProperty("description")
    private val description: Description?,
    @JsonProperty("items")
    val items: List<CityEntity>?
)
