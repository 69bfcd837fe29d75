/*
 * Resolves the functions for one name. The declared functions are copied into an insertion-ordered
 * set, grouped by renderSignature(method, 2), and each group of two or more is narrowed by
 * selectMostSpecific. The outer scope then adds non-declared functions, and the set goes through
 * signature enhancement before being returned as a list.
 */
package unnamed

import kotlin.jvm.functions.Function1

class SetGrouper(private val outer: LazyMemberScope) : FunctionBase(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val name = p1 as Name
        val functions = LinkedHashSet<Any?>(
            (outer.declaredFunctions as ModuleDescriptor.MemoizedFunction).invoke(name) as Collection<*>
        )
        val groups = LinkedHashMap<String, MutableList<Any?>>()
        val iterator: MutableIterator<*> = functions.iterator()
        while (iterator.hasNext()) {
            val result = iterator.next()
            val method = result as SessionState
            val key = renderSignature(method, 2)
            val element = groups[key]
            val list = element ?: run {
                val defaultList = mutableListOf<Any?>()
                groups[key] = defaultList
                defaultList
            }
            list.add(element = result)
        }
        val it = groups.values.iterator()
        while (it.hasNext()) {
            val methods = it.next()
            // Single-member groups stay in place, while a narrowed group's survivors move to the
            // end of the ordered set.
            if (methods.size != 1) {
                val concat = selectMostSpecific(methods, DescriptorSelector)
                functions.removeAll(methods)
                functions.addAll(concat)
            }
        }
        outer.addNonDeclaredFunctions(functions, name)
        val members = outer.resolution.components.signatureEnhancement.enhance(
            outer.resolution,
            functions
        ).toList()
        return members
    }
}
