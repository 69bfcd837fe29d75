/*
 * Holds the three views of the item_installment layout: a LinearLayout root with a title text and
 * a price text. The inflate method builds the layout without attaching it, adds the root to parent
 * itself when asked, then hands it to bind, which finds both text views by id and wraps them with
 * the root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import ua.callelix.intertop.R;

/**
 * One installment offer card: maturity and monthly price.
 */
public final class InstallmentItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView priceText;

    public InstallmentItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView priceText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.priceText = priceText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InstallmentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the layout's own root rather than parent, so bind
        // receives the LinearLayout; parent is still used to build the root's layout params.
        View root = inflater.inflate(R.layout.item_installment, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child by id; a missing one fails with its resource name.
     */
    @NonNull
    public static InstallmentItemBinding bind(@NonNull View rootView) {
        // The cast requires the layout's root to be a LinearLayout; any other root class throws
        // ClassCastException here.
        return new InstallmentItemBinding(
                (LinearLayout) rootView,
                RequiredViews.find(R.id.titleText, rootView),
                RequiredViews.find(R.id.priceText, rootView));
    }
}
