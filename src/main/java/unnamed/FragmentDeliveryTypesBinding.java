/*
 * Binds the views of fragment_delivery_types: a drop-down image, a recipient text, a LinearLayout
 * container and an apply button under a LinearLayout root. Both inflate overloads end in bind.
 * bind looks the four children up in that order and stops at the first one missing. Otherwise it
 * casts the root and builds the binding.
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
 * View binding of fragment_delivery_types: the delivery types of a seller's services in the recipient's city.
 */
public final class FragmentDeliveryTypesBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView btnDropDownDelivery;

    @NonNull
    public final AppCompatTextView recipientText;

    /**
     * A LinearLayout found by id inside the root; it is a separate view from rootView although
     * both have the same type.
     */
    @NonNull
    public final LinearLayout deliveryTypesContainer;

    @NonNull
    public final AppCompatButton btnApply;

    /**
     * Stores the views as given; only bind checks that each one was found.
     */
    public FragmentDeliveryTypesBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView btnDropDownDelivery, @NonNull AppCompatTextView recipientText, @NonNull LinearLayout deliveryTypesContainer, @NonNull AppCompatButton btnApply) {
        this.rootView = rootView;
        this.btnDropDownDelivery = btnDropDownDelivery;
        this.recipientText = recipientText;
        this.deliveryTypesContainer = deliveryTypesContainer;
        this.btnApply = btnApply;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDeliveryTypesBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the view gets no parent layout parameters and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDeliveryTypesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so root is the inflated view rather than the parent; a given
        // parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.fragment_delivery_types, parent, false);
        if (attachToParent) {
            // parent is dereferenced here, so passing attachToParent as true requires a non-null
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDeliveryTypesBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the failure message names the first missing one.
        int id;
        // A missing view breaks out with id set to it; e.g. if deliveryTypesContainer is missing,
        // btnApply is never looked up and the message names deliveryTypesContainer.
        missingId: {
            id = R.id.btnDropDownDelivery;
            AppCompatImageView btnDropDownDelivery = ViewFinder.findChildViewById(id, rootView);
            if (btnDropDownDelivery == null) {
                break missingId;
            }
            id = R.id.recipientText;
            AppCompatTextView recipientText = ViewFinder.findChildViewById(id, rootView);
            if (recipientText == null) {
                break missingId;
            }
            id = R.id.deliveryTypesContainer;
            LinearLayout deliveryTypesContainer = ViewFinder.findChildViewById(id, rootView);
            if (deliveryTypesContainer == null) {
                break missingId;
            }
            id = R.id.btnApply;
            AppCompatButton btnApply = ViewFinder.findChildViewById(id, rootView);
            if (btnApply == null) {
                break missingId;
            }
            // Reached only when all four views are found; the root cast comes last.
            return new FragmentDeliveryTypesBinding((LinearLayout) rootView, btnDropDownDelivery, recipientText, deliveryTypesContainer, btnApply);
        }
        // getResourceName gives the full package:type/entry name of the id.
        ErrorLogger.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
