/*
 * An index starting at 0, and a target that must be set before it is read.
 */
package unnamed

class IndexedTarget {
    var index = 0
    lateinit var target: DealTarget
}
