/*
 * Wraps one fragment_settings inflation under a LinearLayout root: the toolbar icon, three option
 * rows, the language value text, and the biometric row with its divider, title and switch. inflate
 * creates the tree, and bind fetches the nine children through RequiredViews.find in declaration
 * order before building the binding. getRoot returns the root typed as View.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import ua.callelix.intertop.R;

/**
 * The views of fragment_settings: the back icon, three option rows (notifications, language with the
 * chosen one, sign-out) and the biometric sign-in row.
 */
public final class FragmentSettingsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final AppCompatImageView toolbarIcon;
    @NonNull
    public final LinearLayout topOptionLayout;
    @NonNull
    public final LinearLayout middleOptionLayout;
    @NonNull
    public final AppCompatTextView languageValue;
    @NonNull
    public final LinearLayout bottomOptionLayout;
    @NonNull
    public final LinearLayout biometricLayout;
    /**
     * Typed as a plain View, so any view class with this id is accepted.
     */
    @NonNull
    public final View biometricDivider;
    @NonNull
    public final AppCompatTextView biometricTitle;
    @NonNull
    public final SwitchCompat biometricSwitch;

    /**
     * Four parameters are LinearLayout and two are AppCompatTextView, so swapped arguments of the
     * same type still compile. Keep the order of the fields.
     */
    public FragmentSettingsBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView toolbarIcon, @NonNull LinearLayout topOptionLayout, @NonNull LinearLayout middleOptionLayout, @NonNull AppCompatTextView languageValue, @NonNull LinearLayout bottomOptionLayout, @NonNull LinearLayout biometricLayout, @NonNull View biometricDivider, @NonNull AppCompatTextView biometricTitle, @NonNull SwitchCompat biometricSwitch) {
        this.root = root;
        this.toolbarIcon = toolbarIcon;
        this.topOptionLayout = topOptionLayout;
        this.middleOptionLayout = middleOptionLayout;
        this.languageValue = languageValue;
        this.bottomOptionLayout = bottomOptionLayout;
        this.biometricLayout = biometricLayout;
        this.biometricDivider = biometricDivider;
        this.biometricTitle = biometricTitle;
        this.biometricSwitch = biometricSwitch;
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are dropped and the view stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params, and attaching is done by hand. parent must be
        // non-null when attachToParent is true.
        View view = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Finds each view by its id under [view]; a missing one stops binding.
     */
    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View view) {
        // Lookups run top to bottom. Once an earlier find stops binding, the views later in the
        // list are never looked up, so the first missing view in this order is the one met.
        AppCompatImageView toolbarIcon = RequiredViews.find(R.id.toolbarIcon, view);
        LinearLayout topOptionLayout = RequiredViews.find(R.id.topOptionLayout, view);
        LinearLayout middleOptionLayout = RequiredViews.find(R.id.middleOptionLayout, view);
        AppCompatTextView languageValue = RequiredViews.find(R.id.languageValue, view);
        LinearLayout bottomOptionLayout = RequiredViews.find(R.id.bottomOptionLayout, view);
        LinearLayout biometricLayout = RequiredViews.find(R.id.biometricLayout, view);
        View biometricDivider = RequiredViews.find(R.id.biometricDivider, view);
        AppCompatTextView biometricTitle = RequiredViews.find(R.id.biometricTitle, view);
        SwitchCompat biometricSwitch = RequiredViews.find(R.id.biometricSwitch, view);
        // Throws ClassCastException if the layout's root element is not a LinearLayout.
        return new FragmentSettingsBinding((LinearLayout) view, toolbarIcon, topOptionLayout, middleOptionLayout, languageValue, bottomOptionLayout, biometricLayout, biometricDivider, biometricTitle, biometricSwitch);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
