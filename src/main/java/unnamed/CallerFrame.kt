/*
 * Links a frame to its caller frame; a null caller ends the chain.
 */
package unnamed

interface CallerFrame {
	val callerFrame: CallerFrame?
}
