/*
 * Declares one callback method that receives a ResultValue.
 */
package unnamed

interface ResultCallback3 {
    fun onResult(result: ResultValue)
}
