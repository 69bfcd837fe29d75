/*
 * Collects a camera state flow until it completes, republishing each state under the virtual
 * state's lock, with an open device wrapped in a VirtualCameraDevice first.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend fun ConnectContinuation(
    state: Flow<CameraState>,
    virtualCameraState: VirtualCameraState,
) {
    state.collect(StateCollector(virtualCameraState))
}

class StateCollector(
    private val virtualCameraState: VirtualCameraState
): FlowCollector<CameraState> {
    override suspend fun emit(value: CameraState) {
        synchronized(virtualCameraState.lock) {
            virtualCameraState.publish(
                if (value is CameraStateOpen) {
                    // The cast requires the open device to be a CameraDeviceImpl, and the wrapper
                    // is stored before the open state is published.
                    val virtualDevice = VirtualCameraDevice(value.cameraDevice as CameraDeviceImpl)
                    virtualCameraState.virtualDevice = virtualDevice
                    CameraStateOpen(virtualDevice)
                } else
                    value
            )
        }
    }

}
