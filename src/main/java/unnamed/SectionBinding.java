/*
 * Holds the three views of one titled promo row: its root constraint layout, the list of the
 * section's items and the title. The constructor only stores what the caller passes, and getRoot
 * returns that same root, typed as a plain View.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** A titled promo row of the profile screen (challenges, discounts, promo codes). */
public final class SectionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final AppCompatTextView title;

    /**
     * No lookup happens here, so the caller must pass views that all belong to the same row.
     */
    public SectionBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView title) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
