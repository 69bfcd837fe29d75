/*
 * Bundles an optional primary and secondary connection option with enabled and strict flags.
 */
package unnamed

class ConnectionOptions(
    @JvmField val primary: PrimaryConnectionOption?,
    @JvmField val secondary: SecondaryConnectionOption?,
    @JvmField val enabled: Boolean,
    @JvmField val strict: Boolean
) {
    /**
     * Leaves secondary null and strict false; EMPTY uses it with no primary and enabled false.
     */
    constructor(primary: PrimaryConnectionOption?, enabled: Boolean) : this(primary, null, enabled, false)

    companion object {
        @JvmField
        val EMPTY = ConnectionOptions(null, false)
    }
}
