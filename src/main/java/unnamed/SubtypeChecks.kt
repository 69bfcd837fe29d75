/*
 * Two helpers that work on a TypeCheckerState. hasNotNullSupertype walks the supertype graph using
 * the state's own stack and visited set, which initialize prepares and clear resets. It succeeds
 * once it meets an inline class or a suspend function type that is not a type variable.
 * isSubtypeOfConstructor answers from a few quick checks and otherwise compares type constructors.
 */
package unnamed

fun TypeCheckerState.hasNotNullSupertype(type: SimpleTypeMarker, supertypesPolicy: TypeCheckerState.SupertypeCheck): Boolean = with (context) {
    if (type.isSuspendFunctionType() && !type.isTypeVariableType() || type.isInlineClass()) return true
    initialize()
    val supertypesDeque = this@hasNotNullSupertype.stack!!
    val visitedSupertypes = visited!!
    supertypesDeque.push(type)
    while (supertypesDeque.isNotEmpty()) {
        // The walk gives up once more than 1000 types have been visited: it logs the type and the
        // visited set, then returns false.
        if (visitedSupertypes.size > 1000) {
            CoroutineLogger.log(
                StringBuilder("Too many supertypes for type: ").append(type),
                ". Supertypes = ",
                visitedSupertypes.joinToString()
            )
            return false
        }
        val current = supertypesDeque.pop()
        // A type already visited is skipped, so cycles in the supertype graph do not loop forever.
        if (!visitedSupertypes.add(current)) continue
        // Type variables are not expanded; the default policy means "do not walk supertypes"
        val supertypesPolicyForCurrent = if (current.isTypeVariableType()) {
            TypeCheckerState.SupertypeCheck.Default.instance
        } else {
            supertypesPolicy
        }.takeIf { it != TypeCheckerState.SupertypeCheck.Default.instance } ?: continue
        for (supertype in current.asFlexibleType().allSupertypes()) {
            val substitutedSupertype: SimpleTypeMarker = supertypesPolicyForCurrent.checkSupertype(this@hasNotNullSupertype, supertype)
            if (substitutedSupertype.isSuspendFunctionType() && !substitutedSupertype.isTypeVariableType() || substitutedSupertype.isInlineClass()) {
                this@hasNotNullSupertype.clear()
                return true
            }
            supertypesDeque.add(substitutedSupertype)
        }
    }

    this@hasNotNullSupertype.clear()
    return false
}

fun TypeCheckerState.isSubtypeOfConstructor(
    type: SimpleTypeMarker,
    superType: TypeConstructorMarker
): Boolean = with(context) {
    // The checks run in order, so a nullable type variable returns true here before the
    // type-variable check can reject it.
    if (type.isMarkedNullable()) return true
    if (type.isTypeVariableType()) return false
    if (allowFlexible && type.isDynamic()) return true

    return areEqualConstructors(type.asFlexibleType(), superType)
}
