/*
 * View binding for a LinearLayout row with label, value and detail text views. bind locates the
 * three children by id and builds the binding.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import ua.callelix.intertop.R;

public final class LabeledRowBinding implements ViewBinding {

    @NonNull
    public final AppCompatTextView detailView;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView valueView;

    @NonNull
    public final AppCompatTextView labelView;

    public LabeledRowBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView labelView, @NonNull AppCompatTextView valueView, @NonNull AppCompatTextView detailView) {
        this.rootView = rootView;
        this.labelView = labelView;
        this.valueView = valueView;
        this.detailView = detailView;
    }

    @NonNull
    public static LabeledRowBinding bind(@NonNull View view) {
        // i always holds the id that was looked up last, so if a lookup returns null, the error
        // message names the first child that is missing.
        int i = R.id.labelView;
        AppCompatTextView labelView = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
        if (labelView != null) {
            i = R.id.valueView;
            AppCompatTextView valueView = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
            if (valueView != null) {
                i = R.id.detailView;
                AppCompatTextView detailView = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
                if (detailView != null) {
                    // The root view itself is cast to LinearLayout, so binding any other view type
                    // throws ClassCastException.
                    return new LabeledRowBinding((LinearLayout) view, labelView, valueView, detailView);
                }
            }
        }
        // This is reached only when one of the three children is missing; the method then returns
        // null after reporting.
        ErrorLogger.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
