/*
 * Binds the views of fragment_discount: three images and six text views under a ConstraintLayout
 * root. inflate creates the layout, adds it to a parent when asked, and calls bind. bind's nested
 * checks look the nine children up one after another and construct the binding only when every
 * lookup has returned a view. The root is cast only after all the children are found.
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
 * Views of fragment_discount: a discount promo with its picture, success block, date, terms and action.
 */
public final class FragmentDiscountBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatImageView backButton;
    @NonNull
    public final AppCompatImageView discountIv;
    /**
     * Image of the success block, looked up separately from discountIv although both are image
     * views.
     */
    @NonNull
    public final AppCompatImageView ivSuccess;
    @NonNull
    public final AppCompatTextView textDiscount;
    @NonNull
    public final AppCompatTextView textDiscountSuccess;
    @NonNull
    public final AppCompatTextView tvDiscountPercentSuccess;
    @NonNull
    public final AppCompatTextView tvDate;
    @NonNull
    public final AppCompatTextView termsText;
    /**
     * A text view, not a button: bind looks it up and casts it as AppCompatTextView.
     */
    @NonNull
    public final AppCompatTextView buttonTitle;

    /**
     * Stores every view unchecked; bind is what ensures each one was found.
     */
    public FragmentDiscountBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView backButton, @NonNull AppCompatImageView discountIv, @NonNull AppCompatImageView ivSuccess, @NonNull AppCompatTextView textDiscount, @NonNull AppCompatTextView textDiscountSuccess, @NonNull AppCompatTextView tvDiscountPercentSuccess, @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView termsText, @NonNull AppCompatTextView buttonTitle) {
        this.root = root;
        this.backButton = backButton;
        this.discountIv = discountIv;
        this.ivSuccess = ivSuccess;
        this.textDiscount = textDiscount;
        this.textDiscountSuccess = textDiscountSuccess;
        this.tvDiscountPercentSuccess = tvDiscountPercentSuccess;
        this.tvDate = tvDate;
        this.termsText = termsText;
        this.buttonTitle = buttonTitle;
    }

    @NonNull
    public static FragmentDiscountBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so inflate holds the inflated view; viewGroup, when non-null,
        // still gives it layout parameters.
        View inflate = layoutInflater.inflate(R.layout.fragment_discount, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FragmentDiscountBinding bind(@NonNull View view) {
        // i is set before each lookup, so at a failure it holds the id of the missing view; e.g.
        // if tvDate is missing, i is R.id.tvDate and termsText and buttonTitle are skipped.
        int i = R.id.backButton;
        AppCompatImageView backButton = (AppCompatImageView) ViewFinder.findChildViewById(i, view);
        if (backButton != null) {
            i = R.id.discountIv;
            AppCompatImageView discountIv = (AppCompatImageView) ViewFinder.findChildViewById(i, view);
            if (discountIv != null) {
                i = R.id.ivSuccess;
                AppCompatImageView ivSuccess = (AppCompatImageView) ViewFinder.findChildViewById(i, view);
                if (ivSuccess != null) {
                    i = R.id.textDiscount;
                    AppCompatTextView textDiscount = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
                    if (textDiscount != null) {
                        i = R.id.textDiscountSuccess;
                        AppCompatTextView textDiscountSuccess = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
                        if (textDiscountSuccess != null) {
                            i = R.id.tvDiscountPercentSuccess;
                            AppCompatTextView tvDiscountPercentSuccess = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
                            if (tvDiscountPercentSuccess != null) {
                                i = R.id.tvDate;
                                AppCompatTextView tvDate = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
                                if (tvDate != null) {
                                    i = R.id.termsText;
                                    AppCompatTextView termsText = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
                                    if (termsText != null) {
                                        i = R.id.buttonTitle;
                                        AppCompatTextView buttonTitle = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
                                        if (buttonTitle != null) {
                                            // Reached only after all nine non-null checks pass;
                                            // view must be a ConstraintLayout for the cast.
                                            return new FragmentDiscountBinding((ConstraintLayout) view, backButton, discountIv, ivSuccess, textDiscount, textDiscountSuccess, tvDiscountPercentSuccess, tvDate, termsText, buttonTitle);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any failed check falls through to here; getResourceName gives the full
        // package:type/entry name of i.
        ErrorLogger.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns root typed as View, as ViewBinding declares.
        return root;
    }
}
