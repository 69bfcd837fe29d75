package unnamed

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicBoolean

open class FileDataSource2<T>(val file: File, val reader: DataSerializer<T>) :
	StorageConnection<T> {

	val closed = AtomicBoolean(false)

	override suspend fun readData(): T? {
		// After close(), reads log an error and return null instead of throwing.
		if (closed.get()) {
			CoroutineLogger.logError("This scope has already been closed.")
			return null
		}
		// This may throw an IOException
		return try {
			// use closes the stream even when readFrom throws.
			FileInputStream(file).use { stream -> reader.readFrom(stream) }
		} catch (ex: FileNotFoundException) {
			// We are handling non-existent files as a special case here. If we couldn't open
			// the stream
			// because the file didn't exist, we treat it as if it was a file with default
			// data. We need to
			// check to see that the file didn't exist so as to not consume the exception in
			// other cases
			// such as when the file is a directory.
			if (file.exists()) {
				// Reopening lets the real cause, such as the path being a directory, propagate to
				// the caller.
				FileInputStream(file).use { stream -> reader.readFrom(stream) }
			} else {
				reader.defaultValue
			}
		}
	}

	override fun close() {
		// This is a one-way flag: nothing here clears it, so a closed source stays closed.
		closed.set(true)
	}
}
