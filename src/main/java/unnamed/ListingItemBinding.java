package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import ua.callelix.intertop.R;

/**
 * Views of listing_item: one product tile (picture, labels, colours, prices, sizes).
 */
public final class ListingItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatImageView image;
    @NonNull
    public final View placeholder;
    @NonNull
    public final View skeleton;
    @NonNull
    public final View overlay;
    @NonNull
    public final AppCompatImageView wishlistButton;
    @NonNull
    public final AppCompatImageView cartButton;
    @NonNull
    public final AppCompatTextView primaryText;
    @NonNull
    public final AppCompatTextView secondaryText;
    @NonNull
    public final LinearLayout infoContainer;
    @NonNull
    public final LinearLayout colorsContainer;
    @NonNull
    public final AppCompatTextView brandLabel;
    @NonNull
    public final AppCompatTextView titleLabel;
    @NonNull
    public final AppCompatTextView price;
    @NonNull
    public final AppCompatTextView oldPrice;
    @NonNull
    public final AppCompatTextView badgesText;

    public ListingItemBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView image, @NonNull View placeholder, @NonNull View skeleton, @NonNull View overlay, @NonNull AppCompatImageView wishlistButton, @NonNull AppCompatImageView cartButton, @NonNull AppCompatTextView primaryText, @NonNull AppCompatTextView secondaryText, @NonNull LinearLayout infoContainer, @NonNull LinearLayout colorsContainer, @NonNull AppCompatTextView brandLabel, @NonNull AppCompatTextView titleLabel, @NonNull AppCompatTextView price, @NonNull AppCompatTextView oldPrice, @NonNull AppCompatTextView badgesText) {
        this.root = root;
        this.image = image;
        this.placeholder = placeholder;
        this.skeleton = skeleton;
        this.overlay = overlay;
        this.wishlistButton = wishlistButton;
        this.cartButton = cartButton;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.infoContainer = infoContainer;
        this.colorsContainer = colorsContainer;
        this.brandLabel = brandLabel;
        this.titleLabel = titleLabel;
        this.price = price;
        this.oldPrice = oldPrice;
        this.badgesText = badgesText;
    }

    @NonNull
    public static ListingItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ListingItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.listing_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Looks each view up by its id under the given root; a missing view fails with the id's name.
     */
    @NonNull
    public static ListingItemBinding bind(@NonNull View view) {
        int id = 0;
        missingId:
        {
            id = R.id.image;
            AppCompatImageView image = ViewFinder.findChildViewById(id, view);
            if (image == null) {
                break missingId;
            }
            id = R.id.placeholder;
            View placeholder = ViewFinder.findChildViewById(id, view);
            if (placeholder == null) {
                break missingId;
            }
            id = R.id.skeleton;
            View skeleton = ViewFinder.findChildViewById(id, view);
            if (skeleton == null) {
                break missingId;
            }
            id = R.id.tileOverlay;
            View overlay = ViewFinder.findChildViewById(id, view);
            if (overlay == null) {
                break missingId;
            }
            id = R.id.wishlistButton;
            AppCompatImageView wishlistButton = ViewFinder.findChildViewById(id, view);
            if (wishlistButton == null) {
                break missingId;
            }
            id = R.id.cartButton;
            AppCompatImageView cartButton = ViewFinder.findChildViewById(id, view);
            if (cartButton == null) {
                break missingId;
            }
            id = R.id.primaryText;
            AppCompatTextView primaryText = ViewFinder.findChildViewById(id, view);
            if (primaryText == null) {
                break missingId;
            }
            id = R.id.secondaryText;
            AppCompatTextView secondaryText = ViewFinder.findChildViewById(id, view);
            if (secondaryText == null) {
                break missingId;
            }
            id = R.id.infoContainer;
            LinearLayout infoContainer = ViewFinder.findChildViewById(id, view);
            if (infoContainer == null) {
                break missingId;
            }
            id = R.id.colorsContainer;
            LinearLayout colorsContainer = ViewFinder.findChildViewById(id, view);
            if (colorsContainer == null) {
                break missingId;
            }
            id = R.id.brandLabel;
            AppCompatTextView brandLabel = ViewFinder.findChildViewById(id, view);
            if (brandLabel == null) {
                break missingId;
            }
            id = R.id.titleLabel;
            AppCompatTextView titleLabel = ViewFinder.findChildViewById(id, view);
            if (titleLabel == null) {
                break missingId;
            }
            id = R.id.price;
            AppCompatTextView price = ViewFinder.findChildViewById(id, view);
            if (price == null) {
                break missingId;
            }
            id = R.id.oldPrice;
            AppCompatTextView oldPrice = ViewFinder.findChildViewById(id, view);
            if (oldPrice == null) {
                break missingId;
            }
            id = R.id.badgesText;
            AppCompatTextView badgesText = ViewFinder.findChildViewById(id, view);
            if (badgesText == null) {
                break missingId;
            }
            return new ListingItemBinding((ConstraintLayout) view, image, placeholder, skeleton, overlay, wishlistButton, cartButton, primaryText, secondaryText, infoContainer, colorsContainer, brandLabel, titleLabel, price, oldPrice, badgesText);
        }
        ErrorLogger.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
