/*
 * Holds typed references to the root FrameLayout of fragment_order_confirmation and five of its
 * descendants. Both inflate overloads end in bind, which looks up the five ids in order inside a
 * labeled block. A missing view breaks out of that block to the failure report, and only a full
 * set of views reaches the constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import ua.callelix.intertop.R;

/**
 * View binding of fragment_order_confirmation: the order's confirmation: its description, the buyer's comment and the confirm button.
 */
public final class FragmentOrderConfirmationBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final AppCompatTextView descriptionText;

    @NonNull
    public final AppCompatEditText commentField;

    @NonNull
    public final AppCompatButton confirmButton;

    @NonNull
    public final FrameLayout loadingView;

    public FragmentOrderConfirmationBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView closeButton, @NonNull AppCompatTextView descriptionText, @NonNull AppCompatEditText commentField, @NonNull AppCompatButton confirmButton, @NonNull FrameLayout loadingView) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.descriptionText = descriptionText;
        this.commentField = commentField;
        this.confirmButton = confirmButton;
        this.loadingView = loadingView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        // Returns the field typed as FrameLayout, narrowing the View declared by ViewBinding, so
        // callers can use FrameLayout methods without a cast.
        return rootView;
    }

    @NonNull
    public static FragmentOrderConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the root is neither attached nor given layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOrderConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater only borrows parent for layout
        // params; the explicit addView below does the attaching and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_order_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOrderConfirmationBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the failure message names the first missing one.
        int id;
        // Each break missingId skips the return at the end of the block and lands on the failure
        // report with id still set to the view not found; a missing commentField, for example,
        // leaves id equal to R.id.commentField, and confirmButton and loadingView are never
        // searched.
        missingId: {
            id = R.id.closeButton;
            AppCompatImageView closeButton = ViewFinder.findChildViewById(id, rootView);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.descriptionText;
            AppCompatTextView descriptionText = ViewFinder.findChildViewById(id, rootView);
            if (descriptionText == null) {
                break missingId;
            }
            id = R.id.commentField;
            AppCompatEditText commentField = ViewFinder.findChildViewById(id, rootView);
            if (commentField == null) {
                break missingId;
            }
            id = R.id.confirmButton;
            AppCompatButton confirmButton = ViewFinder.findChildViewById(id, rootView);
            if (confirmButton == null) {
                break missingId;
            }
            id = R.id.loadingView;
            FrameLayout loadingView = ViewFinder.findChildViewById(id, rootView);
            if (loadingView == null) {
                break missingId;
            }
            return new FragmentOrderConfirmationBinding((FrameLayout) rootView, closeButton, descriptionText, commentField, confirmButton, loadingView);
        }
        // If ErrorLogger.fail returns, the method returns null.
        ErrorLogger.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
