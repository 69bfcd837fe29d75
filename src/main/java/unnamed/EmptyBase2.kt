/*
 * Open base class whose two constructors, one taking an unused Int, do nothing.
 */
package unnamed

open class EmptyBase2 {
    constructor() {
    }

    constructor(sensitiveView: Int) {
    }
}
