/*
 * Holds typed references to the root CoordinatorLayout of the order_details layout and seven of
 * its descendants, among them the header, recipient and total price views defined in this app.
 * Either inflate overload inflates the tree and passes it to bind, which fetches the children in a
 * fixed order through RequiredViews.find before it calls the constructor. The constructor only
 * stores the references, and getRoot gives back the same view bind received.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import ua.callelix.intertop.R;
import ua.callelix.intertop.ui.catalog.profile.orders.detail.OrderDetailsRecipientView;
import ua.callelix.intertop.ui.catalog.profile.orders.detail.OrderDetailsTotalPriceView;
import ua.callelix.intertop.ui.views.IntertopHeaderView;

/**
 * The views of order_details: the header, the order's status and actions, the status message, the recipient and the order's totals.
 */
public final class FragmentOrderDetailsBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout root;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final IntertopHeaderView header;
    @NonNull
    public final AppCompatTextView statusText;
    @NonNull
    public final LinearLayout actionsLayout;
    @NonNull
    public final AppCompatTextView messageText;
    @NonNull
    public final OrderDetailsRecipientView recipientView;
    @NonNull
    public final OrderDetailsTotalPriceView totalPriceView;

    public FragmentOrderDetailsBinding(@NonNull CoordinatorLayout root, @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull IntertopHeaderView header, @NonNull AppCompatTextView statusText, @NonNull LinearLayout actionsLayout, @NonNull AppCompatTextView messageText, @NonNull OrderDetailsRecipientView recipientView, @NonNull OrderDetailsTotalPriceView totalPriceView) {
        this.root = root;
        this.collapsingToolbar = collapsingToolbar;
        this.header = header;
        this.statusText = statusText;
        this.actionsLayout = actionsLayout;
        this.messageText = messageText;
        this.recipientView = recipientView;
        this.totalPriceView = totalPriceView;
    }

    @NonNull
    public static FragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout inflated is order_details, whose name has no fragment_ prefix; parent is
        // passed only for layout params, and addView needs it non-null when attachToParent is
        // true.
        View view = inflater.inflate(R.layout.order_details, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Finds each view by its id under [view]; a missing one stops binding.
     */
    @NonNull
    public static FragmentOrderDetailsBinding bind(@NonNull View view) {
        // Lookups run in constructor order from collapsingToolbar to totalPriceView, so if several
        // ids are absent, the first of them in this order is the one that stops binding.
        CollapsingToolbarLayout collapsingToolbar = RequiredViews.find(R.id.collapsingToolbar, view);
        IntertopHeaderView header = RequiredViews.find(R.id.header, view);
        AppCompatTextView statusText = RequiredViews.find(R.id.statusText, view);
        LinearLayout actionsLayout = RequiredViews.find(R.id.actionsLayout, view);
        AppCompatTextView messageText = RequiredViews.find(R.id.messageText, view);
        OrderDetailsRecipientView recipientView = RequiredViews.find(R.id.recipientView, view);
        OrderDetailsTotalPriceView totalPriceView = RequiredViews.find(R.id.totalPriceView, view);
        // Every lookup above has finished before the root is cast to CoordinatorLayout; a root of
        // another type throws a ClassCastException here.
        return new FragmentOrderDetailsBinding((CoordinatorLayout) view, collapsingToolbar, header, statusText, actionsLayout, messageText, recipientView, totalPriceView);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
