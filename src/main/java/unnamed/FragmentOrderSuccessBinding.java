/*
 * Holds typed references to the root LinearLayout of fragment_order_success and seven of its
 * descendants: an icon, three texts and three buttons. Both inflate overloads end in bind, which
 * looks up the seven ids one by one inside the labeled block missingId and calls the constructor
 * only when all are found. Any missing view breaks out of the block, and the id it was searched
 * under goes into the failure message.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import ua.callelix.intertop.R;

/**
 * View binding of fragment_order_success: the result of an order action (placed, paid, cancelled, replaced) with its buttons.
 */
public final class FragmentOrderSuccessBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView messageText;

    @NonNull
    public final AppCompatTextView noteText;

    @NonNull
    public final AppCompatButton primaryButton;

    @NonNull
    public final AppCompatButton secondaryButton;

    /**
     * A third button next to primaryButton and secondaryButton, found under the plain id button.
     */
    @NonNull
    public final AppCompatButton button;

    public FragmentOrderSuccessBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView messageText, @NonNull AppCompatTextView noteText, @NonNull AppCompatButton primaryButton, @NonNull AppCompatButton secondaryButton, @NonNull AppCompatButton button) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.messageText = messageText;
        this.noteText = noteText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.button = button;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Typed as LinearLayout through a covariant override of ViewBinding.getRoot, so callers
        // need no cast.
        return rootView;
    }

    @NonNull
    public static FragmentOrderSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given layout params from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOrderSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that attaching is done explicitly below; with attachToParent true,
        // parent must be non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_order_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOrderSuccessBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the failure message names the first missing one.
        int id;
        // Each failed lookup breaks out here past the return, with id naming the view not found;
        // if iconImage through noteText are found but primaryButton is not, id is
        // R.id.primaryButton and the last two buttons are never searched.
        missingId: {
            id = R.id.iconImage;
            AppCompatImageView iconImage = ViewFinder.findChildViewById(id, rootView);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.titleText;
            AppCompatTextView titleText = ViewFinder.findChildViewById(id, rootView);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.messageText;
            AppCompatTextView messageText = ViewFinder.findChildViewById(id, rootView);
            if (messageText == null) {
                break missingId;
            }
            id = R.id.noteText;
            AppCompatTextView noteText = ViewFinder.findChildViewById(id, rootView);
            if (noteText == null) {
                break missingId;
            }
            id = R.id.primaryButton;
            AppCompatButton primaryButton = ViewFinder.findChildViewById(id, rootView);
            if (primaryButton == null) {
                break missingId;
            }
            id = R.id.secondaryButton;
            AppCompatButton secondaryButton = ViewFinder.findChildViewById(id, rootView);
            if (secondaryButton == null) {
                break missingId;
            }
            id = R.id.button;
            AppCompatButton button = ViewFinder.findChildViewById(id, rootView);
            if (button == null) {
                break missingId;
            }
            // Reached only after all seven lookups succeeded; the root cast throws a
            // ClassCastException when the top view is not a LinearLayout.
            return new FragmentOrderSuccessBinding((LinearLayout) rootView, iconImage, titleText, messageText, noteText, primaryButton, secondaryButton, button);
        }
        ErrorLogger.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
