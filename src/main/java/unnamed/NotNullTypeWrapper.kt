/*
 * Wraps a type variable, type parameter, captured type or stub type as its not-null form, printed
 * as the delegate intersected with Any. tryCreate decides whether wrapping changes anything and
 * returns null when it would not; a type that is already wrapped comes back as it is. Making the
 * wrapper nullable unwraps it to the delegate, while replacing attributes or the delegate keeps
 * the nullable flag.
 */
package unnamed

class NotNullTypeWrapper(
    override val delegate: KotlinType2,
    val nullable: Boolean
) : DelegatingTypeBase(), StateSource, StarProjection {

    companion object Converter {
        /**
         * Only unwrapped types whose constructor is a type variable, whose descriptor is a
         * TypeMapping, or that are captured or stub types reach the first branch; a plain class
         * type, for example, falls to the else branch and gets null.
         */
        fun tryCreate(type: ScreenState, nullable: Boolean): NotNullTypeWrapper? {
            return when {
                (type !is NotNullTypeWrapper)
                        && (type.constructor is TypeVariableConstructor || (type.constructor.declarationDescriptor is TypeMapping
                        || type is CapturedKotlinType || type is StubKotlinType)) -> {
                    // Decides whether wrapping changes the nullability of this type.
                    val makesSense = when {
                        // A stub type is wrapped only when it is nullable.
                        type is StubKotlinType -> NullabilityUtils.isNullable(type)
                        // A parameter holder that is not yet initialized is wrapped without any
                        // supertype check.
                        type.constructor.declarationDescriptor.run { this is TypeParameterHolder && !this.isInitialized } -> true
                        (nullable &&
                                type.constructor.declarationDescriptor is TypeMapping) -> NullabilityUtils.isNullable(type)
                        else -> SubtypeChecks.hasNotNullSupertype(
                            createTypeCheckerState(false, null, null),
                            lowerIfFlexible(type),
                            SupertypePolicy.Flexible.LowerBound
                        ).not()
                    }

                    if (makesSense) {
                        // A TypeParameterOwner must have lower and upper bounds that share a
                        // constructor before its lower bound is used.
                        assert((type !is TypeParameterOwner) || type.lowerBound.constructor == type.upperBound.constructor)
                        // Nullability is removed from the lower bound, so the stored delegate is
                        // itself not-null.
                        NotNullTypeWrapper(lowerIfFlexible(type).withNullability(false), nullable)
                    } else {
                        null
                    }
                }
                else -> {
                    // Types that are already wrapped pass through; any other type yields null.
                    type as? NotNullTypeWrapper
                }
            }
        }
    }

    override val isDynamic: Boolean get() = false
    override val isActive: Boolean
        get() = delegate.constructor is TypeVariableConstructor ||
                delegate.constructor.declarationDescriptor is TypeMapping

    /**
     * Asking for nullable drops the wrapper and returns the delegate made nullable; asking for
     * not-null keeps this wrapper.
     */
    override fun withNullability(isNullable: Boolean): KotlinType2 {
        return if (isNullable)
            delegate.withNullability(isNullable)
        else
            this
    }

    override fun getDescriptor(kotlinType: KotlinType): ScreenState {
        // makeNotNull runs on the unwrapped argument with this wrapper's nullable flag.
        return makeNotNull(kotlinType.unwrap(), nullable)
    }

    override fun replaceAttributes(newAttributes: HashTrieMap): KotlinType2 {
        return NotNullTypeWrapper(delegate.replaceAttributes(newAttributes), nullable)
    }

    override fun replaceDelegate(newDelegate: KotlinType2): DelegatingTypeBase {
        return NotNullTypeWrapper(newDelegate, nullable)
    }

    override fun toString(): String = "$delegate & Any"
}
