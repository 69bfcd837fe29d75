package unnamed

/**
 * items defaults to null, so callers see null as well as empty lists.
 */
data class RecipientCardEntityList(
    @field:Json("items") var items: List<RecipientCard>? = null
)
