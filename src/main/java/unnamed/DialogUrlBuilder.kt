/*
 * Builds a dialog Uri once, at construction, and a null Bundle becomes an empty one. Names that
 * match a DialogAction actionName get the fixed host literal with path /dialog/name. Other names
 * use ServerHosts.dialogHost(), with the path built from another call's result.
 */
package unnamed

import android.net.Uri
import android.os.Bundle

open class DialogUrlBuilder(
    parameters: Bundle?,
    dialogName: String
) {
    var uri: Uri

    init {
        val paramsCopy = parameters ?: Bundle()

        val dialogParams = DialogAction.values().map { it.actionName }

        uri = when {
            dialogName in dialogParams -> {
                val host = String.format("%s", *arrayOf("fb.gg"))
                ReportGate.buildUri(host, "/dialog/$dialogName", paramsCopy)
            }
            else -> {
                val baseUrl = com.facebook.e.d() + "/dialog/" + dialogName
                ReportGate.buildUri(ServerHosts.dialogHost(), baseUrl, paramsCopy)
            }
        }
    }
}
