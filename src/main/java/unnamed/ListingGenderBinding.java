/*
 * Binds listing_gender, a LinearLayout of five text views named women, men, boys, girls and home,
 * held in final fields so callers reach each one without searching the tree. inflate inflates
 * detached, optionally adds the view to parent and hands it to bind. bind searches the five ids in
 * order under the root and builds the binding only when all are found. Otherwise it reports the
 * absent id through ErrorLogger.fail.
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
 * Views of listing_gender: the five gender buttons of a listing.
 */
public final class ListingGenderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final AppCompatTextView women;
    @NonNull
    public final AppCompatTextView men;
    @NonNull
    public final AppCompatTextView boys;
    @NonNull
    public final AppCompatTextView girls;
    @NonNull
    public final AppCompatTextView home;

    public ListingGenderBinding(@NonNull LinearLayout root, @NonNull AppCompatTextView women, @NonNull AppCompatTextView men, @NonNull AppCompatTextView boys, @NonNull AppCompatTextView girls, @NonNull AppCompatTextView home) {
        this.root = root;
        this.women = women;
        this.men = men;
        this.boys = boys;
        this.girls = girls;
        this.home = home;
    }

    @NonNull
    public static ListingGenderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes a null parent, so nothing is attached and the XML root gets no layout params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ListingGenderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind receives the layout's root, not parent.
        View view = layoutInflater.inflate(R.layout.listing_gender, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Looks each view up by its id under the given root; a missing view fails with the id's name.
     */
    @NonNull
    public static ListingGenderBinding bind(@NonNull View view) {
        // The initial 0 is only a start value; every path to the failure line sets id to a real
        // view id first.
        int id = 0;
        // Each break jumps to the failure line with id still set to the lookup that failed. For
        // example, if boys is absent, girls and home are never searched.
        missingId:
        {
            id = R.id.women;
            AppCompatTextView women = ViewFinder.findChildViewById(id, view);
            if (women == null) {
                break missingId;
            }
            id = R.id.men;
            AppCompatTextView men = ViewFinder.findChildViewById(id, view);
            if (men == null) {
                break missingId;
            }
            id = R.id.boys;
            AppCompatTextView boys = ViewFinder.findChildViewById(id, view);
            if (boys == null) {
                break missingId;
            }
            id = R.id.girls;
            AppCompatTextView girls = ViewFinder.findChildViewById(id, view);
            if (girls == null) {
                break missingId;
            }
            id = R.id.home;
            AppCompatTextView home = ViewFinder.findChildViewById(id, view);
            if (home == null) {
                break missingId;
            }
            // Reached only after all five lookups succeeded. The root must be a LinearLayout or
            // the cast fails.
            return new ListingGenderBinding((LinearLayout) view, women, men, boys, girls, home);
        }
        // getResourceName expands the int id into its full resource name for the message.
        ErrorLogger.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Returns the concrete LinearLayout, so callers need no cast.
        return root;
    }
}
