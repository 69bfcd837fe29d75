/*
 * Binds item_range once so an adapter or screen can reach the colour container, swatch, label and
 * both icons through final fields. Every inflate overload funnels into the three-argument one.
 * That overload inflates detached, adds the view to parent on request and calls bind. bind fetches
 * each child under the root in a fixed order through ViewFinder.findChildViewById and stops at the
 * first null. Only when all five are found does it build the binding, with the root cast to
 * LinearLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ua.callelix.intertop.R;

/**
 * View binding of item_range, a selectable row: an optional colour swatch in colorContainer, the label,
 * the check icon (visible when selected) and an end arrow.
 */
public final class ItemRangeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout colorContainer;

    @NonNull
    public final View swatch;

    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final AppCompatImageView checkIcon;

    @NonNull
    public final AppCompatImageView endIcon;

    public ItemRangeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout colorContainer, @NonNull View swatch, @NonNull AppCompatTextView labelText, @NonNull AppCompatImageView checkIcon, @NonNull AppCompatImageView endIcon) {
        this.rootView = rootView;
        this.colorContainer = colorContainer;
        this.swatch = swatch;
        this.labelText = labelText;
        this.checkIcon = checkIcon;
        this.endIcon = endIcon;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRangeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the XML root's layout_ attributes get no layout params and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // parent is used only to generate layout params; the caller must add the view itself.
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static ItemRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so bind gets the layout's root, not parent, whatever attachToParent
        // says.
        View root = inflater.inflate(R.layout.item_range, parent, false);
        // parent must be non-null here, or addView has no receiver.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRangeBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the failure message names the first missing one.
        int id;
        // Each break jumps past every later lookup straight to the failure line. For example, if
        // swatch is absent, labelText, checkIcon and endIcon are never searched.
        missingId: {
            id = R.id.colorContainer;
            FrameLayout colorContainer = ViewFinder.findChildViewById(id, rootView);
            if (colorContainer == null) {
                break missingId;
            }
            id = R.id.swatch;
            View swatch = ViewFinder.findChildViewById(id, rootView);
            if (swatch == null) {
                break missingId;
            }
            id = R.id.labelText;
            AppCompatTextView labelText = ViewFinder.findChildViewById(id, rootView);
            if (labelText == null) {
                break missingId;
            }
            id = R.id.checkIcon;
            AppCompatImageView checkIcon = ViewFinder.findChildViewById(id, rootView);
            if (checkIcon == null) {
                break missingId;
            }
            id = R.id.endIcon;
            AppCompatImageView endIcon = ViewFinder.findChildViewById(id, rootView);
            if (endIcon == null) {
                break missingId;
            }
            // Reached only when all five lookups returned non-null. The cast requires a
            // LinearLayout at the top of the view.
            return new ItemRangeBinding((LinearLayout) rootView, colorContainer, swatch, labelText, checkIcon, endIcon);
        }
        // getResourceName turns the stored int id into its full package:type/entry name for the
        // message.
        ErrorLogger.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // Reached only if ErrorLogger.fail returns normally.
        return null;
    }
}
