/*
 * Supplies the member functions of a function class, using the ordinal of the class kind to decide
 * which invoke function, if any, to create.
 */
package unnamed

class ChildListLoader(factory: CameraUseCaseFactory, owner: ClassDescriptorBase) : MemberScopeBase(factory, owner) {
    override fun computeDescriptors(): List<FunctionMember> {
        val functionClass = containingClass as FunctionClass
        val kind = functionClass.kind
        val i = kind.ordinal
        // Ordinal 0 gives an invoke function created with false and ordinal 1 one created with
        // true; every other ordinal gives EmptyList.
        val result = when {
            i == 0 -> Collections2.singletonList(InvokeFunction.create(functionClass, false))
            i != 1 -> EmptyList
            else -> Collections2.singletonList(InvokeFunction.create(functionClass, true))
        }
        return result
    }
}
