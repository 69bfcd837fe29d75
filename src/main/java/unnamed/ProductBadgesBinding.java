/*
 * Holds the views of the product card's badge row. inflate builds the layout, optionally adds it
 * to parent, and hands it to bind, which wraps the FrameLayout root and its badgesLayout child.
 * getRoot returns that root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import ua.callelix.intertop.R;

/**
 * Views of product_badges.xml: the row of the product card's badges (BadgesLayout).
 */
public final class ProductBadgesBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final LinearLayout badgesLayout;

    public ProductBadgesBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout badgesLayout) {
        this.rootView = rootView;
        this.badgesLayout = badgesLayout;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductBadgesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false and adds the view by hand, so bind always gets the
        // inflated root itself; with attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.product_badges, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductBadgesBinding bind(@NonNull View rootView) {
        return new ProductBadgesBinding((FrameLayout) rootView, RequiredViews.find(R.id.badgesLayout, rootView));
    }
}
