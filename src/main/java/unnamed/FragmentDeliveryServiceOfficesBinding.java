/*
 * Binds the three child views of fragment_delivery_service_offices: a back image, a
 * SearchTextField and a RecyclerView under a LinearLayout root. inflate creates the layout and
 * attaches it to a parent when asked, then calls bind. bind looks the children up in that order
 * and builds the binding only if none of them is missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import ua.callelix.intertop.R;
import ua.callelix.intertop.ui.views.input.SearchTextField;

/**
 * View binding of fragment_delivery_service_offices: the offices of a delivery service in the recipient's city, with a search.
 */
public final class FragmentDeliveryServiceOfficesBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView back;

    @NonNull
    public final SearchTextField searchView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Keeps the references as given; bind is the path that checks each one.
     */
    public FragmentDeliveryServiceOfficesBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView back, @NonNull SearchTextField searchView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.back = back;
        this.searchView = searchView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDeliveryServiceOfficesBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the result stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDeliveryServiceOfficesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so root is the inflated view; a given parent still supplies
        // layout parameters, and parent must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_delivery_service_offices, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDeliveryServiceOfficesBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the failure message names the first missing one.
        int id;
        // The first null result breaks here with id naming that view; e.g. if searchView is
        // absent, recyclerView is never looked up.
        missingId: {
            id = R.id.back;
            AppCompatImageView back = ViewFinder.findChildViewById(id, rootView);
            if (back == null) {
                break missingId;
            }
            id = R.id.searchView;
            SearchTextField searchView = ViewFinder.findChildViewById(id, rootView);
            if (searchView == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewFinder.findChildViewById(id, rootView);
            if (recyclerView == null) {
                break missingId;
            }
            // rootView is cast to LinearLayout only after all three children have been found.
            return new FragmentDeliveryServiceOfficesBinding((LinearLayout) rootView, back, searchView, recyclerView);
        }
        // The message holds the full resource name of id, taken from Resources.getResourceName.
        ErrorLogger.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
