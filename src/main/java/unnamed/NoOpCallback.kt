/*
 * Implements CallbackHost.Callback with no members of its own.
 */
package unnamed

class NoOpCallback : CallbackHost.Callback {
}
