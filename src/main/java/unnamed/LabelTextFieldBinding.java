package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import ua.callelix.intertop.R;

/**
 * Views of a labelled text field (label_text_field.xml, a merge layout inflated into InputController).
 */
public final class LabelTextFieldBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final AppCompatTextView label;
    @NonNull
    public final AppCompatTextView prefix;
    @NonNull
    public final EditText input;
    @NonNull
    public final AppCompatTextView hint;
    @NonNull
    public final AppCompatImageView icon;

    public LabelTextFieldBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull AppCompatTextView label, @NonNull AppCompatTextView prefix, @NonNull EditText input, @NonNull AppCompatTextView hint, @NonNull AppCompatImageView icon) {
        this.rootView = rootView;
        this.container = container;
        this.label = label;
        this.prefix = prefix;
        this.input = input;
        this.hint = hint;
        this.icon = icon;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The layout's root is a merge tag, so its views are added to parent, which becomes the root.
     */
    @NonNull
    public static LabelTextFieldBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        inflater.inflate(R.layout.label_text_field, parent);
        return bind(parent);
    }

    /**
     * Looks up each required child by id; a missing one fails with its resource name.
     */
    @NonNull
    public static LabelTextFieldBinding bind(@NonNull View rootView) {
        return new LabelTextFieldBinding(
                (ConstraintLayout) rootView,
                RequiredViews.find(R.id.container, rootView),
                RequiredViews.find(R.id.label, rootView),
                RequiredViews.find(R.id.prefix, rootView),
                RequiredViews.find(R.id.input, rootView),
                RequiredViews.find(R.id.hint, rootView),
                RequiredViews.find(R.id.icon, rootView));
    }
}
