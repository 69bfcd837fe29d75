/*
 * Restrictions on function declarations, each pairing a message with a matches test over
 * FunctionInfo. The message also serves as the FallbackText default. Each of the two subclasses
 * has one shared instance: one accepts member or extension functions, the other only member
 * functions.
 */
package unnamed

abstract class DeclarationRestriction(
    val message: String
) : FallbackText {
    override val default: String
        get() = message

    class MemberOrExtensionRestriction(message: String) :
        DeclarationRestriction(message) {
        override fun matches(c: FunctionInfo): Boolean {
            // Passes when there is a dispatch receiver, an extension receiver, or both. A function
            // with neither fails.
            return c.dispatchReceiver != null || c.extensionReceiver != null
        }

        companion object {
            @JvmField
            val MEMBER_OR_EXTENSION = MemberOrExtensionRestriction("must be a member or an extension function")
        }
    }

    class MemberFunctionRestriction(message: String) :
        DeclarationRestriction(message) {
        override fun matches(c: FunctionInfo): Boolean {
            // An extension function with no dispatch receiver fails this check.
            return c.dispatchReceiver != null
        }

        companion object {
            @JvmField
            val MEMBER_FUNCTION = MemberFunctionRestriction("must be a member function")
        }
    }
}
