/*
 * Describes an indexed entry that is both a value and a parameter, with selected, enabled and
 * visible flags.
 */
package unnamed

interface ItemEntry : ValueEntry, ParameterEntry {

    val index: Int

    fun copy(owner: EntryOwner, name: EntryName, index: Int): ItemEntry

    fun isSelected(): Boolean

    fun isEnabled(): Boolean

    fun isVisible(): Boolean

    fun original(): ItemEntry

    fun container(): EntryContainer

    fun elementType(): EntryType?
}
