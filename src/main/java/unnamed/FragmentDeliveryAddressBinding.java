/*
 * Binds the views of fragment_delivery_address. The one-argument inflate delegates to the
 * three-argument one, which inflates the layout, attaches it on request and passes the root to
 * bind. bind finds seven child views in order: the back button, four AddressTextField inputs, the
 * error text and the save button. It builds the binding only when all seven are present, casting
 * the root to LinearLayout. The fields are final and set once in the constructor.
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
 * View binding of fragment_delivery_address: the courier delivery address: city, street, house and post code.
 */
public final class FragmentDeliveryAddressBinding implements ViewBinding {
    /**
     * The inflated root; bind casts the view it receives, so that view must be a LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView backButton;

    /**
     * City, street, house and post code share the AddressTextField type and are told apart only by
     * their ids in bind.
     */
    @NonNull
    public final AddressTextField cityField;

    @NonNull
    public final AddressTextField streetField;

    @NonNull
    public final AddressTextField houseField;

    @NonNull
    public final AddressTextField postCodeField;

    @NonNull
    public final AppCompatTextView errorText;

    @NonNull
    public final AppCompatButton saveButton;

    /**
     * Stores each reference without checks; bind is what ensures none is missing.
     */
    public FragmentDeliveryAddressBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView backButton, @NonNull AddressTextField cityField, @NonNull AddressTextField streetField, @NonNull AddressTextField houseField, @NonNull AddressTextField postCodeField, @NonNull AppCompatTextView errorText, @NonNull AppCompatButton saveButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.cityField = cityField;
        this.streetField = streetField;
        this.houseField = houseField;
        this.postCodeField = postCodeField;
        this.errorText = errorText;
        this.saveButton = saveButton;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, no layout parameters come from a parent and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so root is the inflated view itself; a parent, when given, still
        // supplies layout parameters.
        View root = inflater.inflate(R.layout.fragment_delivery_address, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDeliveryAddressBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the failure message names the first missing one.
        int id;
        // A failed lookup breaks out of this block and skips the rest; e.g. a missing streetField
        // leaves id at R.id.streetField, and houseField and the views after it are never searched.
        missingId: {
            id = R.id.backButton;
            AppCompatImageView backButton = ViewFinder.findChildViewById(id, rootView);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.cityField;
            AddressTextField cityField = ViewFinder.findChildViewById(id, rootView);
            if (cityField == null) {
                break missingId;
            }
            id = R.id.streetField;
            AddressTextField streetField = ViewFinder.findChildViewById(id, rootView);
            if (streetField == null) {
                break missingId;
            }
            id = R.id.houseField;
            AddressTextField houseField = ViewFinder.findChildViewById(id, rootView);
            if (houseField == null) {
                break missingId;
            }
            id = R.id.postCodeField;
            AddressTextField postCodeField = ViewFinder.findChildViewById(id, rootView);
            if (postCodeField == null) {
                break missingId;
            }
            id = R.id.errorText;
            AppCompatTextView errorText = ViewFinder.findChildViewById(id, rootView);
            if (errorText == null) {
                break missingId;
            }
            id = R.id.saveButton;
            AppCompatButton saveButton = ViewFinder.findChildViewById(id, rootView);
            if (saveButton == null) {
                break missingId;
            }
            // Reached only when all seven lookups succeed.
            return new FragmentDeliveryAddressBinding((LinearLayout) rootView, backButton, cityField, streetField, houseField, postCodeField, errorText, saveButton);
        }
        // Resources.getResourceName turns id into its full package:type/entry name for the
        // message.
        ErrorLogger.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
