/*
 * Function reference that reports whether the caller is off the Android main thread.
 */
package unnamed

import android.os.Looper
import kotlin.jvm.internal.FunctionReferenceImpl

class MainThreadCheck(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Boolean> {
    override fun invoke(): Boolean {
        // The cast throws ClassCastException unless the receiver is ThreadPolicy.Companion.
        receiver as ThreadPolicy.Companion
        // True when called off the main thread.
        return !Looper.getMainLooper().isCurrentThread
    }
}
