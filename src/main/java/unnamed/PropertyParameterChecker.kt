/*
 * Checks that a function's second value parameter accepts KProperty<*>, built from the module's
 * KProperty class, by a subtype test.
 */
package unnamed

object PropertyParameterChecker : Checker {
    override fun check(function: CheckedFunction): Boolean {
        // Needs two or more value parameters; fewer throws an index error.
        val parameter = function.valueParameters()[1]
        val module = DescriptorModules.moduleOf(parameter)

        // The check fails if KProperty is not found among the module dependencies.
        val kPropertyType = ClassLookup.findClassAcrossModuleDependencies(module, ReflectNames.Fq.kProperty)?.let {
            val typeParameter = it.typeConstructor().parameters.single()
            KotlinTypes.simpleNotNullType(TypeAttributeSet.EMPTY, it, listOf(StarProjection(typeParameter)))
        } ?: return false

        val parameterType = TypeNullability.makeNullableAsSpecified(parameter.type(), false)
        return TypeChecker.DEFAULT.isSubtypeOf(kPropertyType, parameterType)
    }

    override fun getDescription(): String {
        return "second parameter must be of type KProperty<*> or its supertype"
    }

}
