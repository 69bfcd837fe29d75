/*
 * Process-wide, insertion-ordered set of ids of any type, with duplicates ignored.
 */
package unnamed

object SelectedIdsHolder {
    val ids = LinkedHashSet<Any>()
}
