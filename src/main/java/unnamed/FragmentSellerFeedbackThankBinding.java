/*
 * Wraps one fragment_seller_feedback_thank inflation: the LinearLayout root and its single button.
 * inflate creates the tree, and bind fetches the button through RequiredViews.find, so no
 * missing-id bookkeeping is kept here.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import ua.callelix.intertop.R;

/**
 * The views of fragment_seller_feedback_thank: the thanks for a seller review and its button.
 */
public final class FragmentSellerFeedbackThankBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final AppCompatButton button;

    public FragmentSellerFeedbackThankBinding(@NonNull LinearLayout root, @NonNull AppCompatButton button) {
        this.root = root;
        this.button = button;
    }

    @NonNull
    public static FragmentSellerFeedbackThankBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are dropped and the view stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSellerFeedbackThankBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params. When attachToParent is true it must be non-null,
        // since the view is added to it by hand.
        View view = inflater.inflate(R.layout.fragment_seller_feedback_thank, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Finds each view by its id under [view]; a missing one stops binding.
     */
    @NonNull
    public static FragmentSellerFeedbackThankBinding bind(@NonNull View view) {
        AppCompatButton button = RequiredViews.find(R.id.button, view);
        // Throws ClassCastException if the layout's root element is not a LinearLayout.
        return new FragmentSellerFeedbackThankBinding((LinearLayout) view, button);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
