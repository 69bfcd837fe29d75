package unnamed

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import ua.callelix.intertop.ui.catalog.NavigationActivity

/**
 * When the review request [counter] asked for is ready, the store's review sheet shows; either way
 * the counter moves on, so the next requests skip the review until it comes round again.
 */
class ReviewCompleteListener(
    @JvmField val activity: NavigationActivity,
    @JvmField val counter: Int,
    @JvmField val reviewManager: ReviewManager
) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            reviewManager.launchReviewFlow(activity, task.result)
        }
        PrefsUtils.put(activity.viewModel.preferences.prefs, "review_counter", counter + 1)
    }
}
