package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ua.callelix.intertop.R;
import ua.callelix.intertop.ui.views.seekbar.IntertopRangeSeekbar;

/**
 * View binding of item_range_seekbar, the filter's price range row: the range slider.
 */
public final class RangeItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final IntertopRangeSeekbar seekbarRange;

    public RangeItemBinding(@NonNull FrameLayout rootView, @NonNull IntertopRangeSeekbar seekbarRange) {
        this.rootView = rootView;
        this.seekbarRange = seekbarRange;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RangeItemBinding bind(@NonNull View rootView) {
        int id = R.id.seekbarRange;
        IntertopRangeSeekbar seekbarRange = ViewFinder.findChildViewById(id, rootView);
        if (seekbarRange == null) {
            ErrorLogger.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            return null;
        }
        return new RangeItemBinding((FrameLayout) rootView, seekbarRange);
    }
}
