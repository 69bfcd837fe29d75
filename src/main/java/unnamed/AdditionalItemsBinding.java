/*
 * Binds the additional_items layout, a LinearLayout root holding one RecyclerView. inflate creates
 * the views and hands them to bind, so a freshly inflated layout and one inflated elsewhere go
 * through the same id lookup and end in the same final fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import ua.callelix.intertop.R;

/**
 * Views of additional_items.xml: the list of additional items of the product card.
 */
public final class AdditionalItemsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final RecyclerView additionalItemsRecyclerView;

    public AdditionalItemsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView additionalItemsRecyclerView) {
        this.rootView = rootView;
        this.additionalItemsRecyclerView = additionalItemsRecyclerView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdditionalItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params from it. The view is
        // attached on the next line only when asked, and that needs a non-null parent.
        View root = inflater.inflate(R.layout.additional_items, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child by id; a missing one fails with its resource name.
     */
    @NonNull
    public static AdditionalItemsBinding bind(@NonNull View rootView) {
        return new AdditionalItemsBinding(
                (LinearLayout) rootView,
                RequiredViews.find(R.id.additionalItemsRecyclerView, rootView));
    }
}
