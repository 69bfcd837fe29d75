package unnamed

import android.graphics.Rect
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Hands each insets dispatch to handler together with the padding and margins that the view had
 * when the handler was registered. kind names the listener among the merged ones; 5 is this one.
 */
class InsetsHandlerListener(
    private val handler: Function4<View, WindowInsetsCompat, Rect, Rect, WindowInsetsCompat>,
    private val initialPadding: Rect,
    private val initialMargin: Rect,
    @Suppress("unused") private val kind: Int
) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat =
        handler.invoke(v, insets, initialPadding, initialMargin)
}
