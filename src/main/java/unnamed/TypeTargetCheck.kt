/*
 * Predicate over one annotation, judged against the owner's qualifier context and the type held by
 * typeInfo. It returns true for an external IrArrayClass, for an IrAny that is a type-use
 * annotation or that is met while the context applies to type parameter bounds, and, when the type
 * is a type parameter type without enhancement, for an annotation whose target meta-annotation
 * lists TYPE; every other case returns false.
 */
package unnamed

class TypeTargetCheck(
    owner: QualifierContext,
    private val typeInfo: NullabilityResolver.TypeInfo
) : LambdaBase(1), Function1<Any, Boolean> {
    @Suppress("UNCHECKED_CAST")
    private val owner: NullabilityResolver<Any?> = owner as NullabilityResolver<Any?>

    override fun invoke(target: Any): Boolean {
        val type = typeInfo.type
        val context = owner as QualifierContext
        val annotation = target as IrAnnotation

        if (annotation is IrArrayClass && annotation.isExternal()) {
            return true
        }
        if (annotation is IrAny && (annotation.isTypeUseAnnotation || context.applicability == ApplicabilityType.TYPE_PARAMETER_BOUNDS)) {
            return true
        }
        if (type != null && TypeChecks.isTypeParameterTypeWithoutEnhancement(type as ResolvedType)) {
            // On a type parameter's type only annotations whose targets include TYPE apply
            val targets = context.annotationTargets()
            val targetAnnotation = targets.findTargetAnnotation(annotation, AnnotationNames.Defaults.target)
            if (targetAnnotation != null) {
                for (name in targets.targetNames(targetAnnotation, false)) {
                    if (name == "TYPE") return true
                }
            }
        }

        return false
    }
}
