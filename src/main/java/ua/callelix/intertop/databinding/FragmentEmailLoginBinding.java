/*
 * Gives typed access to the seven views of the e-mail sign-in layout, resolved once by bind from a
 * view the caller has already inflated; no inflate method is offered here. Each child is looked up
 * through RequiredViews in field order, and the root is cast rather than looked up.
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
import ua.callelix.intertop.ui.views.input.label.PasswordTextField;

import ua.callelix.intertop.R;
import unnamed.RequiredViews;

/**
 * The views of fragment_email_login: sign-in by e-mail and password.
 */
public final class FragmentEmailLoginBinding implements ViewBinding {
    /**
     * The passed view itself, cast to LinearLayout in bind; getRoot hands it back typed only as
     * View.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final AppCompatImageView backButton;
    @NonNull
    public final EmailTextField emailField;
    @NonNull
    public final PasswordTextField passwordField;
    @NonNull
    public final AppCompatTextView errorText;
    @NonNull
    public final AppCompatTextView forgotPasswordText;
    @NonNull
    public final AppCompatButton submitButton;

    /**
     * Stores the views as given, without checks; bind is the path that resolves them from one
     * tree.
     */
    public FragmentEmailLoginBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView backButton, @NonNull EmailTextField emailField, @NonNull PasswordTextField passwordField, @NonNull AppCompatTextView errorText, @NonNull AppCompatTextView forgotPasswordText, @NonNull AppCompatButton submitButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.emailField = emailField;
        this.passwordField = passwordField;
        this.errorText = errorText;
        this.forgotPasswordText = forgotPasswordText;
        this.submitButton = submitButton;
    }

    /**
     * Finds each view by its id under [view]; a missing one stops binding.
     */
    @NonNull
    public static FragmentEmailLoginBinding bind(@NonNull View view) {
        // Lookups run in this order, so the first id RequiredViews cannot resolve is the one that
        // ends binding; the two custom text fields are found by id like any other view.
        AppCompatImageView backButton = RequiredViews.find(R.id.backButton, view);
        EmailTextField emailField = RequiredViews.find(R.id.emailField, view);
        PasswordTextField passwordField = RequiredViews.find(R.id.passwordField, view);
        AppCompatTextView errorText = RequiredViews.find(R.id.errorText, view);
        AppCompatTextView forgotPasswordText = RequiredViews.find(R.id.forgotPasswordText, view);
        AppCompatButton submitButton = RequiredViews.find(R.id.submitButton, view);
        // The cast throws ClassCastException if the layout root is not a LinearLayout.
        return new FragmentEmailLoginBinding((LinearLayout) view, backButton, emailField, passwordField, errorText, forgotPasswordText, submitButton);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
