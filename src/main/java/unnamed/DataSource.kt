/*
 * Declares a source with two getters, one returning a SizeProvider and one returning a
 * LiveDataSource.
 */
package unnamed

interface DataSource {
    fun getFirst() : SizeProvider
    fun getSecond(): LiveDataSource
}
