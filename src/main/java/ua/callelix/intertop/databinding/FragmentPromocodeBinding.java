/*
 * Typed access to the four child views of the promo code screen plus its LinearLayout root.
 * inflate builds the layout and hands its root to bind. bind looks up header, message, refresh
 * container and list in that order, and reports the first missing one by its resource name.
 */
package ua.callelix.intertop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import ua.callelix.intertop.R;
import ua.callelix.intertop.ui.views.IntertopHeaderView;
import unnamed.ErrorLogger;
import unnamed.ViewFinder;

/**
 * View binding of fragment_promocode: the promo codes of a promotion to pick one for the order, and
 * the message of a load the server refused.
 */
public final class FragmentPromocodeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final IntertopHeaderView header;

    @NonNull
    public final AppCompatTextView messageText;

    @NonNull
    public final SwipeRefreshLayout refresh;

    @NonNull
    public final RecyclerView list;

    public FragmentPromocodeBinding(@NonNull LinearLayout rootView, @NonNull IntertopHeaderView header, @NonNull AppCompatTextView messageText, @NonNull SwipeRefreshLayout refresh, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.header = header;
        this.messageText = messageText;
        this.refresh = refresh;
        this.list = list;
    }

    /**
     * getRoot is narrowed to LinearLayout, so callers need no cast.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPromocodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPromocodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passed attach false so the inflater returns the layout root, which bind then searches;
        // with true and a parent, it would return parent instead.
        View root = inflater.inflate(R.layout.fragment_promocode, parent, false);
        // Added by hand after inflation; a null parent with attachToParent true throws
        // NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPromocodeBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the failure message names the first missing one.
        int id;
        // Any null lookup breaks out of the block with id still set to the id it tried. For
        // example, a layout without a list view breaks after three good lookups, and the message
        // names list.
        missingId: {
            id = R.id.header;
            IntertopHeaderView header = ViewFinder.findChildViewById(id, rootView);
            if (header == null) {
                break missingId;
            }
            id = R.id.messageText;
            AppCompatTextView messageText = ViewFinder.findChildViewById(id, rootView);
            if (messageText == null) {
                break missingId;
            }
            id = R.id.refresh;
            SwipeRefreshLayout refresh = ViewFinder.findChildViewById(id, rootView);
            if (refresh == null) {
                break missingId;
            }
            id = R.id.list;
            RecyclerView list = ViewFinder.findChildViewById(id, rootView);
            if (list == null) {
                break missingId;
            }
            // Reached only when all four lookups found a view; the root cast throws
            // ClassCastException for a root that is not a LinearLayout.
            return new FragmentPromocodeBinding((LinearLayout) rootView, header, messageText, refresh, list);
        }
        // getResourceName turns the failed id into its package:type/entry name for the message.
        ErrorLogger.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
