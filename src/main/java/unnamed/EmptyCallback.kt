/*
 * Implements Callback without overriding anything, keeping its default behavior.
 */
package unnamed

class EmptyCallback() : Callback
