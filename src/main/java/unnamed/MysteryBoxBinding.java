/*
 * Pairs the profile screen's mystery box row with its horizontal list. With no inflate or bind, a
 * caller passes in views it already holds.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** The mystery box row of the profile screen: its horizontal list only. */
public final class MysteryBoxBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final RecyclerView recyclerView;

    public MysteryBoxBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Hands back the ConstraintLayout field, widened to View.
        return root;
    }
}
