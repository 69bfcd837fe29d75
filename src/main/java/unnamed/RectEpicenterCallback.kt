/*
 * Transition epicenter callback that always returns the Rect given at construction.
 */
package unnamed

import android.graphics.Rect
import android.transition.Transition

class RectEpicenterCallback(
    @JvmField val epicenter: Rect
) : Transition.EpicenterCallback() {
    override fun onGetEpicenter(transition: Transition): Rect = epicenter
}
