/*
 * Extends ConstantsBase with one compile-time constant, DEFAULT_FLAGS, whose value is zero.
 */
package unnamed

class ConstantsHolder : ConstantsBase() {

	companion object {
		const val DEFAULT_FLAGS = 0
	}

}
