package unnamed

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.IOException

/** Where a picked image's bytes are: the media row's file path, or a copy in the cache. */
object UriPathUtils {

    /** The file path ("_data") of the row [uri] names, with [selection]; null when no row has one. */
    @JvmStatic
    fun getDataColumn(context: Context, uri: Uri?, selection: String?, selectionArgs: Array<String>?): String? {
        if (uri == null) return null
        context.contentResolver.query(uri, arrayOf("_data"), selection, selectionArgs, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"))
            }
        }
        return null
    }

    /** The name of the content [uri] names, as the last segment of its path. */
    @JvmStatic
    fun getFileName(uri: Uri): String = uri.lastPathSegment.orEmpty()

    /** An empty file [name] in [dir], replacing an older one; null when it can't be made. */
    @JvmStatic
    fun createFile(dir: File, name: String): File? {
        val file = File(dir, name)
        return try {
            if (file.exists()) file.delete()
            if (file.createNewFile()) file else null
        } catch (e: IOException) {
            null
        }
    }
}
