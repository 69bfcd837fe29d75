/*
 * Declares queries over type objects on top of TypeSystemBase. Callers pass a particular kind of
 * type (KotlinType, RigidType, FlexibleType, CapturedType or NotNullType) or a TypeConstructor,
 * and get back flags, views or converted types. withNullability, makeNotNullable and
 * createIntersectionType produce new types from the ones given. Every as-prefixed conversion
 * except asArgumentList returns a nullable result, so callers must handle null before using the
 * narrower type. Arguments can be reached in two ways: per type through getArgument,
 * getArgumentOrNull and getArgumentsCount, or through asArgumentList together with getSize and
 * getArgumentAt.
 */
package unnamed

interface TypeSystemContext : TypeSystemBase {
    fun isErrorType(type: KotlinType): Boolean

    fun isDenotableType(type: RigidType): Boolean

    fun getCapturedArguments(type: RigidType): CapturedArguments

    /**
     * Takes the nullability flag in either direction, whereas makeNotNullable only removes it but
     * accepts any KotlinType.
     */
    fun withNullability(type: RigidType, nullable: Boolean): SimpleType

    fun getVariableBound(variable: TypeVariable): VariableBound?

    fun asRawType(type: FlexibleType): RawType?

    fun getArguments(type: KotlinType): List<TypeArgument>

    fun isPrimitiveType(type: RigidType): Boolean

    fun unwrap(type: KotlinType): UnwrappedType

    fun asSimpleType(type: RigidType): SimpleType?

    fun getParameterCount(typeConstructor: TypeConstructor): Int

    /**
     * Accepts any KotlinType and always returns a SimpleType, unlike getLowerBound, which requires
     * a FlexibleType.
     */
    fun getLowerBoundIfFlexible(type: KotlinType): SimpleType

    fun getRigidTypeConstructor(type: RigidType): TypeConstructorView

    fun isInlineClassType(type: RigidType): Boolean

    fun asCapturedType(type: RigidType): CapturedType?

    fun isNullableType(type: RigidType): Boolean

    fun createIntersectionType(types: ArrayList<*>): UnwrappedType

    fun getAttributes(type: KotlinType): TypeAttributes

    fun getLowerBound(type: FlexibleType): SimpleType

    /**
     * Picks one parameter by index; getParameterCount and getParameters give the count and the
     * full list for the same constructor.
     */
    fun getParameter(typeConstructor: TypeConstructor, index: Int): TypeParameter

    fun areSameTypeConstructors(c1: TypeConstructor, c2: TypeConstructor): Boolean

    fun isFunctionType(type: KotlinType): Boolean

    fun isCapturedTypeVariable(type: RigidType): Boolean

    /**
     * Nullable counterpart of getArgument, which returns a non-null TypeArgument for the same kind
     * of lookup.
     */
    fun getArgumentOrNull(type: RigidType, index: Int): TypeArgument?

    fun asFlexibleType(type: KotlinType): FlexibleTypeRef?

    fun dependsOn(parameter: TypeParameter, typeConstructor: TypeConstructor?): Boolean

    fun getTypeConstructor(type: KotlinType): TypeConstructorView

    fun getArgumentsCount(type: KotlinType): Int

    fun isAnyOrNullable(typeConstructor: TypeConstructor): Boolean

    fun isCapturedFromNotNull(type: CapturedType): Boolean

    fun getOriginalType(type: NotNullType): SimpleType

    fun isStarProjection(argument: TypeArgument): Boolean

    fun isClassTypeConstructor(typeConstructor: TypeConstructor): Boolean

    fun getSize(arguments: ArgumentCollection): Int

    fun isCapturedStarProjection(type: CapturedType): Boolean

    fun getVariance(argument: TypeArgument): VarianceKind

    fun isFinalClass(typeConstructor: TypeConstructor): Boolean

    fun asArgumentList(type: RigidType): ArgumentCollection

    /**
     * Reads from the collection that asArgumentList returns, with getSize giving its length.
     */
    fun getArgumentAt(arguments: ArgumentCollection, index: Int): TypeArgument

    fun isMarkedNullable(type: KotlinType): Boolean

    fun isInnerClass(typeConstructor: TypeConstructor): Boolean

    fun getType(argument: TypeArgument): UnwrappedType

    fun getOriginalFromSynthesized(type: RigidType): RigidType

    fun isNothingConstructor(typeConstructor: TypeConstructor): Boolean

    fun getArgument(type: KotlinType, index: Int): TypeArgument

    fun isTypeVariable(type: RigidType): Boolean

    fun getUpperBound(type: FlexibleType): SimpleType

    fun getCaptureKind(type: CapturedType): CaptureKind

    /**
     * Returns nothing, so it is called only for its effect on the type and constructor passed in.
     */
    fun verifyConstructor(type: RigidType, typeConstructor: TypeConstructor)

    fun getParameters(typeConstructor: TypeConstructor): List<TypeParameter>

    fun isNullableTypeVariable(type: RigidType): Boolean

    fun makeNotNullable(type: KotlinType): KotlinType

    fun asSimpleTypeOrNull(type: KotlinType): SimpleType?

    fun asNotNullType(type: RigidType): NotNullTypeRef?

    fun getProjection(typeConstructor: CapturedConstructor): CapturedProjection

    fun isTypeParameterConstructor(typeConstructor: TypeConstructor): Boolean

    fun getParameterVariance(parameter: TypeParameter): VarianceKind

    fun getUpperBoundIfFlexible(type: KotlinType): SimpleType

    fun getLowerType(type: CapturedType): UnwrappedType?

    fun getSupertypes(typeConstructor: TypeConstructor): Collection<KotlinType>

    fun isDenotableConstructor(typeConstructor: TypeConstructor): Boolean

    fun getAllCapturedTypes(type: RigidType): Set<*>

    fun isCapturedAll(type: RigidType): Boolean

    fun getCapturedConstructor(type: CapturedType): CapturedTypeConstructor

    fun isNothingType(type: KotlinType): Boolean
}
