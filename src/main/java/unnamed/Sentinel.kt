/*
 * Declares Sentinel, a memberless singleton distinguished only by identity.
 */
package unnamed

object Sentinel
