/*
 * Holds typed references to the sign-up layout's views, so the screen reads them as fields instead
 * of searching by id. The static bind looks up every child by resource id under an already
 * inflated root. It then passes them, with that root cast to LinearLayout, to the constructor, and
 * getRoot hands the same root back. Nothing here inflates the layout, so the caller inflates it
 * first and passes its top view. Every field is final and set once, so a binding stays tied to the
 * view tree it was built from.
 */
package ua.callelix.intertop.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButtonToggleGroup;
import ua.callelix.intertop.ui.views.input.label.EmailTextField;
import ua.callelix.intertop.ui.views.input.label.PasswordTextField;
import ua.callelix.intertop.ui.views.input.label.PhoneTextField;

import ua.callelix.intertop.R;
import unnamed.RequiredViews;

/**
 * The views of fragment_sign_up: the registration form and the panel of its phone code step.
 */
public final class FragmentSignUpBinding implements ViewBinding {
    /**
     * The top view that bind received; it is never looked up by id, so it is not among the
     * fourteen children found there.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final AppCompatImageView backButton;
    @NonNull
    public final EmailTextField emailField;
    @NonNull
    public final PhoneTextField phoneField;
    @NonNull
    public final MaterialButtonToggleGroup toggleGroup;
    @NonNull
    public final AppCompatImageView agreementButton;
    @NonNull
    public final AppCompatTextView errorText;
    @NonNull
    public final AppCompatButton closeButton;
    @NonNull
    public final AppCompatButton submitButton;
    @NonNull
    public final AppCompatTextView loginText;
    @NonNull
    public final LinearLayout overlayLayout;
    @NonNull
    public final PasswordTextField passwordField;
    @NonNull
    public final AppCompatButton resendCodeButton;
    @NonNull
    public final AppCompatTextView helpButton;

    public FragmentSignUpBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout, @NonNull AppCompatImageView backButton, @NonNull EmailTextField emailField, @NonNull PhoneTextField phoneField, @NonNull MaterialButtonToggleGroup toggleGroup, @NonNull AppCompatImageView agreementButton, @NonNull AppCompatTextView errorText, @NonNull AppCompatButton closeButton, @NonNull AppCompatButton submitButton, @NonNull AppCompatTextView loginText, @NonNull LinearLayout overlayLayout, @NonNull PasswordTextField passwordField, @NonNull AppCompatButton resendCodeButton, @NonNull AppCompatTextView helpButton) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.backButton = backButton;
        this.emailField = emailField;
        this.phoneField = phoneField;
        this.toggleGroup = toggleGroup;
        this.agreementButton = agreementButton;
        this.errorText = errorText;
        this.closeButton = closeButton;
        this.submitButton = submitButton;
        this.loginText = loginText;
        this.overlayLayout = overlayLayout;
        this.passwordField = passwordField;
        this.resendCodeButton = resendCodeButton;
        this.helpButton = helpButton;
    }

    /**
     * Finds each view by its id under [view]; a missing one stops binding.
     */
    @NonNull
    public static FragmentSignUpBinding bind(@NonNull View view) {
        // All lookups run before the cast at the return, so a layout missing a child stops at that
        // child even when its root is not a LinearLayout.
        LinearLayout contentLayout = RequiredViews.find(R.id.contentLayout, view);
        AppCompatImageView backButton = RequiredViews.find(R.id.backButton, view);
        EmailTextField emailField = RequiredViews.find(R.id.emailField, view);
        PhoneTextField phoneField = RequiredViews.find(R.id.phoneField, view);
        MaterialButtonToggleGroup toggleGroup = RequiredViews.find(R.id.toggleGroup, view);
        AppCompatImageView agreementButton = RequiredViews.find(R.id.agreementButton, view);
        AppCompatTextView errorText = RequiredViews.find(R.id.errorText, view);
        AppCompatButton closeButton = RequiredViews.find(R.id.closeButton, view);
        AppCompatButton submitButton = RequiredViews.find(R.id.submitButton, view);
        AppCompatTextView loginText = RequiredViews.find(R.id.loginText, view);
        LinearLayout overlayLayout = RequiredViews.find(R.id.overlayLayout, view);
        PasswordTextField passwordField = RequiredViews.find(R.id.passwordField, view);
        AppCompatButton resendCodeButton = RequiredViews.find(R.id.resendCodeButton, view);
        AppCompatTextView helpButton = RequiredViews.find(R.id.helpButton, view);
        // A root of any other type makes this cast throw ClassCastException, after every child has
        // already been found.
        return new FragmentSignUpBinding((LinearLayout) view, contentLayout, backButton, emailField, phoneField, toggleGroup, agreementButton, errorText, closeButton, submitButton, loginText, overlayLayout, passwordField, resendCodeButton, helpButton);
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the root kept by the constructor, the very view bind was given, so adding it to
        // a parent or removing it moves the whole form.
        return rootView;
    }
}
