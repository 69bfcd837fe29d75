/*
 * Deletes a file tree bottom-up so children go before their parents, returning true only if every
 * entry ends up gone.
 */
package unnamed

import java.io.File
import kotlin.io.FileWalkDirection

open class FileUtils : FileHelpers(0){

    companion object {
        fun File.deleteRecursively(): Boolean = this.walk(
            FileWalkDirection.BOTTOM_UP
        ).fold(true) { result: Boolean, file: File -> (file.delete() || !file.exists()) && result }
    }
}
