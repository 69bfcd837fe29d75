/*
 * Pushes new auto-exposure, auto-focus and auto-white-balance modes to the camera session held by
 * Control3A. With no session, the control is failed with a cancellation. A call whose captured
 * revision no longer matches the control's active revision does nothing. Control fields are read
 * under the control's lock, the parameters are built from the camera metadata, and a snapshot of
 * the pending list is given to the completion listener together with the control.
 */
package unnamed

import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CaptureRequest
import androidx.camera.core.CameraControl

class Update3AAction(
    private val control: Control3A,
    private val revision: RevisionRef
) {

    fun update() {
        // Reads the revision before anything else, so a newer request started in the meantime
        // makes this one stale.
        val capturedRevision = revision.element
        val e = control.session
        if (e == null) {
            control.fail(
                CameraControl.OperationCanceledException("Camera is not active.")
            )
            return
        }

        // A stale revision returns silently, without failing the control.
        synchronized(control.lock) {
            if (capturedRevision != control.activeRevision) return
        }

        val mode: Int
        val currentState: Int
        val isAeLocked: Boolean
        val forceAeMode: Int?
        synchronized(control.lock) {
            mode = control.mode
            currentState = control.state
            isAeLocked = control.enabled
            forceAeMode = control.override
        }
        val finalAeMode = control.resolveAeMode(
            mode,
            isAeLocked,
            forceAeMode
        )

        // Despite its name, aeMode feeds CONTROL_AF_MODE as the candidate focus mode: 3 when the
        // state is 3, else 4.
        val aeMode = when (currentState) {
            3 -> 3
            else -> 4
        }

        val parameters = MapUtils.mapOf(
            arrayOf(
                Pair(
                    CaptureRequest.CONTROL_AE_MODE,
                    CameraModeSupport.supportedAeMode(control.source.getMetadata(), finalAeMode)
                ),
                Pair(
                    CaptureRequest.CONTROL_AF_MODE,
                    control.source.getMetadata().let { metadata ->
                        when {
                            // Uses the candidate if the camera lists it, otherwise 4 if available,
                            // else 1, else 0. For example, state 3 on a camera listing AF modes
                            // {0, 1, 4} gives 4, and on {0, 1} gives 1.
                            CameraModeSupport.availableAfModes(metadata)
                                .contains(aeMode) -> aeMode
                            !CameraModeSupport.availableAfModes(metadata)
                                .contains(4) -> {
                                if (CameraModeSupport.availableAfModes(metadata).contains(1)) 1 else 0
                            }
                            else -> 4
                        }
                    }
                ),
                Pair(
                    CaptureRequest.CONTROL_AWB_MODE,
                    // Auto white balance (1) when available, otherwise off (0)
                    control.source.getMetadata().let { metadata ->
                        if ((
                                metadata.getOrDefault(
                                    CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES,
                                    intArrayOf(0)
                                ) as IntArray
                                ).contains(1) ||
                            (
                                metadata.getOrDefault(
                                    CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES,
                                    intArrayOf(0)
                                ) as IntArray
                                ).contains(1)
                        ) 1 else 0
                    }
                )
            )
        )

        try {
            val aeAfTransaction = e.setParametersAsync(
                parameters,
                RequestControl.Type.DEFAULT,
                RequestTags.EMPTY
            )

            // Copies pending under the lock so the listener gets a fixed list even if entries are
            // added later.
            val pending = synchronized(control.lock) {
                control.pending.toList()
            }

            aeAfTransaction.addCompletionListener(
                CompletionListener(
                    8,
                    pending,
                    control
                )
            )
        } catch (e1: Exception) {
            // Any exception from submitting the parameters or attaching the listener is reported
            // through control.fail instead of propagating.
            control.fail(e1)
        }
    }
}
