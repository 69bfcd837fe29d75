/*
 * Implements Callbacks.Callback with no overrides, so every member keeps the interface's defaults.
 */
package unnamed

class DefaultCallback : Callbacks.Callback
