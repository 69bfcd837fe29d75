/*
 * Visibility singleton that normalizes to Protected and ranks itself against the other
 * visibilities.
 */
package unnamed

object ProtectedAndPackageVisibility : Visibility("protected_and_package", true) {
    override fun normalize(): Visibility = Visibilities.Protected

    /**
     * Returns null against Internal because they cannot be compared, 1 above Private and
     * PrivateToThis, and -1 below all others.
     */
    override fun compareTo(other: Visibility): Int? = if (this === other) 0 else if (other === Visibilities.Internal) null
    else if (other === Visibilities.Private || other === Visibilities.PrivateToThis) 1 else -1

    override val displayName: String
        get() = "protected/*protected and package*/"
}
