package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ActiveCamera(
    val cameraManager: CameraSetup,
    val cameraIds: Set<MetadataKey>,
    scope: CoroutineScope,
    opener: CameraOpener,
) {

    val refCounter = RefCounter(
        scope = scope,
        onOpenRequested = { opener.open(this) },
    )

    var session: CameraSession? = null

    init {
        scope.launch {
            // Forwards every state change to whichever session is current; while no session is
            // set, Ready and Error states are dropped.
            cameraManager.state.collect { state ->
                when (state) {
                    is CameraOperationSignalStatus.Ready -> {
                        session?.connect(state.session)
                    }

                    is CameraOperationSignalStatus.Error -> {
                        session?.connect(state)
                    }

                    CameraOperationSignalStatus.Closed -> {
                        // Nothing to do.
                    }
                }
            }
        }
    }

    /**
     * Acquires a lease to keep the camera open.
     *
     * @return A lease to keep the camera open, or null if the camera was already closed.
     * Call [RefCounter.Lease.release] once you are done with a non-null lease.
     */
    fun acquire(): RefCounter.Lease? {
        return refCounter.acquire()
    }

    suspend fun awaitOpened() {
        // Suspends until the manager's state emits Ready; Error or Closed states do not end the
        // wait.
        cameraManager.state.first { it is CameraOperationSignalStatus.Ready }
    }

    /**
     * Closes the manager even if other leases are still outstanding.
     */
    fun release() {
        refCounter.release()
        cameraManager.close()
    }

    fun setSession(cameraSession: CameraSession, newLease: RefCounter.Lease?) {
        val previous = session
        // The new session is stored before the old one closes, so the collector never forwards to
        // a closed session.
        session = cameraSession
        previous?.close(null)

        // Connect with the camera manager's state.
        cameraSession.connect(cameraManager.state, newLease)
    }

    override fun toString(): String {
        return "ActiveCamera(" +
                "cameraId=${cameraManager.cameraId})" +
                "@${hashCode().toString(16)}"
    }
}
