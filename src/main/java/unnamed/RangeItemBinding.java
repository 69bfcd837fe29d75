/*
 * Holds typed references to the price range row's views: the root frame, the range seekbar, the
 * min and max fields and four preset text actions. bind looks up the seven children in a fixed
 * order with ViewFinder.findChildViewById and builds the binding only when all of them are found.
 * At the first missing view it leaves the labelled block and reports that view's id through
 * ErrorLogger.fail. The constructor just stores its arguments, and getRoot returns the frame.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ua.callelix.intertop.R;
import androidx.appcompat.widget.AppCompatTextView;
import ua.callelix.intertop.ui.views.input.label.DefaultTextField;
import ua.callelix.intertop.ui.views.seekbar.IntertopRangeSeekbar;

/**
 * View binding of item_range_seekbar, the filter's price range row: the range slider, the min and
 * max fields and the four preset actions.
 */
public final class RangeItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final IntertopRangeSeekbar seekbarRange;

    @NonNull
    public final DefaultTextField minField;

    @NonNull
    public final DefaultTextField maxField;

    @NonNull
    public final AppCompatTextView actionMin;

    @NonNull
    public final AppCompatTextView actionMidLow;

    @NonNull
    public final AppCompatTextView actionMidHigh;

    @NonNull
    public final AppCompatTextView actionMax;

    public RangeItemBinding(@NonNull FrameLayout rootView, @NonNull IntertopRangeSeekbar seekbarRange, @NonNull DefaultTextField minField, @NonNull DefaultTextField maxField, @NonNull AppCompatTextView actionMin, @NonNull AppCompatTextView actionMidLow, @NonNull AppCompatTextView actionMidHigh, @NonNull AppCompatTextView actionMax) {
        this.rootView = rootView;
        this.seekbarRange = seekbarRange;
        this.minField = minField;
        this.maxField = maxField;
        this.actionMin = actionMin;
        this.actionMidLow = actionMidLow;
        this.actionMidHigh = actionMidHigh;
        this.actionMax = actionMax;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RangeItemBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the failure message names the first missing one.
        int id;
        // A break from this block skips the return below and lands on the failure report.
        missingId: {
            // id is set before each lookup, so after a break it still names the view that failed;
            // for example, with the seekbar found but minField missing, id is R.id.minField and
            // the message names minField.
            id = R.id.seekbarRange;
            IntertopRangeSeekbar seekbarRange = ViewFinder.findChildViewById(id, rootView);
            if (seekbarRange == null) {
                // Later lookups are skipped once one view is missing, so only the first gap is
                // reported.
                break missingId;
            }
            id = R.id.minField;
            DefaultTextField minField = ViewFinder.findChildViewById(id, rootView);
            if (minField == null) {
                break missingId;
            }
            id = R.id.maxField;
            DefaultTextField maxField = ViewFinder.findChildViewById(id, rootView);
            if (maxField == null) {
                break missingId;
            }
            id = R.id.actionMin;
            AppCompatTextView actionMin = ViewFinder.findChildViewById(id, rootView);
            if (actionMin == null) {
                break missingId;
            }
            id = R.id.actionMidLow;
            AppCompatTextView actionMidLow = ViewFinder.findChildViewById(id, rootView);
            if (actionMidLow == null) {
                break missingId;
            }
            id = R.id.actionMidHigh;
            AppCompatTextView actionMidHigh = ViewFinder.findChildViewById(id, rootView);
            if (actionMidHigh == null) {
                break missingId;
            }
            id = R.id.actionMax;
            AppCompatTextView actionMax = ViewFinder.findChildViewById(id, rootView);
            if (actionMax == null) {
                break missingId;
            }
            // The cast requires the row's root to be a FrameLayout.
            return new RangeItemBinding((FrameLayout) rootView, seekbarRange, minField, maxField, actionMin, actionMidLow, actionMidHigh, actionMax);
        }
        // getResourceName turns the numeric id into its full resource name, so the message reads
        // as a name rather than a number.
        ErrorLogger.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
