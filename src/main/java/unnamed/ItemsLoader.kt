/*
 * Exposes items through a cache that factory.bindUseCase builds from three lambdas: one makes a
 * State from fetchItems, one makes a State holding only ErrorTypes.DEFAULT_TYPE, and one passes a
 * State to loader.load and then stores the filtered items in State.result, which the items getter
 * reads.
 */
package unnamed

abstract class ItemsLoader(factory: CameraUseCaseFactory) :
    TypeKeyBase() {

    abstract val loader: ItemLoader

    val cache = factory.bindUseCase({
        State(defaultItems = fetchItems())
    }, { _: Boolean ->
        State(listOf(ErrorTypes.DEFAULT_TYPE))
    }, { state: State ->
        loader.load(
            this,
            state.items,
            ItemsLoadedCallback(this),
            ItemsErrorCallback(this)
        )
        // Fall back to the default item when nothing was fetched
        val items = state.items.ifEmpty {
            defaultItem()?.let { listOf(it) } ?: emptyList()
        }
        // An empty fetch with a null defaultItem leaves an empty list here, and result holds
        // ErrorTypes.DEFAULT_TYPE only until this assignment runs.
        state.result = filterItems(
            items as? List<KotlinType> ?: items.toList()
        )
    })

    override val items: List<KotlinType>
        get() = cache().result

    abstract fun fetchItems(): Collection<KotlinType>

    abstract fun defaultItem(): KotlinType?

    class State(defaultItems: Collection<KotlinType>) {
        val items: Collection<KotlinType> = defaultItems

        var result: List<KotlinType> = listOf(ErrorTypes.DEFAULT_TYPE)
    }

    open fun filterItems(result: List<KotlinType>): List<KotlinType> = result
    open fun onItemBound(item: KotlinType) = Unit

    open fun loadExtra(enabled: Boolean): Collection<KotlinType> = emptyList()
}
