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
 * One title/description row of the product specifications.
 */
public final class SpecificationItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final AppCompatTextView label;
    @NonNull
    public final AppCompatTextView value;

    public SpecificationItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView label, @NonNull AppCompatTextView value) {
        this.rootView = rootView;
        this.label = label;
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
    public static SpecificationItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return bind(inflater.inflate(R.layout.specification_item, parent, false));
    }

    /**
     * Looks up each required child by id; a missing one fails with its resource name.
     */
    @NonNull
    public static SpecificationItemBinding bind(@NonNull View rootView) {
        return new SpecificationItemBinding(
                (LinearLayout) rootView,
                RequiredViews.find(R.id.label, rootView),
                RequiredViews.find(R.id.value, rootView));
    }
}
