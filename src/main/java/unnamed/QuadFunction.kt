package unnamed

/**
 * A four-argument function returning R, usable wherever a TypedFunction<R> is expected.
 */
interface QuadFunction<P1, P2, P3, P4, R> : TypedFunction<R> {

    /**
     * Applies this function to the given arguments.
     *
     * @param p1 the first function argument
     * @param p2 the second function argument
     * @param p3 the third function argument
     * @param p4 the fourth function argument
     * @return the function result
     */
    fun apply(p1: P1, p2: P2, p3: P3, p4: P4): R
}
