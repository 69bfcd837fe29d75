package unnamed

/**
 * Both constructors pass 0 to the superclass, so every instance gets the same value.
 */
internal open class DefaultTransitionHolder : TextFiles {
    constructor() : super(0)

    // The argument is ignored.
    constructor(value: Int) : super(0)
}
