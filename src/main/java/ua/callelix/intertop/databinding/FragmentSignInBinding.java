/*
 * Typed references to the eighteen views of the sign-in layout, resolved by bind from a view the
 * caller has already inflated. The layout carries fields for both sign-in ways: layoutEmail,
 * tfEmail and tfPassword for e-mail, and layoutPhone, tfPhone and tfCode for phone. The toggle
 * group, buttons and error text are single fields that serve both. Nothing in this class shows or
 * hides either group. bind looks up each of the seventeen children through RequiredViews in field
 * order and casts the root to FrameLayout.
 */
package ua.callelix.intertop.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButtonToggleGroup;
import ua.callelix.intertop.ui.views.input.label.DefaultTextField;
import ua.callelix.intertop.ui.views.input.label.EmailTextField;
import ua.callelix.intertop.ui.views.input.label.PasswordTextField;
import ua.callelix.intertop.ui.views.input.label.PhoneTextField;

import ua.callelix.intertop.R;
import unnamed.RequiredViews;

/**
 * The views of fragment_sign_in: sign-in by e-mail and password or by phone, and the links to the
 * other auth screens.
 */
public final class FragmentSignInBinding implements ViewBinding {
    /**
     * getRoot returns this frame, while content is a separate LinearLayout that bind looks up as a
     * child by id.
     */
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final AppCompatImageView ivClose;
    /**
     * Only a reference; this class reads none of its state.
     */
    @NonNull
    public final MaterialButtonToggleGroup tgSignInMethod;
    @NonNull
    public final LinearLayout layoutEmail;
    @NonNull
    public final EmailTextField tfEmail;
    @NonNull
    public final PasswordTextField tfPassword;
    @NonNull
    public final AppCompatTextView tvForgotPassword;
    @NonNull
    public final LinearLayout layoutPhone;
    @NonNull
    public final PhoneTextField tfPhone;
    /**
     * Typed as DefaultTextField, unlike the other input fields, which each have their own specific
     * type.
     */
    @NonNull
    public final DefaultTextField tfCode;
    @NonNull
    public final AppCompatButton btnLoginWithPassword;
    /**
     * A single error view for both sign-in ways; the binding keeps no separate one per group.
     */
    @NonNull
    public final AppCompatTextView tvError;
    @NonNull
    public final AppCompatButton btnSignIn;
    @NonNull
    public final AppCompatImageView ivGoogle;
    @NonNull
    public final AppCompatButton btnSignUp;
    @NonNull
    public final AppCompatButton btnSkip;
    @NonNull
    public final AppCompatTextView tvHelp;

    /**
     * Assigns all eighteen references as given, in declaration order. It resolves and checks
     * nothing, so bind is the path that ensures the views come from one tree.
     */
    public FragmentSignInBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout content, @NonNull AppCompatImageView ivClose, @NonNull MaterialButtonToggleGroup tgSignInMethod, @NonNull LinearLayout layoutEmail, @NonNull EmailTextField tfEmail, @NonNull PasswordTextField tfPassword, @NonNull AppCompatTextView tvForgotPassword, @NonNull LinearLayout layoutPhone, @NonNull PhoneTextField tfPhone, @NonNull DefaultTextField tfCode, @NonNull AppCompatButton btnLoginWithPassword, @NonNull AppCompatTextView tvError, @NonNull AppCompatButton btnSignIn, @NonNull AppCompatImageView ivGoogle, @NonNull AppCompatButton btnSignUp, @NonNull AppCompatButton btnSkip, @NonNull AppCompatTextView tvHelp) {
        this.rootView = rootView;
        this.content = content;
        this.ivClose = ivClose;
        this.tgSignInMethod = tgSignInMethod;
        this.layoutEmail = layoutEmail;
        this.tfEmail = tfEmail;
        this.tfPassword = tfPassword;
        this.tvForgotPassword = tvForgotPassword;
        this.layoutPhone = layoutPhone;
        this.tfPhone = tfPhone;
        this.tfCode = tfCode;
        this.btnLoginWithPassword = btnLoginWithPassword;
        this.tvError = tvError;
        this.btnSignIn = btnSignIn;
        this.ivGoogle = ivGoogle;
        this.btnSignUp = btnSignUp;
        this.btnSkip = btnSkip;
        this.tvHelp = tvHelp;
    }

    /**
     * Finds each view by its id under [view]; a missing one stops binding.
     */
    @NonNull
    public static FragmentSignInBinding bind(@NonNull View view) {
        // Lookups run in field order, so with several ids missing, the earliest one here stops
        // binding; the root is not among them, since it is the passed view.
        LinearLayout content = RequiredViews.find(R.id.content, view);
        AppCompatImageView ivClose = RequiredViews.find(R.id.ivClose, view);
        MaterialButtonToggleGroup tgSignInMethod = RequiredViews.find(R.id.tgSignInMethod, view);
        LinearLayout layoutEmail = RequiredViews.find(R.id.layoutEmail, view);
        EmailTextField tfEmail = RequiredViews.find(R.id.tfEmail, view);
        PasswordTextField tfPassword = RequiredViews.find(R.id.tfPassword, view);
        AppCompatTextView tvForgotPassword = RequiredViews.find(R.id.tvForgotPassword, view);
        LinearLayout layoutPhone = RequiredViews.find(R.id.layoutPhone, view);
        PhoneTextField tfPhone = RequiredViews.find(R.id.tfPhone, view);
        DefaultTextField tfCode = RequiredViews.find(R.id.tfCode, view);
        AppCompatButton btnLoginWithPassword = RequiredViews.find(R.id.btnLoginWithPassword, view);
        AppCompatTextView tvError = RequiredViews.find(R.id.tvError, view);
        AppCompatButton btnSignIn = RequiredViews.find(R.id.btnSignIn, view);
        AppCompatImageView ivGoogle = RequiredViews.find(R.id.ivGoogle, view);
        AppCompatButton btnSignUp = RequiredViews.find(R.id.btnSignUp, view);
        AppCompatButton btnSkip = RequiredViews.find(R.id.btnSkip, view);
        AppCompatTextView tvHelp = RequiredViews.find(R.id.tvHelp, view);
        // The cast throws ClassCastException if the layout root is not a FrameLayout.
        return new FragmentSignInBinding((FrameLayout) view, content, ivClose, tgSignInMethod, layoutEmail, tfEmail, tfPassword, tvForgotPassword, layoutPhone, tfPhone, tfCode, btnLoginWithPassword, tvError, btnSignIn, ivGoogle, btnSignUp, btnSkip, tvHelp);
    }

    /**
     * getRoot returns the frame typed only as View, unlike the narrower field.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
