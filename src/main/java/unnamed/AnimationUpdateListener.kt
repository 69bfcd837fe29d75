package unnamed

import android.animation.ValueAnimator
import ua.callelix.intertop.ui.views.CustomSwitchToggle
import ua.callelix.intertop.ui.views.SlideIndicatorView

/**
 * Animator update listener shared by the custom views; kind chooses the view that target is cast
 * to. Each kind moves its view's animated position to the animator's current Float value and
 * redraws.
 */
class AnimationUpdateListener(
    val target: Any,
    val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            1 -> {
                val toggle = target as CustomSwitchToggle
                toggle.thumbPosition = animation.animatedValue as Float
                toggle.invalidate()
            }
            else -> {
                val indicator = target as SlideIndicatorView
                indicator.positionOffset = animation.animatedValue as Float
                indicator.invalidate()
            }
        }
    }
}
