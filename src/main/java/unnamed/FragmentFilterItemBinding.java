/*
 * Collects the seven child views of one filter's screen plus its LinearLayout root into a holder
 * whose fields are fixed at construction. There is no inflate here, so callers inflate the layout
 * themselves and pass its root to bind. bind looks the children up by id in a fixed order and
 * reports the first missing one through ErrorLogger.fail.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ua.callelix.intertop.R;
import ua.callelix.intertop.ui.views.input.SearchTextField;

/**
 * View binding of fragment_filter_item, one filter's values: the title with the back toggle and the
 * reset, the rows (single choice or the price range), the searchable list (multi choice) and apply.
 */
public final class FragmentFilterItemBinding implements ViewBinding {
    /**
     * The root; getRoot returns it typed as View.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatImageView toggleButton;

    @NonNull
    public final AppCompatImageView resetImage;

    @NonNull
    public final SearchTextField searchField;

    @NonNull
    public final LinearLayout filterContainer;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final FrameLayout applyLayout;

    /**
     * Stores the views as given; no lookups or checks happen here, so bind is where their presence
     * is checked.
     */
    public FragmentFilterItemBinding(@NonNull LinearLayout rootLayout, @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView toggleButton, @NonNull AppCompatImageView resetImage, @NonNull SearchTextField searchField, @NonNull LinearLayout filterContainer, @NonNull RecyclerView recyclerView, @NonNull FrameLayout applyLayout) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.toggleButton = toggleButton;
        this.resetImage = resetImage;
        this.searchField = searchField;
        this.filterContainer = filterContainer;
        this.recyclerView = recyclerView;
        this.applyLayout = applyLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentFilterItemBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the failure message names the first missing one.
        int id;
        // Labeled block: every failed lookup breaks out of it to the failure report below, and
        // only a full run reaches the return inside.
        missingId: {
            id = R.id.titleText;
            AppCompatTextView titleText = ViewFinder.findChildViewById(id, rootView);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.toggleButton;
            AppCompatImageView toggleButton = ViewFinder.findChildViewById(id, rootView);
            if (toggleButton == null) {
                break missingId;
            }
            id = R.id.resetImage;
            AppCompatImageView resetImage = ViewFinder.findChildViewById(id, rootView);
            if (resetImage == null) {
                break missingId;
            }
            id = R.id.searchField;
            SearchTextField searchField = ViewFinder.findChildViewById(id, rootView);
            if (searchField == null) {
                break missingId;
            }
            id = R.id.filterContainer;
            LinearLayout filterContainer = ViewFinder.findChildViewById(id, rootView);
            if (filterContainer == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewFinder.findChildViewById(id, rootView);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.applyLayout;
            FrameLayout applyLayout = ViewFinder.findChildViewById(id, rootView);
            if (applyLayout == null) {
                break missingId;
            }
            // All seven found; the root must be a LinearLayout for this cast to succeed, otherwise
            // ClassCastException is thrown.
            return new FragmentFilterItemBinding((LinearLayout) rootView, titleText, toggleButton, resetImage, searchField, filterContainer, recyclerView, applyLayout);
        }
        // id still holds the failed lookup's id; for example, with titleText and toggleButton
        // found but resetImage absent, the message names R.id.resetImage and the later four views
        // are never looked up.
        ErrorLogger.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // Reached only if ErrorLogger.fail returns; callers then get null.
        return null;
    }
}
