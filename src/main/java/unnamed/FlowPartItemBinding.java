/*
 * Wraps the flow_part_item layout for FlowPartAdapter's rows. inflate builds the layout, bind
 * checks the title, image, text and nested list under the root, and the result holds them with the
 * root. The lookups nest, so each runs only when the one before it found its view, and a failure
 * reports the id it had reached.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ua.callelix.intertop.R;

/**
 * Views of flow_part_item, one block of the home feed (FlowPartAdapter): its kind's title, a
 * picture, a text and a list of what it holds.
 */
public final class FlowPartItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final AppCompatTextView textView;
    @NonNull
    public final RecyclerView itemsList;

    public FlowPartItemBinding(@NonNull LinearLayout root, @NonNull AppCompatTextView titleView, @NonNull AppCompatImageView imageView,
                               @NonNull AppCompatTextView textView, @NonNull RecyclerView itemsList) {
        this.root = root;
        this.titleView = titleView;
        this.imageView = imageView;
        this.textView = textView;
        this.itemsList = itemsList;
    }

    @NonNull
    public static FlowPartItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FlowPartItemBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated detached so that bind always gets the layout's own root; the add to viewGroup
        // happens only on request.
        View inflate = layoutInflater.inflate(R.layout.flow_part_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FlowPartItemBinding bind(@NonNull View view) {
        // i tracks the id being searched for, so a failed check reports the missing view, such as
        // R.id.textView if the layout lacks it.
        int i = R.id.titleView;
        AppCompatTextView titleView = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
        if (titleView != null) {
            i = R.id.imageView;
            AppCompatImageView imageView = (AppCompatImageView) ViewFinder.findChildViewById(i, view);
            if (imageView != null) {
                i = R.id.textView;
                AppCompatTextView textView = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
                if (textView != null) {
                    i = R.id.itemsList;
                    RecyclerView itemsList = (RecyclerView) ViewFinder.findChildViewById(i, view);
                    if (itemsList != null) {
                        // The cast needs the root to be a LinearLayout; the adapter sets the
                        // nested list's adapter and layout manager itself.
                        return new FlowPartItemBinding((LinearLayout) view, titleView, imageView, textView, itemsList);
                    }
                }
            }
        }
        ErrorLogger.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    /**
     * The root is returned as a plain View, while the field keeps its LinearLayout type.
     */
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
