package unnamed

/**
 * Either constructor produces the same base state.
 */
open class DefaultDiffPrefixWrapper : DiffPrefixWrapper {

    constructor() : super(0)

    // The argument is ignored; the base is always created with 0
    constructor(value: Int) : super(0)
}
