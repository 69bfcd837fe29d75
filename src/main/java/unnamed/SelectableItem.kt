/*
 * A list item that also reports whether it is currently selected.
 */
package unnamed

interface SelectableItem : ListItem {
	val isSelected: Boolean
}
