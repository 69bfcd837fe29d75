/*
 * Gives a raw Int mode its own type while keeping an Int at runtime.
 */
package unnamed

@JvmInline
value class AudioRestrictionMode(val value: Int)
