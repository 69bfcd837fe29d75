/*
 * Holds typed references to the fourteen views of fragment_cart_edit_product under a LinearLayout
 * root: image views, text views, a RadioGroup, a button and a ProgressBar. inflate builds the
 * layout and passes its root to bind. bind finds each of the thirteen children by id in a fixed
 * order and constructs the binding only when all thirteen exist. Otherwise it reports the first
 * missing id through ErrorLogger. getRoot returns the LinearLayout that bind cast from the
 * inflated view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import ua.callelix.intertop.R;

/**
 * View binding of fragment_cart_edit_product: the cart item's editor: the product, its price and the quantity to keep.
 */
public final class FragmentCartEditProductBinding implements ViewBinding {
    /**
     * The view given to bind, returned by getRoot; it is not looked up by id.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivImage;

    @NonNull
    public final AppCompatTextView tvBrand;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final AppCompatTextView tvShape;

    @NonNull
    public final AppCompatTextView tvSku;

    @NonNull
    public final AppCompatTextView tvQuantity;

    @NonNull
    public final AppCompatTextView tvPrice;

    @NonNull
    public final AppCompatTextView tvPriceOld;

    /**
     * A RadioGroup, so the quantity choice is read from whichever radio button is checked inside
     * it.
     */
    @NonNull
    public final RadioGroup rgQuantity;

    @NonNull
    public final AppCompatTextView tvPeriodDrug;

    /**
     * Declared as an AppCompatButton; the lookup in bind fails on type only through the generic
     * assignment, not through an id check.
     */
    @NonNull
    public final AppCompatButton llCheckout;

    /**
     * A ProgressBar kept alongside llCheckout in the binding.
     */
    @NonNull
    public final ProgressBar pbCheckout;

    /**
     * Stores the views unchecked; bind is the path that ensures each argument was found.
     */
    public FragmentCartEditProductBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivImage, @NonNull AppCompatTextView tvBrand, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvShape, @NonNull AppCompatTextView tvSku, @NonNull AppCompatTextView tvQuantity, @NonNull AppCompatTextView tvPrice, @NonNull AppCompatTextView tvPriceOld, @NonNull RadioGroup rgQuantity, @NonNull AppCompatTextView tvPeriodDrug, @NonNull AppCompatButton llCheckout, @NonNull ProgressBar pbCheckout) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivImage = ivImage;
        this.tvBrand = tvBrand;
        this.tvTitle = tvTitle;
        this.tvShape = tvShape;
        this.tvSku = tvSku;
        this.tvQuantity = tvQuantity;
        this.tvPrice = tvPrice;
        this.tvPriceOld = tvPriceOld;
        this.rgQuantity = rgQuantity;
        this.tvPeriodDrug = tvPeriodDrug;
        this.llCheckout = llCheckout;
        this.pbCheckout = pbCheckout;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCartEditProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCartEditProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root, not parent, which bind
        // needs as its argument.
        View root = inflater.inflate(R.layout.fragment_cart_edit_product, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCartEditProductBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the failure message names the first missing one.
        int id;
        // id has no initializer; the compiler accepts its later use because every break out of
        // this block follows an assignment to it.
        missingId: {
            // The lookups stop at the first miss; for example, if the first five views exist but
            // tvSku does not, the message names R.id.tvSku and the later views are never searched.
            id = R.id.ivBack;
            AppCompatImageView ivBack = ViewFinder.findChildViewById(id, rootView);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.ivImage;
            AppCompatImageView ivImage = ViewFinder.findChildViewById(id, rootView);
            if (ivImage == null) {
                break missingId;
            }
            id = R.id.tvBrand;
            AppCompatTextView tvBrand = ViewFinder.findChildViewById(id, rootView);
            if (tvBrand == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewFinder.findChildViewById(id, rootView);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tvShape;
            AppCompatTextView tvShape = ViewFinder.findChildViewById(id, rootView);
            if (tvShape == null) {
                break missingId;
            }
            id = R.id.tvSku;
            AppCompatTextView tvSku = ViewFinder.findChildViewById(id, rootView);
            if (tvSku == null) {
                break missingId;
            }
            id = R.id.tvQuantity;
            AppCompatTextView tvQuantity = ViewFinder.findChildViewById(id, rootView);
            if (tvQuantity == null) {
                break missingId;
            }
            id = R.id.tvPrice;
            AppCompatTextView tvPrice = ViewFinder.findChildViewById(id, rootView);
            if (tvPrice == null) {
                break missingId;
            }
            id = R.id.tvPriceOld;
            AppCompatTextView tvPriceOld = ViewFinder.findChildViewById(id, rootView);
            if (tvPriceOld == null) {
                break missingId;
            }
            id = R.id.rgQuantity;
            RadioGroup rgQuantity = ViewFinder.findChildViewById(id, rootView);
            if (rgQuantity == null) {
                break missingId;
            }
            id = R.id.tvPeriodDrug;
            AppCompatTextView tvPeriodDrug = ViewFinder.findChildViewById(id, rootView);
            if (tvPeriodDrug == null) {
                break missingId;
            }
            id = R.id.llCheckout;
            AppCompatButton llCheckout = ViewFinder.findChildViewById(id, rootView);
            if (llCheckout == null) {
                break missingId;
            }
            id = R.id.pbCheckout;
            ProgressBar pbCheckout = ViewFinder.findChildViewById(id, rootView);
            if (pbCheckout == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new FragmentCartEditProductBinding((LinearLayout) rootView, ivBack, ivImage, tvBrand, tvTitle, tvShape, tvSku, tvQuantity, tvPrice, tvPriceOld, rgQuantity, tvPeriodDrug, llCheckout, pbCheckout);
        }
        // Reached only through a break; getResourceName converts the id of the first missing view
        // into its resource name.
        ErrorLogger.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
