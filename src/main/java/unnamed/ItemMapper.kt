package unnamed

// Передає отриманий елемент у власника для обробки.
class ItemMapper(private val owner: ItemMapperOwner) : (SourceItem) -> Any? {

    /**
     * Returns whatever mapItem returns, null included; results are never cached.
     */
    override fun invoke(item: SourceItem): Any? = owner.mapItem(item)
}
