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
 * One name/value row of a size's specifications.
 */
public final class ItemSpecificationBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final AppCompatTextView name;
    @NonNull
    public final AppCompatTextView value;

    public ItemSpecificationBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView name, @NonNull AppCompatTextView value) {
        this.rootView = rootView;
        this.name = name;
        this.value = value;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with parent's layout params but does not attach; the caller adds the root.
     */
    @NonNull
    public static ItemSpecificationBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return bind(inflater.inflate(R.layout.item_specification, parent, false));
    }

    /**
     * Looks up each required child by id; a missing one fails with its resource name.
     */
    @NonNull
    public static ItemSpecificationBinding bind(@NonNull View rootView) {
        return new ItemSpecificationBinding(
                (LinearLayout) rootView,
                RequiredViews.find(R.id.name, rootView),
                RequiredViews.find(R.id.value, rootView));
    }
}
