/*
 * Pairs an ItemState with a mutable list of value providers that starts empty.
 */
package unnamed

class ItemHolder(val state: ItemState) {
	val items: ArrayList<NamedValueProvider> = arrayListOf()
}
