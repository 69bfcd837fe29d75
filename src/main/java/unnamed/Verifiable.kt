/*
 * Declares a single yes-or-no check, isValid, that implementing types answer about themselves.
 */
package unnamed

interface Verifiable {
    fun isValid(): Boolean
}
