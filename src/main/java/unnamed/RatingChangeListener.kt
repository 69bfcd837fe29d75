package unnamed

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.RatingBar

/** The user's rating of the app on the profile screen opens the app's page in the store. */
class RatingChangeListener(private val fragment: ProfileFragment) : RatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
        if (!fromUser) return
        val context = fragment.requireContext()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
        try {
            fragment.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log2.log("No store app: $e")
        }
    }
}
