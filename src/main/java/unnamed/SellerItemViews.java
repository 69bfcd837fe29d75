/*
 * Binds the cart product row layout to a typed holder of fourteen views: the root linear layout
 * plus thirteen children, image views and text views together. Both inflate overloads create the
 * layout without attaching it, add it to the parent when asked, and hand the root to bind. bind
 * finds the children under that root one by one in a fixed order. Only when all thirteen are
 * present does it build the holder; otherwise it reports the first missing id and returns null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import ua.callelix.intertop.R;

/**
 * View binding of item_cart_product: one product of the cart with its size, price and actions.
 */
public final class SellerItemViews implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView mainImage;

    @NonNull
    public final AppCompatTextView brandText;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView scaleText;

    @NonNull
    public final AppCompatTextView typeSizeText;

    @NonNull
    public final AppCompatImageView imageViewEnd;

    @NonNull
    public final AppCompatTextView quantityText;

    @NonNull
    public final AppCompatTextView onSaleText;

    @NonNull
    public final AppCompatTextView discountSizePrice;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final AppCompatImageView wishButton;

    @NonNull
    public final AppCompatImageView imageTitle;

    @NonNull
    public final AppCompatImageView arrowButton;

    /**
     * Only stores the views and checks nothing, so a caller building the holder directly must pass
     * views from one row.
     */
    public SellerItemViews(@NonNull LinearLayout rootView, @NonNull AppCompatImageView mainImage, @NonNull AppCompatTextView brandText, @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView scaleText, @NonNull AppCompatTextView typeSizeText, @NonNull AppCompatImageView imageViewEnd, @NonNull AppCompatTextView quantityText, @NonNull AppCompatTextView onSaleText, @NonNull AppCompatTextView discountSizePrice, @NonNull AppCompatImageView closeButton, @NonNull AppCompatImageView wishButton, @NonNull AppCompatImageView imageTitle, @NonNull AppCompatImageView arrowButton) {
        this.rootView = rootView;
        this.mainImage = mainImage;
        this.brandText = brandText;
        this.nameText = nameText;
        this.scaleText = scaleText;
        this.typeSizeText = typeSizeText;
        this.imageViewEnd = imageViewEnd;
        this.quantityText = quantityText;
        this.onSaleText = onSaleText;
        this.discountSizePrice = discountSizePrice;
        this.closeButton = closeButton;
        this.wishButton = wishButton;
        this.imageTitle = imageTitle;
        this.arrowButton = arrowButton;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SellerItemViews inflate(@NonNull LayoutInflater inflater) {
        // A detached row with no parent: the root's own layout_ attributes are not turned into
        // layout params until the row is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SellerItemViews inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed even when not attaching so the root gets layout params of the parent's
        // type; addView below attaches it, so root stays the row itself, not parent.
        View root = inflater.inflate(R.layout.item_cart_product, parent, false);
        // With attachToParent true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SellerItemViews bind(@NonNull View rootView) {
        // id names the view being looked up, so the failure message names the first missing one.
        int id;
        // Leaving this labelled block early skips the constructor and falls through to the failure
        // report, with id still holding the lookup that failed.
        missingId: {
            // Example: if both brandText and wishButton are missing, the message names brandText,
            // because its lookup runs first and the rest are never tried.
            id = R.id.mainImage;
            AppCompatImageView mainImage = ViewFinder.findChildViewById(id, rootView);
            if (mainImage == null) {
                break missingId;
            }
            id = R.id.brandText;
            AppCompatTextView brandText = ViewFinder.findChildViewById(id, rootView);
            if (brandText == null) {
                break missingId;
            }
            id = R.id.nameText;
            AppCompatTextView nameText = ViewFinder.findChildViewById(id, rootView);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.scaleText;
            AppCompatTextView scaleText = ViewFinder.findChildViewById(id, rootView);
            if (scaleText == null) {
                break missingId;
            }
            id = R.id.typeSizeText;
            AppCompatTextView typeSizeText = ViewFinder.findChildViewById(id, rootView);
            if (typeSizeText == null) {
                break missingId;
            }
            id = R.id.imageViewEnd;
            AppCompatImageView imageViewEnd = ViewFinder.findChildViewById(id, rootView);
            if (imageViewEnd == null) {
                break missingId;
            }
            id = R.id.quantityText;
            AppCompatTextView quantityText = ViewFinder.findChildViewById(id, rootView);
            if (quantityText == null) {
                break missingId;
            }
            id = R.id.onSaleText;
            AppCompatTextView onSaleText = ViewFinder.findChildViewById(id, rootView);
            if (onSaleText == null) {
                break missingId;
            }
            id = R.id.discountSizePrice;
            AppCompatTextView discountSizePrice = ViewFinder.findChildViewById(id, rootView);
            if (discountSizePrice == null) {
                break missingId;
            }
            id = R.id.closeButton;
            AppCompatImageView closeButton = ViewFinder.findChildViewById(id, rootView);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.wishButton;
            AppCompatImageView wishButton = ViewFinder.findChildViewById(id, rootView);
            if (wishButton == null) {
                break missingId;
            }
            id = R.id.imageTitle;
            AppCompatImageView imageTitle = ViewFinder.findChildViewById(id, rootView);
            if (imageTitle == null) {
                break missingId;
            }
            id = R.id.arrowButton;
            AppCompatImageView arrowButton = ViewFinder.findChildViewById(id, rootView);
            if (arrowButton == null) {
                break missingId;
            }
            // rootView is cast to LinearLayout only here, after every lookup succeeded; a root of
            // another type throws ClassCastException at this point.
            return new SellerItemViews((LinearLayout) rootView, mainImage, brandText, nameText, scaleText, typeSizeText, imageViewEnd, quantityText, onSaleText, discountSizePrice, closeButton, wishButton, imageTitle, arrowButton);
        }
        // getResourceName turns the failed id into its full package:type/name form, for example
        // one ending in id/closeButton when that view is the first missing.
        ErrorLogger.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // Callers then receive null instead of a holder.
        return null;
    }
}
