/*
 * Declares a callback that takes a possibly null SelectableItem2 selection and can be reset.
 */
package unnamed

interface ResettableCallback {
    fun onSelect(item: SelectableItem2?)
    fun reset()
}
