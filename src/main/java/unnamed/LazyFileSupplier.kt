/*
 * Builds a File by appending the store's relativePath directly to its directory's absolute path,
 * lets the store prepare it, and returns it.
 */
package unnamed

import java.io.File
import kotlin.jvm.internal.Lambda

class LazyFileSupplier(private val store: FileStore) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        val name = store.relativePath
        val file = File(store.directory.absolutePath + name)
        store.prepareFile(file)
        return file
    }
}
