/*
 * Changes the platform Explode transition so views move only vertically and fade, with no per-view
 * propagation delay. Start and end capture both store each view's on-screen rectangle under
 * "screenBounds". onAppear and onDisappear read it to get a vertical offset from
 * computeEpicenterOffset. Appearing views slide from that offset back to their current
 * translationY as alpha rises from 0 to 1. Disappearing views slide from their translationY out by
 * the offset.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Rect
import android.transition.Explode
import android.transition.TransitionValues
import android.view.View
import android.view.ViewGroup

class ScreenExplode : Explode() {

    /**
     * Shared scratch array that getLocationOnScreen overwrites on every call, so its values are
     * read immediately afterwards.
     */
    val tmpLocation = IntArray(2)

    init {
        // A null propagation gives every view the same start delay.
        propagation = null
    }

    /**
     * With the scene root at screen top 100 and height 1000, and an epicenter spanning 400 to 500:
     * a view whose top is 200 gets 100 - 400 = -300, a view whose top is 600 gets 1000 + 100 - 500
     * = 600, and with no epicenter the result is -1000.
     */
    fun computeEpicenterOffset(sceneRoot: ViewGroup, screenBounds: Rect): Int {
        sceneRoot.getLocationOnScreen(tmpLocation)
        val top = tmpLocation[1]
        val centerBottom = epicenter?.let {
            if (screenBounds.top <= it.top) {
                top - it.top
            } else {
                sceneRoot.getHeight() + top - it.bottom
            }
        }
        return centerBottom ?: -sceneRoot.height
    }

    fun captureScreenBounds(transitionValues: TransitionValues) {
        val view = transitionValues.view
        view.getLocationOnScreen(tmpLocation)
        val left = tmpLocation[0]
        val top = tmpLocation[1]
        val width = view.width
        val height = view.height
        val right = left + width
        val bottom = top + height
        // Both capture methods store this rectangle, and the appear and disappear callbacks cast
        // it back to Rect.
        transitionValues.values["screenBounds"] = Rect(left, top, right, bottom)
    }

    override fun captureEndValues(transitionValues: TransitionValues) {
        super.captureEndValues(transitionValues)
        captureScreenBounds(transitionValues)
    }

    override fun captureStartValues(transitionValues: TransitionValues) {
        super.captureStartValues(transitionValues)
        captureScreenBounds(transitionValues)
    }

    override fun onAppear(sceneRoot: ViewGroup, view: View, startValues: TransitionValues?, endValues: TransitionValues?): Animator? {
        // Without end values no animator is created and the view appears without animation.
        endValues ?: return null
        val screenBounds = endValues.values["screenBounds"] as Rect
        // The animator runs from this offset position back to the view's current translationY.
        val endY = view.translationY + computeEpicenterOffset(sceneRoot, screenBounds)
        val startY = view.translationY
        val y = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, endY.toFloat(), startY.toFloat())
        val a = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f)
        val set = AnimatorSet()
        set.play(y).with(a)
        return set
    }

    override fun onDisappear(sceneRoot: ViewGroup, view: View, startValues: TransitionValues?, endValues: TransitionValues?): Animator? {
        // Without start values no animator is created.
        startValues ?: return null
        val screenBounds = startValues.values["screenBounds"] as Rect
        val startY = view.translationY
        val endY = view.translationY + computeEpicenterOffset(sceneRoot, screenBounds)
        val y = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, startY, endY)
        val a = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 1f)
        val set = AnimatorSet()
        set.play(y).with(a)
        return set
    }
}
