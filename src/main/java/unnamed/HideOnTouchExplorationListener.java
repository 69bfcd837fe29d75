/*
 * Lets a HideViewOnScrollBehavior react to the accessibility touch exploration setting: when
 * exploration is switched on and two of the behavior's fields pass a check, the behavior's x
 * method is applied to the stored view.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.behavior.HideViewOnScrollBehavior;

public final class HideOnTouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {

    public final View view;
    public final HideViewOnScrollBehavior behavior;

    public HideOnTouchExplorationListener(HideViewOnScrollBehavior hideViewOnScrollBehavior, View view) {
        this.behavior = hideViewOnScrollBehavior;
        this.view = view;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean z) {
        HideViewOnScrollBehavior hideViewOnScrollBehavior = this.behavior;
        // Switching exploration off never triggers anything here.
        if (hideViewOnScrollBehavior.e && z && hideViewOnScrollBehavior.A == 1) {
            hideViewOnScrollBehavior.x(this.view);
        }
    }
}
