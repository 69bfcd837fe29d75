/*
 * Declares a camera's active flag, aspect ratio, integer zoom range and cancellation hook, plus
 * starting an action that yields a capture callback holder.
 */
package unnamed

import android.util.Range
import android.util.Rational
import androidx.camera.core.CameraControl.OperationCanceledException

interface CameraCapabilities {
    val isActive: Boolean
    fun getAspectRatio(): Rational
    fun getZoomRange(): Range<Int>
    fun onOperationCanceled(ex: OperationCanceledException)
    fun startAction(request: SelectableItem2, actionShouldLock: Boolean) : CaptureCallbackHolder
}
