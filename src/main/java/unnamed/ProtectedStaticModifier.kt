/*
 * Visibility kind for protected static members, displayed as plain protected and normalized to
 * ProtectedKind.
 */
package unnamed

class ProtectedStaticModifier(name: String, isPriv: Boolean) : VisibilityKind(name, isPriv) {

    companion object {

        val PROTECTED_STATIC = ProtectedStaticModifier("protected_static", true)

    }

    override fun displayName() = "protected/*protected static*/"

    override fun normalize(): VisibilityKind = VisibilityKinds.ProtectedKind

}
