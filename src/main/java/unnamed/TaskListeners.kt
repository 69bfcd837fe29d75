package unnamed

import com.google.android.gms.tasks.OnFailureListener

/** A Play services task's success listener (SuccessListenerAdapter). */
typealias TaskSuccessListener = SuccessListenerAdapter

/** A Play services task's failure listener that logs the failure; [id] tells the call sites apart. */
class TaskFailureListener(@JvmField val id: Int) : OnFailureListener {
    override fun onFailure(e: Exception) {
        Log2.log("task $id failed: ${e.message}")
    }
}
