/*
 * Takes a lock on a ".lck" file next to the given path, keeping the channel open so the lock stays
 * held.
 */
package unnamed

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel

class FileLocker(path: String) {
    val lockPath: String = "$path.lck"
    var channel: FileChannel? = null

    @Throws(IOException::class)
    fun acquire() {
        val path = lockPath
        // A second call after a successful lock does nothing, because channel is already set.
        if (channel == null) {
            try {
                val file = File(path)
                file.parentFile?.mkdirs()
                FileOutputStream(file).channel.also { submit -> channel = submit }?.lock()
            } catch (e: Throwable) {
                channel?.close()
                channel = null
                ErrorReporter.report("Unable to lock file: '$path'.", e)
            }
        }
    }
}
