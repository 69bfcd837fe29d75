/*
 * Typed references to the four child views of the password restore form and its root, resolved by
 * bind from a view the caller inflates. Lookups go through RequiredViews one by one in field
 * order, and the root is cast rather than found.
 */
package ua.callelix.intertop.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import ua.callelix.intertop.ui.views.input.label.EmailTextField;

import ua.callelix.intertop.R;
import unnamed.RequiredViews;

/**
 * The views of fragment_restore_password: the e-mail that gets the restore link.
 */
public final class FragmentRestorePasswordBinding implements ViewBinding {
    /**
     * The passed view itself as a LinearLayout; getRoot returns it as a plain View.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final AppCompatImageView backButton;
    @NonNull
    public final EmailTextField emailField;
    @NonNull
    public final AppCompatButton submitButton;
    @NonNull
    public final AppCompatTextView switchButton;

    /**
     * Stores the views as given; no lookups or checks happen here.
     */
    public FragmentRestorePasswordBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView backButton, @NonNull EmailTextField emailField, @NonNull AppCompatButton submitButton, @NonNull AppCompatTextView switchButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.emailField = emailField;
        this.submitButton = submitButton;
        this.switchButton = switchButton;
    }

    /**
     * Finds each view by its id under [view]; a missing one stops binding.
     */
    @NonNull
    public static FragmentRestorePasswordBinding bind(@NonNull View view) {
        // The order of lookups decides which missing id stops binding first: backButton is checked
        // before emailField, and so on down the list.
        AppCompatImageView backButton = RequiredViews.find(R.id.backButton, view);
        EmailTextField emailField = RequiredViews.find(R.id.emailField, view);
        AppCompatButton submitButton = RequiredViews.find(R.id.submitButton, view);
        AppCompatTextView switchButton = RequiredViews.find(R.id.switchButton, view);
        // Throws ClassCastException if the layout root is not a LinearLayout.
        return new FragmentRestorePasswordBinding((LinearLayout) view, backButton, emailField, submitButton, switchButton);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
