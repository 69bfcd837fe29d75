package unnamed

/**
 * Both constructors leave the instance in the same state.
 */
open class PlainBase {
    constructor()

    // The argument is ignored.
    constructor(value: Int)
}
