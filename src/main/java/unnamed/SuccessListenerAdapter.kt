package unnamed

import com.google.android.gms.tasks.OnSuccessListener

/**
 * A Play services task's success listener that hands the task's result to [callback]. [id] tells
 * the call sites apart (2: the FCM token in NavigationActivity, 13: the in-app update state in
 * SystemActivity); every id passes the result on unchanged.
 */
class SuccessListenerAdapter(
    @JvmField val callback: (Any?) -> Any?,
    @JvmField val id: Int
) : OnSuccessListener<Any?> {

    override fun onSuccess(result: Any?) {
        callback(result)
    }
}
