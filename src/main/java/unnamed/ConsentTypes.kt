/*
 * Resolves the consent names into class ids once, when the object is first accessed.
 */
package unnamed

object ConsentTypes {
    /**
     * The linked set keeps the listed order and collapses any names that resolve to the same id.
     */
    @JvmField
    val consentTypes: LinkedHashSet<ClassId> = listOf(
        ConsentNames.base,
        ConsentNames.extended,
        ConsentNames.standard,
        ConsentNames.limited,
        ConsentNames.scoped,
        ConsentNames.shared,
    )
        .mapTo(linkedSetOf()) { ClassId.fromName(it) }

    @JvmField
    val defaultConsentType: ClassId = ClassId.fromName(ConsentNames.fallback)
}
