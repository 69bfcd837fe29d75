package unnamed;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Binding for a row whose LinearLayout root holds label, value and detail text views. The
 * constructor only stores the references.
 */
public final class LabeledRowBinding implements LayoutBinding {

    @NonNull
    public final AppCompatTextView detailView;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView valueView;

    @NonNull
    public final AppCompatTextView labelView;

    public LabeledRowBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView labelView, @NonNull AppCompatTextView valueView, @NonNull AppCompatTextView detailView) {
        this.rootView = rootView;
        this.labelView = labelView;
        this.valueView = valueView;
        this.detailView = detailView;
    }
}
