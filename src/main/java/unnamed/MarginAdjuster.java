/*
 * Window-insets callback that moves a target view clear of the system bars by changing its margin,
 * not its padding. With edge 0 it sets the top margin from the bars' top inset plus padding.top.
 * Any other edge sets the bottom margin from the bottom inset plus padding.bottom. Either way it
 * returns the insets it received.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import kotlin.jvm.functions.Function4;

public final class MarginAdjuster implements Function4<View, WindowInsetsCompat, Rect, Rect, WindowInsetsCompat> {
    /**
     * Selects the branch in invoke. 0 means the top margin, and every other value means the bottom
     * margin.
     */
    public final int edge;
    public final View target;

    public MarginAdjuster(int edge, View target) {
        this.edge = edge;
        this.target = target;
    }

    @Override
    public final WindowInsetsCompat invoke(View viewArg, WindowInsetsCompat insetsArg, Rect initialPaddingArg, Rect paddingArg) {
        View view = (View) viewArg;
        WindowInsetsCompat insets = (WindowInsetsCompat) insetsArg;
        Rect initialPadding = (Rect) initialPaddingArg;
        Rect padding = (Rect) paddingArg;
        switch (edge) {
            case 0:
                Insets systemBarInsets = insets.getInsets(519);
                ViewGroup.LayoutParams p = target.getLayoutParams();
                // If the layout params are not MarginLayoutParams, they become null and the view
                // is left unchanged.
                if (!(p instanceof ViewGroup.MarginLayoutParams)) {
                    p = null;
                }
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) p;
                if (mlp != null) {
                    // For example, a top inset of 24 and padding.top of 8 give a topMargin of 32.
                    mlp.topMargin = systemBarInsets.top + padding.top;
                    // The modified params are set again so the new margin takes effect in layout.
                    this.target.setLayoutParams(mlp);
                }
                return insets;
            default:
                Insets systemBarInsets2 = insets.getInsets(519);
                ViewGroup.LayoutParams layoutParams = this.target.getLayoutParams();
                if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
                    layoutParams = null;
                }
                ViewGroup.MarginLayoutParams mlp2 = (ViewGroup.MarginLayoutParams) layoutParams;
                if (mlp2 != null) {
                    // For example, a bottom inset of 48 and padding.bottom of 0 give a
                    // bottomMargin of 48.
                    mlp2.bottomMargin = systemBarInsets2.bottom + padding.bottom;
                    this.target.setLayoutParams(mlp2);
                }
                return insets;
        }
    }
}
