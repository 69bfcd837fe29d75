/*
 * Finds the methods with a given name for a MemberLookupScope. When the scope has a parent, it
 * defers to it. Otherwise it resolves each match from the member index, keeps the visible ones and
 * lets the scope add implicit functions.
 */
package unnamed

class DescriptorCollector(private val owner: MemberLookupScope) : (Name) -> Collection<ResolvedMethod> {

    override fun invoke(name: Name): Collection<ResolvedMethod> {
        // A scope with a parent scope delegates the lookup to it.
        val parentScope = owner.parentScope
        if (parentScope != null) {
            return parentScope.functionsByName(name)
        }

        val objectsList = ArrayList<ResolvedMethod>()
        val allTopLevelClasses = owner.memberIndex().findMethods(name)
        allTopLevelClasses.forEach { classId ->
            val descriptor = owner.resolveMethod(classId)
            if(owner.isVisible(descriptor)) {
                owner.context.components.resolverCache
                objectsList.add(descriptor)
            }
        }

        owner.addImplicitFunctions(name, objectsList)
        return objectsList
    }

}
