/*
 * Typed references to the six views of the password form, resolved by bind from a view the caller
 * inflates itself. Both password fields share the PasswordTextField type and differ only by id, so
 * swapping the ids of etPassword and etConfirmPassword in the layout would swap them here without
 * any error.
 */
package ua.callelix.intertop.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import ua.callelix.intertop.ui.views.input.label.PasswordTextField;

import ua.callelix.intertop.R;
import unnamed.RequiredViews;

/**
 * The views of fragment_password: the new password, its confirmation and the error of the request.
 */
public final class FragmentPasswordBinding implements ViewBinding {
    /**
     * The bound view itself, cast to LinearLayout; getRoot returns it as a plain View.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final PasswordTextField etPassword;
    @NonNull
    public final PasswordTextField etConfirmPassword;
    @NonNull
    public final AppCompatTextView tvError;
    @NonNull
    public final AppCompatButton submitButton;
    @NonNull
    public final AppCompatTextView tvCancel;

    /**
     * Assigns without checks; use bind to resolve the views from one tree.
     */
    public FragmentPasswordBinding(@NonNull LinearLayout rootView, @NonNull PasswordTextField etPassword, @NonNull PasswordTextField etConfirmPassword, @NonNull AppCompatTextView tvError, @NonNull AppCompatButton submitButton, @NonNull AppCompatTextView tvCancel) {
        this.rootView = rootView;
        this.etPassword = etPassword;
        this.etConfirmPassword = etConfirmPassword;
        this.tvError = tvError;
        this.submitButton = submitButton;
        this.tvCancel = tvCancel;
    }

    /**
     * Finds each view by its id under [view]; a missing one stops binding.
     */
    @NonNull
    public static FragmentPasswordBinding bind(@NonNull View view) {
        // Lookups go in field order, so when several views are missing, the earliest in this list
        // is the one that stops binding.
        PasswordTextField etPassword = RequiredViews.find(R.id.etPassword, view);
        PasswordTextField etConfirmPassword = RequiredViews.find(R.id.etConfirmPassword, view);
        AppCompatTextView tvError = RequiredViews.find(R.id.tvError, view);
        AppCompatButton submitButton = RequiredViews.find(R.id.submitButton, view);
        AppCompatTextView tvCancel = RequiredViews.find(R.id.tvCancel, view);
        // Throws ClassCastException if the layout root is not a LinearLayout.
        return new FragmentPasswordBinding((LinearLayout) view, etPassword, etConfirmPassword, tvError, submitButton, tvCancel);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
