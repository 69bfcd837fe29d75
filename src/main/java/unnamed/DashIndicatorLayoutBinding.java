package unnamed;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import ua.callelix.intertop.ui.views.SlidingDashIndicatorView;

/**
 * Holds the views of dash_indicator_layout that DashIndicatorLayout looks up; every field is
 * non-null and fixed at construction.
 */
public final class DashIndicatorLayoutBinding {
    @NonNull
    public final ImageView imageArrowLeft;
    @NonNull
    public final SlidingDashIndicatorView viewIndicator;

    public DashIndicatorLayoutBinding(@NonNull ImageView imageArrowLeft, @NonNull SlidingDashIndicatorView viewIndicator) {
        this.imageArrowLeft = imageArrowLeft;
        this.viewIndicator = viewIndicator;
    }
}
