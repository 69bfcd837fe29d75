package unnamed

class PauseResumeObserver(val host: BaseFragment, val stopOnPause: Boolean): rf1 {

    override fun B(owner: kn3) {
    }

    override fun onResume(owner: kn3) {
        host.setActive(true)
    }

    /**
     * Resume always reactivates the host, but pause deactivates it only when stopOnPause is set.
     */
    override fun onPause(owner: kn3) {
        if(stopOnPause)
            host.setActive(false)
    }

    override fun onStart(owner: kn3) {
    }

    override fun onStop(owner: kn3) {
    }

    override fun onDestroy(owner: kn3) {
    }
}
