/*
 * Declares storage for a value of type T: a default value, reading from a file stream, which may
 * signal CorruptionException, and writing to an OutputTarget.
 */
package unnamed

import androidx.datastore.core.CorruptionException
import java.io.FileInputStream
import java.io.IOException

interface DataSerializer<T> {
    val defaultValue: T

    @Throws(CorruptionException::class)
    fun readFrom(input: FileInputStream): Any?

    @Throws(IOException::class)
    fun writeTo(t: Any?, output: OutputTarget): Unit?
}
