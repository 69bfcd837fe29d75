/*
 * A RangeBase built from two bounds that adds no behavior of its own.
 */
package unnamed

class RangePair(first: RangeBound, second: RangeBound) :
    RangeBase(first, second)
