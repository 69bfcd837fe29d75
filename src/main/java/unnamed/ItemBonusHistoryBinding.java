/*
 * Binds item_bonus_history, whose ConstraintLayout root holds a label, a date and an amount text
 * view. inflate creates the view unattached, optionally adds it to viewGroup, and passes it to
 * bind. bind looks the three children up in a fixed order and builds the binding only when all of
 * them are found, otherwise reporting the first missing id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import ua.callelix.intertop.R;

/**
 * Views of item_bonus_history, one entry of the bonus history.
 */
public final class ItemBonusHistoryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatTextView labelText;
    @NonNull
    public final AppCompatTextView dateText;
    @NonNull
    public final AppCompatTextView amountText;

    public ItemBonusHistoryBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView labelText, @NonNull AppCompatTextView dateText, @NonNull AppCompatTextView amountText) {
        this.root = root;
        this.labelText = labelText;
        this.dateText = dateText;
        this.amountText = amountText;
    }

    @NonNull
    public static ItemBonusHistoryBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // viewGroup only supplies layout params here; attaching is done by hand below.
        View inflate = layoutInflater.inflate(R.layout.item_bonus_history, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null when attachToParent is true.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ItemBonusHistoryBinding bind(@NonNull View view) {
        // i always holds the id of the lookup in progress. If dateText and amountText are both
        // absent, i is still R.id.dateText at the failure call, since the amount lookup is never
        // reached.
        int i = R.id.labelText;
        AppCompatTextView labelText = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
        if (labelText != null) {
            i = R.id.dateText;
            AppCompatTextView dateText = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
            if (dateText != null) {
                i = R.id.amountText;
                AppCompatTextView amountText = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
                if (amountText != null) {
                    // The cast requires the layout's root to be a ConstraintLayout.
                    return new ItemBonusHistoryBinding((ConstraintLayout) view, labelText, dateText, amountText);
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the id, so the message shows
        // which view was missing.
        ErrorLogger.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
