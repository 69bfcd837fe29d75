/*
 * Wraps a JVM member signature string built from a method or signature descriptor.
 */
package unnamed

data class MemberSignature(val signature: String) {
    companion object {
        /**
         * Methods join name and descriptor directly, signature results put '#' between them, and
         * any other kind goes to ArgumentChecker.unexpected().
         */
        fun fromDescriptor(g: JvmMemberSignatures) = when (g) {
            is JvmMemberSignatures.Method -> MemberSignature(g.name + g.desc)

            is JvmMemberSignatures.SignatureResult -> MemberSignature(g.name + '#' + g.desc)

            else -> ArgumentChecker.unexpected()
        }
    }
}
