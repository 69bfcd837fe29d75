/*
 * Binds one row of the brands list: a frame that holds a single text view for a brand name or an
 * initial letter. inflate builds the row from brand_list_item and hands it to bind. bind finds the
 * text view under the row and wraps the frame and the text view together, and getRoot returns the
 * frame.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import ua.callelix.intertop.R;

/**
 * Views of brand_list_item: one row of the brands list (a brand or an initial letter).
 */
public final class BrandListItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final AppCompatTextView brandName;

    public BrandListItemBinding(@NonNull FrameLayout root, @NonNull AppCompatTextView brandName) {
        this.root = root;
        this.brandName = brandName;
    }

    @NonNull
    public static BrandListItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Without a parent the row gets no layout params from a container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static BrandListItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding the view by hand still gives the row layout
        // params from parent while returning the row itself; parent must be non-null when
        // attachToParent is true.
        View view = layoutInflater.inflate(R.layout.brand_list_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Looks each view up by its id under the given root; a missing view fails with the id's name.
     */
    @NonNull
    public static BrandListItemBinding bind(@NonNull View view) {
        int id = 0;
        missingId:
        {
            id = R.id.brandName;
            AppCompatTextView brandName = ViewFinder.findChildViewById(id, view);
            if (brandName == null) {
                break missingId;
            }
            // The cast needs the row's root view to be a FrameLayout; any other root type throws
            // ClassCastException.
            return new BrandListItemBinding((FrameLayout) view, brandName);
        }
        ErrorLogger.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
