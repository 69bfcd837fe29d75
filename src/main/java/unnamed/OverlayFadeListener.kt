/*
 * Fades the owner's background, and its overlay when present, from transparent to opaque, passing
 * the given Long to animateAlpha.
 */
package unnamed

internal class OverlayFadeListener(private val owner: ViewerView) : (Long) -> Unit {
    override fun invoke(position: Long) {
        val backgroundView = owner.backgroundView
        backgroundView.animateAlpha(0f, 1f, position)
        owner.overlayView?.apply {
            animateAlpha(0f, 1f, position)
        }
    }
}
