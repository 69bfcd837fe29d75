/*
 * Wraps a file producer, accepting only files whose extension is preferences_pb and returning them
 * as absolute files.
 */
package unnamed

import java.io.File

class PreferencesFileFactory(private val produceFile: () -> File) : () -> File {
    override fun invoke(): File {
        val file = produceFile()
        // A name with no dot yields an empty extension, so check then throws
        // IllegalStateException.
        val fileExtension = file.name.substringAfterLast('.', "")
        check(fileExtension == PREFERENCES_FILE_EXTENSION) {
            "File extension for file: $file does not match required extension for " +
                "Preferences file: $PREFERENCES_FILE_EXTENSION"
        }
        return file.absoluteFile
    }

    companion object {
        internal const val PREFERENCES_FILE_EXTENSION = "preferences_pb"
    }
}
