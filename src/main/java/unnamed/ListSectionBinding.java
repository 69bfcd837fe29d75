/*
 * View binding for a section with a LinearLayout root holding a title text view, a RecyclerView
 * list and a caption text view. bind looks the children up by ID in the order title, list,
 * caption, and builds the binding only when all three are found. If any lookup fails, it reports
 * the resource name of the first missing ID through ErrorLogger.fail. getRoot returns the root
 * layout.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import ua.callelix.intertop.R;
import androidx.viewbinding.ViewBinding;

public final class ListSectionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView caption;

    /**
     * The argument order differs from the field order: the second text view is the caption, and
     * the RecyclerView comes last.
     */
    public ListSectionBinding(@NonNull LinearLayout linearLayout, @NonNull AppCompatTextView textView,
                              @NonNull AppCompatTextView textView2,
                              @NonNull RecyclerView recyclerView) {
        this.rootView = linearLayout;
        this.title = textView;
        this.recyclerView = recyclerView;
        this.caption = textView2;
    }

    @NonNull
    public static ListSectionBinding bind(@NonNull View view) {
        // i follows the ID currently being looked up, so the failure message names the first
        // missing view.
        int i = R.id.title;
        AppCompatTextView textView = (AppCompatTextView) ViewFinder.findChildViewById(
                R.id.title,
                view
        );
        if (textView != null) {
            // Example: if the title is found but the list is not, i stays R.id.recyclerView and
            // the message names that ID.
            i = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(
                    R.id.recyclerView,
                    view
            );
            if (recyclerView != null) {
                i = R.id.caption;
                AppCompatTextView textView2 = (AppCompatTextView) ViewFinder.findChildViewById(
                        R.id.caption,
                        view
                );
                if (textView2 != null) {
                    return new ListSectionBinding(
                            (LinearLayout) view,
                            textView,
                            textView2,
                            recyclerView
                    );
                }
            }
        }

        // Reached only when a lookup returned null; if fail returns instead of throwing, bind
        // yields null.
        ErrorLogger.fail("Missing required view with ID: "
                .concat(view.getResources().getResourceName(i)));
        return null;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
