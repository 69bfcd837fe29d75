/*
 * Gathers eight views of one layout into final fields so callers reach them without repeated
 * lookups; the constructor takes the views ready-made and getRoot gives the outer LinearLayout to
 * the ViewBinding contract.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the selection bottom sheet (title, message, content container and two
 * buttons); every field is non-null and fixed at construction. SelectionBottomSheet looks the
 * views up itself.
 */
public final class TagViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final Space space;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TextView message;
    @NonNull
    public final View divider;
    @NonNull
    public final AppCompatButton firstButton;
    @NonNull
    public final AppCompatButton secondButton;
    @NonNull
    public final TextView title;

    /**
     * Stores each argument as given, in parameter order; nothing is inflated or searched here, so
     * which views belong together is up to the caller.
     */
    public TagViewBinding(@NonNull LinearLayout root, @NonNull Space space, @NonNull FrameLayout container, @NonNull TextView message, @NonNull View divider, @NonNull AppCompatButton firstButton, @NonNull AppCompatButton secondButton, @NonNull TextView title) {
        this.root = root;
        this.space = space;
        this.container = container;
        this.message = message;
        this.divider = divider;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the stored root field, the same object on every call, for code that attaches or
        // shows the whole layout.
        return this.root;
    }
}
