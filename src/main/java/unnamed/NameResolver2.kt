/*
 * Resolves indexed names by walking a chain of records from a leaf up to the root; each record
 * points to a string and to its parent. Package parts and class parts are collected separately.
 * The label joins the package parts with slashes and the class parts with dots, and hasValue
 * reports whether any link in the chain was local.
 */
package unnamed

import java.util.LinkedList

class NameResolver2(
    private val strings: StringTable,
    private val records: RecordTable
) : StringProvider {

    override fun getLabel(parentIndex: Int): String {
        val triple = resolveParts(parentIndex)
        val first = triple.first
        val second = triple.second
        val s = second.joinToString(".")
        // With no package parts the label is just the dotted class path, for example
        // "Outer.Inner".
        return if (first.isEmpty()) {
            s
        } else {
            "${first.joinToString("/")}/$s"
        }
    }

    override fun hasValue(parentIndex: Int): Boolean {
        return resolveParts(parentIndex).third
    }

    fun resolveParts(index: Int): Triple<List<String>, List<String>, Boolean> {
        val packageNames = LinkedList<String>()
        val className = LinkedList<String>()
        var isLocal = false
        var nextIndex = index
        // A parent index of -1 ends the walk. addFirst restores root-first order: leaf class C
        // under packages b then a gives packages [a, b] and the label "a/b/C".
        while (nextIndex != -1) {
            val rec = records.get(nextIndex)
            val str = strings.get(rec.stringIndex)
            // A record's kind must be non-null, or the !! throws.
            when (rec.kind!!) {
                NameKind.CLASS -> className.addFirst(str)
                NameKind.PACKAGE -> packageNames.addFirst(str)
                NameKind.LOCAL -> {
                    className.addFirst(str)
                    isLocal = true
                }
            }
            nextIndex = rec.parentIndex
        }
        return Triple(packageNames, className, isLocal)
    }

    /**
     * This index addresses the string table directly, not a record.
     */
    override fun getString(parentIndex: Int): String {
        return strings.get(parentIndex)
    }
}
