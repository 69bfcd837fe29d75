/*
 * Opens https links in an external viewer only when the host exactly matches an entry in
 * TRUSTED_HOSTS. The link starts as a new task, so a non-activity context works. Matching is
 * exact, so m.youtube.com is rejected.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

object TrustedLinks {
    val TRUSTED_HOSTS = listOf(
        "links.example", "www.links.example",
        "instagram.com", "www.instagram.com",
        "tiktok.com", "www.tiktok.com",
        "facebook.com", "www.facebook.com",
        "youtube.com", "www.youtube.com",
        "t.me", "www.t.me",
    )

    object TrustedLinkOpener {
        /** Returns false only for an https link whose host is not trusted. */
        fun open(context: Context, uri: Uri): Boolean {
            if (uri.scheme == "https") {
                // A URI with no host becomes an empty string, which matches no entry, so the
                // method returns false.
                val host = uri.host ?: ""
                if (!TRUSTED_HOSTS.contains(host)) return false

                // A missing viewer app is swallowed, and the method still returns true.
                try {
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        data = uri
                    }
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                }
            }
            return true
        }
    }
}
