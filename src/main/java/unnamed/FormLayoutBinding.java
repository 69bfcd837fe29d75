/*
 * View binding for a form layout. bind looks up each required child of the given root by resource
 * id, in a fixed order, and stops at the first view it can't find: it reports that view's resource
 * name through ErrorLogger.fail and then returns null. When every lookup succeeds, the constructor
 * stores the views as final fields, with the root ConstraintLayout returned by getRoot. Three
 * containers (nameFieldContainer, surnameFieldContainer and contactsScrollContainer) must be
 * present for bind to succeed, but the binding does not keep them.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import ua.callelix.intertop.R;

import ua.callelix.intertop.ui.views.IntertopHeaderView;
import ua.callelix.intertop.ui.views.button.radio.ActivatedRadioButton;
import ua.callelix.intertop.ui.views.input.label.DefaultTextField;
import ua.callelix.intertop.ui.views.input.label.PhoneTextField;

/**
 * When built through bind, every field is non-null, because bind returns before construction if
 * any lookup fails; the constructor itself checks nothing.
 */
public final class FormLayoutBinding implements ViewBinding {
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final AppCompatButton submitButton;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final DefaultTextField emailField;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final AppCompatButton cancelButton;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final DefaultTextField nameField;
    @NonNull
    public final DefaultTextField surnameField;
    @NonNull
    public final PhoneTextField phoneField;
    @NonNull
    public final AppCompatButton continueButton;
    @NonNull
    public final DefaultTextField addressField;
    @NonNull
    public final ActivatedRadioButton maleRadioButton;
    @NonNull
    public final ActivatedRadioButton femaleRadioButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final IntertopHeaderView headerView;
    /**
     * The same object as the view passed to bind, and the one getRoot returns.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Parameter order must match the call in bind: several parameters share a type (three
     * AppCompatButton, four DefaultTextField, two AppCompatTextView), so a swap would compile
     * without error and bind the wrong views.
     */
    public FormLayoutBinding(
            @NonNull final RadioGroup radioGroup,
            @NonNull final AppCompatButton submitButton,
            @NonNull final AppBarLayout appBarLayout,
            @NonNull final DefaultTextField emailField,
            @NonNull final LinearLayout contentLayout,
            @NonNull final AppCompatButton cancelButton,
            @NonNull final AppCompatTextView titleText,
            @NonNull final AppCompatTextView subtitleText,
            @NonNull final DefaultTextField nameField,
            @NonNull final DefaultTextField surnameField,
            @NonNull final PhoneTextField phoneField,
            @NonNull final AppCompatButton continueButton,
            @NonNull final DefaultTextField addressField,
            @NonNull final ActivatedRadioButton maleRadioButton,
            @NonNull final ActivatedRadioButton femaleRadioButton,
            @NonNull final RecyclerView recyclerView,
            @NonNull final IntertopHeaderView headerView,
            @NonNull final ConstraintLayout rootLayout
    ) {
        this.radioGroup = radioGroup;
        this.submitButton = submitButton;
        this.appBarLayout = appBarLayout;
        this.emailField = emailField;
        this.contentLayout = contentLayout;
        this.cancelButton = cancelButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.nameField = nameField;
        this.surnameField = surnameField;
        this.phoneField = phoneField;
        this.continueButton = continueButton;
        this.addressField = addressField;
        this.maleRadioButton = maleRadioButton;
        this.femaleRadioButton = femaleRadioButton;
        this.recyclerView = recyclerView;
        this.headerView = headerView;
        this.rootLayout = rootLayout;
    }

    /**
     * Returns the view given to bind, already narrowed to ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static FormLayoutBinding bind(@NonNull final View view) {
        final RadioGroup radioGroup;
        radioGroup = (RadioGroup) ViewFinder.findChildViewById(R.id.radioGroup, view);
        if (radioGroup == null) {
            // The name comes from the root view's Resources in the usual package:type/entry form,
            // so the message names the missing id in full and not just the number.
            ErrorLogger.fail("Missing required view with ID: " + view.getResources().getResourceName(R.id.radioGroup));
            return null;
        }

        // Reached only once radioGroup has been found; when several views are missing, only the
        // earliest in this sequence appears in the message.
        final AppCompatButton submitButton;
        submitButton = (AppCompatButton) ViewFinder.findChildViewById(R.id.submitButton, view);
        if (submitButton == null) {
            ErrorLogger.fail("Missing required view with ID: " + view.getResources().getResourceName(R.id.submitButton));
            return null;
        }

        final AppBarLayout appBarLayout;
        appBarLayout = (AppBarLayout) ViewFinder.findChildViewById(R.id.appBarLayout, view);
        if (appBarLayout == null) {
            ErrorLogger.fail("Missing required view with ID: " + view.getResources().getResourceName(R.id.appBarLayout));
            return null;
        }

        // emailField, nameField, surnameField and addressField are all cast to DefaultTextField,
        // so if the layout puts their ids on the wrong fields of that class, the casts still
        // succeed.
        final DefaultTextField emailField;
        emailField = (DefaultTextField) ViewFinder.findChildViewById(R.id.emailField, view);
        if (emailField == null) {
            ErrorLogger.fail("Missing required view with ID: " + view.getResources().getResourceName(R.id.emailField));
            return null;
        }

        final LinearLayout contentLayout;
        contentLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.contentLayout, view);
        if (contentLayout == null) {
            ErrorLogger.fail("Missing required view with ID: " + view.getResources().getResourceName(R.id.contentLayout));
            return null;
        }

        // submitButton, cancelButton and continueButton all share AppCompatButton, so only their
        // ids tell them apart here.
        final AppCompatButton cancelButton;
        cancelButton = (AppCompatButton) ViewFinder.findChildViewById(R.id.cancelButton, view);
        if (cancelButton == null) {
            ErrorLogger.fail("Missing required view with ID: " + view.getResources().getResourceName(R.id.cancelButton));
            return null;
        }

        // titleText and subtitleText are both AppCompatTextView and differ only by id.
        final AppCompatTextView titleText;
        titleText = (AppCompatTextView) ViewFinder.findChildViewById(R.id.titleText, view);
        if (titleText == null) {
            ErrorLogger.fail("Missing required view with ID: " + view.getResources().getResourceName(R.id.titleText));
            return null;
        }

        final AppCompatTextView subtitleText;
        subtitleText = (AppCompatTextView) ViewFinder.findChildViewById(R.id.subtitleText, view);
        if (subtitleText == null) {
            ErrorLogger.fail("Missing required view with ID: " + view.getResources().getResourceName(R.id.subtitleText));
            return null;
        }

        final DefaultTextField nameField;
        nameField = (DefaultTextField) ViewFinder.findChildViewById(R.id.nameField, view);
        if (nameField == null) {
            ErrorLogger.fail("Missing required view with ID: " + view.getResources().getResourceName(R.id.nameField));
            return null;
        }

        // This container must exist for bind to succeed, yet it is only checked and never passed
        // to the constructor, so the binding gives no access to it.
        final ConstraintLayout nameFieldContainer;
        nameFieldContainer = (ConstraintLayout) ViewFinder.findChildViewById(R.id.nameFieldContainer, view);
        if (nameFieldContainer == null) {
            ErrorLogger.fail("Missing required view with ID: " + view.getResources().getResourceName(R.id.nameFieldContainer));
            return null;
        }

        final DefaultTextField surnameField;
        surnameField = (DefaultTextField) ViewFinder.findChildViewById(R.id.surnameField, view);
        if (surnameField == null) {
            ErrorLogger.fail("Missing required view with ID: " + view.getResources().getResourceName(R.id.surnameField));
            return null;
        }

        // Checked for presence only, like nameFieldContainer, and it is also left out of the
        // binding.
        final LinearLayout surnameFieldContainer;
        surnameFieldContainer = (LinearLayout) ViewFinder.findChildViewById(R.id.surnameFieldContainer, view);
        if (surnameFieldContainer == null) {
            ErrorLogger.fail("Missing required view with ID: " + view.getResources().getResourceName(R.id.surnameFieldContainer));
            return null;
        }

        // Cast to PhoneTextField, not to DefaultTextField like the other input fields; any other
        // class under this id throws at the cast.
        final PhoneTextField phoneField;
        phoneField = (PhoneTextField) ViewFinder.findChildViewById(R.id.phoneField, view);
        if (phoneField == null) {
            ErrorLogger.fail("Missing required view with ID: " + view.getResources().getResourceName(R.id.phoneField));
            return null;
        }

        final AppCompatButton continueButton;
        continueButton = (AppCompatButton) ViewFinder.findChildViewById(R.id.continueButton, view);
        if (continueButton == null) {
            ErrorLogger.fail("Missing required view with ID: " + view.getResources().getResourceName(R.id.continueButton));
            return null;
        }

        // The third container that is checked but not stored; a layout without it makes bind fail
        // even though no field refers to it.
        final NestedScrollView contactsScrollContainer;
        contactsScrollContainer = (NestedScrollView) ViewFinder.findChildViewById(R.id.contactsScrollContainer, view);
        if (contactsScrollContainer == null) {
            ErrorLogger.fail("Missing required view with ID: " + view.getResources().getResourceName(R.id.contactsScrollContainer));
            return null;
        }

        final DefaultTextField addressField;
        addressField = (DefaultTextField) ViewFinder.findChildViewById(R.id.addressField, view);
        if (addressField == null) {
            ErrorLogger.fail("Missing required view with ID: " + view.getResources().getResourceName(R.id.addressField));
            return null;
        }

        // Both radio buttons must be ActivatedRadioButton, and bind neither groups them nor
        // selects one; it only finds them.
        final ActivatedRadioButton maleRadioButton;
        maleRadioButton = (ActivatedRadioButton) ViewFinder.findChildViewById(R.id.maleRadioButton, view);
        if (maleRadioButton == null) {
            ErrorLogger.fail("Missing required view with ID: " + view.getResources().getResourceName(R.id.maleRadioButton));
            return null;
        }

        final ActivatedRadioButton femaleRadioButton;
        femaleRadioButton = (ActivatedRadioButton) ViewFinder.findChildViewById(R.id.femaleRadioButton, view);
        if (femaleRadioButton == null) {
            ErrorLogger.fail("Missing required view with ID: " + view.getResources().getResourceName(R.id.femaleRadioButton));
            return null;
        }

        // bind only finds the list; it sets no adapter or layout manager here.
        final RecyclerView recyclerView;
        recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.recyclerView, view);
        if (recyclerView == null) {
            ErrorLogger.fail("Missing required view with ID: " + view.getResources().getResourceName(R.id.recyclerView));
            return null;
        }

        // The last lookup; once it passes, the only step that can still fail is the root cast
        // below.
        final IntertopHeaderView headerView;
        headerView = (IntertopHeaderView) ViewFinder.findChildViewById(R.id.headerView, view);
        if (headerView == null) {
            ErrorLogger.fail("Missing required view with ID: " + view.getResources().getResourceName(R.id.headerView));
            return null;
        }

        // The root is not looked up. The cast expects the given view itself to be a
        // ConstraintLayout and throws ClassCastException otherwise.
        final ConstraintLayout rootLayout = (ConstraintLayout) view;
        // Arguments are passed in the constructor's parameter order; the containers checked above
        // are not included.
        return new FormLayoutBinding(
                radioGroup,
                submitButton,
                appBarLayout,
                emailField,
                contentLayout,
                cancelButton,
                titleText,
                subtitleText,
                nameField,
                surnameField,
                phoneField,
                continueButton,
                addressField,
                maleRadioButton,
                femaleRadioButton,
                recyclerView,
                headerView,
                rootLayout
        );
    }
}
