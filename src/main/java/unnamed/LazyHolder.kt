/*
 * Holds a string built on first read of lazyValue and reused after.
 */
package unnamed

class LazyHolder {
    val lazyValue by lazy {
        "Hello"
    }
}
