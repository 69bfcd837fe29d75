/*
 * Decides whether a super member can be overridden by a sub member by erasing the super member's
 * types and then matching the two signatures. It only ever returns OVERRIDABLE or UNKNOWN, never a
 * conflict, which agrees with its SUCCESS_ONLY contract.
 */
package unnamed

class ExternalOverridability : OverridabilityCondition {

    override fun getContract() = OverridabilityCondition.Contract.SUCCESS_ONLY

    override fun getOverridability(
        superDescriptor: CallableDescriptor,
        subDescriptor: CallableDescriptor,
        subClass: ClassDescriptor?
    ): OverridabilityCondition.Result {
        // Only a sub member of this kind that has no type parameters of its own is considered;
        // anything else falls through to UNKNOWN.
        if (subDescriptor is ClassDescriptorImpl && subDescriptor.typeParameters.isEmpty()) {
            // If OverrideUtil already gives this pair a result kind, the decision is left to it.
            if (OverrideUtil.overrideResult(superDescriptor, subDescriptor)?.kind != null) return OverridabilityCondition.Result.UNKNOWN

            // Parameter types, return type and receiver type of the sub member
            val signatureTypes =
                subDescriptor.valueParameters.asSequence().map { it.type } + subDescriptor.returnType +
                        listOfNotNull(subDescriptor.extensionReceiverParameter?.type)

            // Any type with type arguments that is not an ErrorType leaves the result unknown
            if (signatureTypes.any { it.arguments.isNotEmpty() && it.unwrap() !is ErrorType }) return OverridabilityCondition.Result.UNKNOWN

            // Erase the super member's types; a null substitution means there is nothing to
            // compare.
            var substitutedMember: CallableDescriptor =
                superDescriptor.substitute(TypeUtils.substitutorFor(ErasingSubstitution()))
                    ?: return OverridabilityCondition.Result.UNKNOWN
            // Type parameters are stripped from an erased generic function so it can match a sub
            // member that has none.
            if (substitutedMember is FunctionDescriptor && substitutedMember.typeParameters.isNotEmpty()) {
                substitutedMember = substitutedMember.newCopyBuilder().setTypeParameters(emptyList()).build()
            }

            val result = OverrideUtil.checker.match(substitutedMember, subDescriptor, false)
            // Only an OVERRIDABLE match is passed on; every other kind falls through to UNKNOWN
            // below.
            if (result.kind == OverrideUtil.OverrideResult.OverrideResultKind.OVERRIDABLE) return OverridabilityCondition.Result.OVERRIDABLE
        }
        return OverridabilityCondition.Result.UNKNOWN
    }
}
