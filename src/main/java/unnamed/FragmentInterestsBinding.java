/*
 * Inflates the interests layout and binds its root, the content container, two nested
 * sub-bindings, the error text and the save button. bind finds each view by id in order; for
 * genders and styles it finds the included view first and then builds that block's own binding
 * from it, so a view missing inside either block is handled by that binding's bind rather than
 * here. Every inflate overload funnels into the three-argument one, then into bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ua.callelix.intertop.R;

/**
 * View binding of fragment_interests: content holds the gender categories block (genders) and the
 * clothing styles block (styles); the error text and the save button sit below.
 */
public final class FragmentInterestsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final InterestsGendersBinding genders;

    @NonNull
    public final InterestsStylesBinding styles;

    @NonNull
    public final AppCompatTextView errorText;

    @NonNull
    public final AppCompatButton saveButton;

    public FragmentInterestsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content, @NonNull InterestsGendersBinding genders, @NonNull InterestsStylesBinding styles, @NonNull AppCompatTextView errorText, @NonNull AppCompatButton saveButton) {
        this.rootView = rootView;
        this.content = content;
        this.genders = genders;
        this.styles = styles;
        this.errorText = errorText;
        this.saveButton = saveButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInterestsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Same as passing attachToParent false: parent gives layout params only.
     */
    @NonNull
    public static FragmentInterestsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static FragmentInterestsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation; the optional attach below requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_interests, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInterestsBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the failure message names the first missing one.
        int id;
        missingId: {
            id = R.id.content;
            LinearLayout content = ViewFinder.findChildViewById(id, rootView);
            if (content == null) {
                break missingId;
            }
            id = R.id.genders;
            // Found as a plain View because it is the root of a nested layout; a null here means
            // that block itself is absent.
            View gendersView = ViewFinder.findChildViewById(id, rootView);
            if (gendersView == null) {
                break missingId;
            }
            // Lookups inside the genders block happen in InterestsGendersBinding.bind, after the
            // genders view is confirmed present and before styles is looked up.
            InterestsGendersBinding genders = InterestsGendersBinding.bind(gendersView);
            id = R.id.styles;
            View stylesView = ViewFinder.findChildViewById(id, rootView);
            if (stylesView == null) {
                break missingId;
            }
            // Same two-step pattern as genders: the styles view is checked here, its children
            // inside InterestsStylesBinding.bind.
            InterestsStylesBinding styles = InterestsStylesBinding.bind(stylesView);
            id = R.id.errorText;
            AppCompatTextView errorText = ViewFinder.findChildViewById(id, rootView);
            if (errorText == null) {
                break missingId;
            }
            id = R.id.saveButton;
            AppCompatButton saveButton = ViewFinder.findChildViewById(id, rootView);
            if (saveButton == null) {
                break missingId;
            }
            // The root must be a LinearLayout for this cast to succeed.
            return new FragmentInterestsBinding((LinearLayout) rootView, content, genders, styles, errorText, saveButton);
        }
        // id names the first missing view of this layout, for example R.id.styles when genders is
        // present but styles is not; failures inside the nested binds are not reported here.
        ErrorLogger.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // Reached only if ErrorLogger.fail returns; the caller then receives null.
        return null;
    }
}
