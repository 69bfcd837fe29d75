/*
 * Binds item_favorite_brand: a ConstraintLayout root holding a logo image, a label text and a
 * remove image. The one-argument inflate passes a null parent and no attaching to the
 * three-argument form, which inflates, optionally adds the root to viewGroup, then hands it to
 * bind. bind finds logo, label and removeButton in that order and builds the binding only when all
 * three exist, otherwise sending the first missing id to ErrorLogger.fail.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ua.callelix.intertop.R;

/**
 * Holds the views of one layout inflation; every field is non-null and fixed at construction.
 */
public final class ItemFavoriteBrandBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView label;
    @NonNull
    public final AppCompatImageView logo;
    @NonNull
    public final AppCompatImageView removeButton;
    /**
     * Kept private and exposed only through getRoot, which returns it already typed as
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Parameters come as root, logo, label, removeButton, not in field declaration order.
     */
    public ItemFavoriteBrandBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView logo, @NonNull AppCompatTextView label, @NonNull AppCompatImageView removeButton) {
        this.rootView = rootView;
        this.logo = logo;
        this.label = label;
        this.removeButton = removeButton;
    }

    @NonNull
    public static ItemFavoriteBrandBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the root gets no generated layout params, so its layout_ attributes are
        // ignored.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemFavoriteBrandBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_favorite_brand, viewGroup, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null viewGroup.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ItemFavoriteBrandBinding bind(@NonNull View view) {
        // i tracks the id being looked up. If logo exists but label does not, i ends as R.id.label
        // and removeButton is never searched.
        int i = R.id.logo;
        AppCompatImageView logo = (AppCompatImageView) ViewFinder.findChildViewById(i, view);
        if (logo != null) {
            i = R.id.label;
            AppCompatTextView label = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
            if (label != null) {
                i = R.id.removeButton;
                AppCompatImageView removeButton = (AppCompatImageView) ViewFinder.findChildViewById(i, view);
                if (removeButton != null) {
                    return new ItemFavoriteBrandBinding((ConstraintLayout) view, logo, label, removeButton);
                }
            }
        }
        ErrorLogger.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        // Reached only if ErrorLogger.fail returns; the caller then receives null.
        return null;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
