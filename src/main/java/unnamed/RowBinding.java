package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The coupons row of the profile screen: its title, the "all coupons" button and the horizontal
 * list.
 */
public final class RowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final AppCompatTextView button;
    @NonNull
    public final AppCompatTextView title;

    public RowBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView button, @NonNull AppCompatTextView title) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.button = button;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
