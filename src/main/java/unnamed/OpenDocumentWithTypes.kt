/*
 * Activity result contract that opens the document picker limited to the given MIME types and
 * yields the chosen Uri.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

class OpenDocumentWithTypes : ActivityResultContract<Array<String>, Uri?>() {
    override fun createIntent(context: Context, input: Array<String>): Intent =
        Intent(Intent.ACTION_OPEN_DOCUMENT)
            .putExtra(Intent.EXTRA_MIME_TYPES, input)
            .setType("*/*")

    override fun getSynchronousResult(context: Context, input: Array<String>) = null

    /**
     * Yields null on any non-OK result code or when no intent comes back.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        intent.takeIf { resultCode == Activity.RESULT_OK }?.data
}
