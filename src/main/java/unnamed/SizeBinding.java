/*
 * Holds typed references to the views of one inflated size layout. inflate creates the layout
 * without attaching it, optionally adds it to the parent, and hands the root to bind. bind casts
 * the root and resolves each child by id through RequiredViews.find before the constructor stores
 * them. Every field is final and set once, so a binding stays tied to the view tree it was built
 * from.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import ua.callelix.intertop.R;

/**
 * Views of size.xml: the size picker of the product card.
 */
public final class SizeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final AppCompatTextView chart;
    @NonNull
    public final HorizontalScrollView scroll;
    @NonNull
    public final RadioGroup sizeGroup;
    @NonNull
    public final AppCompatTextView message;
    @NonNull
    public final LinearLayout details;
    @NonNull
    public final AppCompatTextView availability;
    @NonNull
    public final AppCompatTextView description;
    @NonNull
    public final AppCompatButton multichannelButton;

    /**
     * Takes views that were already found; bind is the usual way in, since nothing here checks
     * that the views share one tree.
     */
    public SizeBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView title, @NonNull AppCompatTextView chart, @NonNull HorizontalScrollView scroll, @NonNull RadioGroup sizeGroup, @NonNull AppCompatTextView message, @NonNull LinearLayout details, @NonNull AppCompatTextView availability, @NonNull AppCompatTextView description, @NonNull AppCompatButton multichannelButton) {
        this.rootView = rootView;
        this.title = title;
        this.chart = chart;
        this.scroll = scroll;
        this.sizeGroup = sizeGroup;
        this.message = message;
        this.details = details;
        this.availability = availability;
        this.description = description;
        this.multichannelButton = multichannelButton;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false still gives the root the parent's layout params, and addView then
        // attaches it exactly once. Inflating with true would return the parent rather than the
        // root, and bind would then cast the wrong view.
        View root = inflater.inflate(R.layout.size, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child by id; a missing one fails with its resource name.
     */
    @NonNull
    public static SizeBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout; any other root type throws ClassCastException here,
        // before any child is looked up.
        return new SizeBinding(
                (LinearLayout) rootView,
                RequiredViews.find(R.id.title, rootView),
                RequiredViews.find(R.id.chart, rootView),
                RequiredViews.find(R.id.scroll, rootView),
                RequiredViews.find(R.id.sizeGroup, rootView),
                RequiredViews.find(R.id.message, rootView),
                RequiredViews.find(R.id.details, rootView),
                RequiredViews.find(R.id.availability, rootView),
                RequiredViews.find(R.id.description, rootView),
                RequiredViews.find(R.id.multichannelButton, rootView));
    }
}
