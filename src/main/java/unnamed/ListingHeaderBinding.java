/*
 * Binds listing_header, a ConstraintLayout holding a header image and a header title, and keeps
 * both in final fields. The parentless inflate delegates to the three-argument one. That overload
 * inflates detached, adds the view to parent on request and calls bind. bind finds headerImage and
 * then headerTitle, and builds the binding only if both exist.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import ua.callelix.intertop.R;

/**
 * Views of listing_header: a header section of a listing (picture and title).
 */
public final class ListingHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatImageView headerImage;
    @NonNull
    public final AppCompatTextView headerTitle;

    public ListingHeaderBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView headerImage, @NonNull AppCompatTextView headerTitle) {
        this.root = root;
        this.headerImage = headerImage;
        this.headerTitle = headerTitle;
    }

    @NonNull
    public static ListingHeaderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent: nothing is attached and the XML root's layout params are not generated.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ListingHeaderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout's root rather than parent.
        View view = layoutInflater.inflate(R.layout.listing_header, parent, false);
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
    public static ListingHeaderBinding bind(@NonNull View view) {
        // Starts at 0, but id is always set to a real view id before any break can reach the
        // failure line.
        int id = 0;
        missingId:
        {
            id = R.id.headerImage;
            AppCompatImageView headerImage = ViewFinder.findChildViewById(id, view);
            if (headerImage == null) {
                break missingId;
            }
            // Searched only if headerImage was found. A missing headerImage therefore reports
            // R.id.headerImage and skips this lookup.
            id = R.id.headerTitle;
            AppCompatTextView headerTitle = ViewFinder.findChildViewById(id, view);
            if (headerTitle == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout or the cast fails.
            return new ListingHeaderBinding((ConstraintLayout) view, headerImage, headerTitle);
        }
        // The message names the resource of the id whose lookup returned null.
        ErrorLogger.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the concrete ConstraintLayout, so callers need no cast.
        return root;
    }
}
