/*
 * Decides whether two declarations are equivalent by branching on their kind. Classes compare by
 * key, and type mappings compare by index within equivalent containers. Callables compare by name,
 * receiver state and resolved type, and must pass an overridability check in both directions.
 * areEquivalent and containersEquivalent call each other to walk up the containing declarations.
 * When either parent is a callable member, the passed-in function decides instead of further
 * recursion.
 */
package unnamed

/** Decides whether two declarations count as the same one when matching overrides. */
object OverridingChecker {
    /** Unwraps fake overrides through their overridden declarations and returns the type reference. */
    @JvmStatic
    fun resolveTypeRef(descriptor: CallableDescriptor): TypeRef? {
        var current: CallableDescriptor = descriptor
        while (current is CallableMemberDescriptor) {
            val callableMemberDescriptor = current as CallableMemberDescriptor
            if (callableMemberDescriptor.kind !== CallableMemberDescriptor.Kind.FAKE_OVERRIDE) break
            // A fake override with no overridden declaration ends the walk with null rather than
            // with its own typeRef.
            current =
                callableMemberDescriptor.overridden.firstOrNull() as CallableMemberDescriptor?
                    ?: return null
        }
        return current.typeRef
    }

    fun areEquivalent(
        first: DeclarationContainer?,
        second: DeclarationContainer?,
        areTypeParametersEquivalent: Boolean,
    ): Boolean {
        return when {
            // Classes match by classKey alone.
            first is ClassDescriptor2 && second is ClassDescriptor2 -> first.classKey == second.classKey
            first is TypeMapping && second is TypeMapping ->
                typeMappingsEquivalent(
                    first, second, areTypeParametersEquivalent,
                    TypeAliasEquality.instance
                )

            first is CallableDescriptor && second is CallableDescriptor -> {
                val options = OverrideConfig.Options.Default
                if (first == second) {
                    true
                } else {
                    // Names must match, and receiver state matters only when both sides have
                    // receivers. Declarations in the same container also need
                    // areTypeParametersEquivalent and equal resolved type refs, while those in
                    // different containers skip that check.
                    first.name == second.name
                            && (first !is ReceiverDescriptor || second !is ReceiverDescriptor ||
                            first.receiverState == second.receiverState)
                            && (first.containingDeclaration != second.containingDeclaration || areTypeParametersEquivalent
                            && resolveTypeRef(first) == resolveTypeRef(second))
                            && !ClassKinds.isSpecialMember(first)
                            && !ClassKinds.isSpecialMember(second)
                            && containersEquivalent(
                        first,
                        second,
                        ClassKindFilter.instance,
                        areTypeParametersEquivalent
                    )
                            && run {
                        val candidate = OverrideCandidate(first, second, areTypeParametersEquivalent)
                        val overrideUtil = OverrideUtil(candidate, options, OverrideOptions.standard)

                        val overridable = OverrideResultKind.OVERRIDABLE

                        // Overridability is checked both ways, so a relation that holds in only
                        // one direction does not count.
                        overrideUtil.checkOverridable(first, second, null, true)
                            .result === overridable
                                && overrideUtil.checkOverridable(second, first, null, true)
                            .result === overridable
                    }
                }
            }

            first is FunctionDescriptor && second is FunctionDescriptor ->
                first.functionKey == second.functionKey

            else -> first == second
        }
    }

    fun typeMappingsEquivalent(
        first: TypeMapping,
        second: TypeMapping,
        areTypeParametersEquivalent: Boolean,
        function: (DeclarationContainer?, DeclarationContainer?) -> Boolean,
    ): Boolean {
        // Identical mappings match; otherwise they must sit in different but equivalent containers
        // and share an index. For example, index 0 in two equivalent containers matches, while
        // index 0 against index 1 does not.
        return first == second ||
                first.containingDeclaration != second.containingDeclaration &&
                containersEquivalent(first, second, function, areTypeParametersEquivalent)
                && first.index == second.index
    }

    fun containersEquivalent(
        first: DeclarationContainer,
        second: DeclarationContainer,
        function: (DeclarationContainer?, DeclarationContainer?) -> Boolean,
        areTypeParametersEquivalent: Boolean,
    ): Boolean {
        val parent1 = first.containingDeclaration
        val parent2 = second.containingDeclaration

        // If either parent is a callable member, the supplied function decides; otherwise the
        // parents are compared through areEquivalent, which can recurse further up.
        return if (parent1 is CallableMemberDescriptor || parent2 is CallableMemberDescriptor) {
            function(parent1, parent2)
        } else areEquivalent(parent1, parent2, areTypeParametersEquivalent)
    }
}
