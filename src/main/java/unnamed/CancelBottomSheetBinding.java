/*
 * Holds the root LinearLayout and the reason group, comment field and order name views of the
 * cancel-order sheet, each looked up once. Both inflate methods build the hierarchy and end in
 * bind, which finds each child under the root and wraps them.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import ua.callelix.intertop.R;

/**
 * The views of cencel_bottom_sheet: the cancel reasons, a comment and the confirming text.
 */
public final class CancelBottomSheetBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final RadioGroup rgReason;
    @NonNull
    public final AppCompatEditText etReason;
    @NonNull
    public final AppCompatTextView tvOrderName;

    public CancelBottomSheetBinding(@NonNull LinearLayout root, @NonNull RadioGroup rgReason, @NonNull AppCompatEditText etReason, @NonNull AppCompatTextView tvOrderName) {
        this.root = root;
        this.rgReason = rgReason;
        this.etReason = etReason;
        this.tvOrderName = tvOrderName;
    }

    @NonNull
    public static CancelBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the XML root's layout params are not applied and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CancelBottomSheetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added by hand below; attachToParent true needs a
        // non-null parent, or addView throws NullPointerException.
        View view = inflater.inflate(R.layout.cencel_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Finds each view by its id under [view]; a missing one stops binding.
     */
    @NonNull
    public static CancelBottomSheetBinding bind(@NonNull View view) {
        RadioGroup rgReason = RequiredViews.find(R.id.rgReason, view);
        AppCompatEditText etReason = RequiredViews.find(R.id.etReason, view);
        AppCompatTextView tvOrderName = RequiredViews.find(R.id.tvOrderName, view);
        // The cast needs the layout's root to be a LinearLayout; any other root throws
        // ClassCastException.
        return new CancelBottomSheetBinding((LinearLayout) view, rgReason, etReason, tvOrderName);
    }

    @NonNull
    @Override
    public View getRoot() {
        // The same LinearLayout given to the constructor, typed as View for ViewBinding.
        return root;
    }
}
