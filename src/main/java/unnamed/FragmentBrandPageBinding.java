/*
 * Holds typed references to the views of fragment_brand_page: a ConstraintLayout root with two
 * image views, a text view and two buttons. inflate builds the layout and passes its root to bind,
 * which finds the five children by id in a fixed order. bind creates the binding only when all
 * five are present; otherwise it reports the first missing id through ErrorLogger.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import ua.callelix.intertop.R;

/**
 * Views of fragment_brand_page: a brand's cover, name and its products and web page buttons.
 */
public final class FragmentBrandPageBinding implements ViewBinding {
    /**
     * The root passed to bind, which getRoot returns; it is not looked up by id.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatImageView cover;
    @NonNull
    public final AppCompatImageView backButton;
    @NonNull
    public final AppCompatTextView brandName;
    @NonNull
    public final AppCompatButton productsButton;
    @NonNull
    public final AppCompatButton linkButton;

    /**
     * Assigns the views unchecked; callers other than bind must ensure that none is null.
     */
    public FragmentBrandPageBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView cover, @NonNull AppCompatImageView backButton, @NonNull AppCompatTextView brandName, @NonNull AppCompatButton productsButton, @NonNull AppCompatButton linkButton) {
        this.root = root;
        this.cover = cover;
        this.backButton = backButton;
        this.brandName = brandName;
        this.productsButton = productsButton;
        this.linkButton = linkButton;
    }

    @NonNull
    public static FragmentBrandPageBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentBrandPageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself, not parent, so bind
        // receives the right view.
        View view = layoutInflater.inflate(R.layout.fragment_brand_page, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Looks each view up by its id under the given root; a missing view fails with the id's name.
     */
    @NonNull
    public static FragmentBrandPageBinding bind(@NonNull View view) {
        // The initial 0 is never used in the message, because each break follows an assignment to
        // id.
        int id = 0;
        missingId:
        {
            // The checks stop at the first missing view; if cover and backButton exist but
            // brandName does not, the message names R.id.brandName.
            id = R.id.cover;
            AppCompatImageView cover = ViewFinder.findChildViewById(id, view);
            if (cover == null) {
                break missingId;
            }
            id = R.id.backButton;
            AppCompatImageView backButton = ViewFinder.findChildViewById(id, view);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.brandName;
            AppCompatTextView brandName = ViewFinder.findChildViewById(id, view);
            if (brandName == null) {
                break missingId;
            }
            id = R.id.productsButton;
            AppCompatButton productsButton = ViewFinder.findChildViewById(id, view);
            if (productsButton == null) {
                break missingId;
            }
            id = R.id.linkButton;
            AppCompatButton linkButton = ViewFinder.findChildViewById(id, view);
            if (linkButton == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new FragmentBrandPageBinding((ConstraintLayout) view, cover, backButton, brandName, productsButton, linkButton);
        }
        // getResourceName resolves the id of the first missing view into its resource name, which
        // is appended to the fixed message prefix.
        ErrorLogger.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
