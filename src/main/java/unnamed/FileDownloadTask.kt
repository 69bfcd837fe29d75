/*
 * AsyncTask that downloads a URL into a file and tells a listener when it succeeds. doInBackground
 * runs downloadFile on a worker thread, and the Boolean result is passed to onPostExecute, which
 * calls the listener only for true. Each entry point first checks CrashGuard.crashingObjects, so a
 * task listed there does nothing further. Throwables go to CrashGuard.handleThrowable and turn
 * into null.
 */
package unnamed

import android.os.AsyncTask
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

internal class FileDownloadTask(val url: String, val file: File,
                                val listener: OnDownloadListener) : AsyncTask<String, Void, Boolean?>() {

    /**
     * The vararg is never read; the address comes from the url property. Ordinary exceptions give
     * false, and other throwables give null.
     */
    fun downloadFile(vararg sUrl: String): Boolean? {
        if (CrashGuard.crashingObjects.contains(this)) {
            return null
        }
        try {
            try {
                val url = URL(url)
                val urlConnection = url.openConnection()
                // The length comes from the first connection. The body is then read through a
                // separate stream, and readFully must fill exactly that many bytes.
                val contentLength = urlConnection.contentLength
                (urlConnection as? HttpURLConnection)?.disconnect()
                val fileContent = ByteArray(contentLength)
                DataInputStream(url.openStream()).use { input ->
                    input.readFully(fileContent)
                }
                DataOutputStream(FileOutputStream(file)).use { output ->
                    output.write(fileContent)
                    output.flush()
                }
                return true
            } catch (e: Exception) {
                return false
            }
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(this, e)
            return null
        }
    }

    override fun doInBackground(vararg sUrl: String): Boolean? {
        if (CrashGuard.crashingObjects.contains(this)) {
            return null
        }
        return try {
            downloadFile(*sUrl)
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(this, e)
            null
        }
    }

    override fun onPostExecute(result: Boolean?) {
        if (CrashGuard.crashingObjects.contains(this)) {
            return
        }
        try {
            // A null result makes the non-null assertion throw, and the outer catch passes that to
            // CrashGuard.
            val success: Boolean = result!!
            if (!CrashGuard.crashingObjects.contains(this) && success) {
                try {
                    listener.onDownloaded(file)
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(this, e)
                }
            }
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(this, e)
        }
    }

    interface OnDownloadListener {
        fun onDownloaded(file: File)
    }
}
