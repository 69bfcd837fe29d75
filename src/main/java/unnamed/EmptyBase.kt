package unnamed

/**
 * Open base with no state; both constructors do nothing.
 */
open class EmptyBase {
    constructor()

    // The argument is not used.
    constructor(value: Int)
}
