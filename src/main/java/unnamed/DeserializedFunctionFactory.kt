/*
 * Resolves a field name to a property descriptor for a lazy member scope, and is called as a plain
 * function of Name. When the scope has an outer scope, the lookup goes there. Otherwise it finds
 * the field in the scope's index, builds a FieldPropertyDescriptor and resolves its type. For
 * eligible constant-like fields it also attaches a lazily computed initializer.
 */
package unnamed

import kotlin.jvm.functions.Function1

class DeserializedFunctionFactory(private val scope: LazyMemberScope) : Function1<Name, PropertyMember?> {
    override fun invoke(name: Name): PropertyMember? {
        // When an outer scope exists it answers the lookup, so none of the field logic below runs.
        scope.outerScope?.let { return it.propertyLookup.invoke(name) as PropertyMember? }

        // A name that is not in the field index, or that names an enum entry, yields null.
        val functionProto = scope.fieldIndex.invoke().findField(name) ?: return null
        if (functionProto.isEnumEntry()) return null

        val resolutionContext = scope.context
        // The descriptor is a var exactly when the field is not final, and it is flagged as a
        // possible constant only for final fields that have a constant initializer.
        val functionDescriptor = FieldPropertyDescriptor.create(
            scope.owner(),
            AnnotationSupport.resolve(resolutionContext, functionProto),
            ContextUtilsKt.resolve(functionProto.visibility),
            !functionProto.isFinal,
            functionProto.name,
            resolutionContext.components.sourceFactory.sourceOf(functionProto),
            functionProto.isFinal && functionProto.hasConstantInitializer()
        )
        functionDescriptor.initialize(null, null, null, null)

        val returnType = resolutionContext.typeResolver.resolveType(
            functionProto.fieldType(),
            PreconditionUtils.createAttributes(UsageKind.COMMON, false, null, 7)
        )
        if ((BuiltInTypes.isPrimitive(returnType) || BuiltInTypes.isString(returnType)) && functionProto.isFinal) {
            functionProto.hasConstantInitializer()
        }

        functionDescriptor.setType(
            returnType,
            emptyList(),
            scope.receiverParameter(),
            null,
            emptyList()
        )

        // A missing return type is reported with code 67 and then thrown as a
        // NullPointerException.
        val builtInRetType = functionDescriptor.returnType()
            ?: run {
                ClassKinds.reportNull(67)
                throw NullPointerException()
            }

        // Only non-var, non-nullable fields of simple built-in types get a lazily computed initializer
        if (
            !functionDescriptor.isVar &&
            !ViewBindingUtils.isMarkedNullable(builtInRetType) &&
            (InlineClassTypes.isInlineClassType(builtInRetType) ||
                ClassKinds.moduleOf(functionDescriptor)
                    .builtIns()
                    .let { ms ->
                        BuiltInTypes.isPrimitive(builtInRetType) ||
                            TypeCheckers.DEFAULT.equalTypes(ms.stringType(), builtInRetType) ||
                            TypeCheckers.DEFAULT.equalTypes(ms.classByName("Number").defaultType(), builtInRetType) ||
                            TypeCheckers.DEFAULT.equalTypes(ms.charSequenceType(), builtInRetType) ||
                            UnsignedTypes.isUnsignedType(builtInRetType)
                    })
        ) {
            // The provider keeps the scope, field and descriptor, so the constant value can be
            // computed later on demand instead of now.
            functionDescriptor.setInitializer(null, FieldInitializerProvider(scope, functionProto, functionDescriptor))
        }

        return functionDescriptor
    }
}
