/*
 * Keeps the host fragment's isActive flag in step with the observed lifecycle: resuming sets it
 * true, and pausing clears it only when stopOnPause is true, otherwise leaving it unchanged.
 */
package unnamed

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class PauseResumeObserver(val host: BaseFragment, val stopOnPause: Boolean): DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
        host.isActive = true
    }

    override fun onPause(owner: LifecycleOwner) {
        if(stopOnPause)
            host.isActive = false
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }
}
