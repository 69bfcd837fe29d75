/*
 * Holds typed references to the recipient layout: the root and seven text views for the name,
 * phones, IIN, address, a hint and the edit and change buttons. inflate builds the layout and
 * passes it to bind. bind looks up the ids in one loop and stops with a NullPointerException at
 * the first missing view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import ua.callelix.intertop.R;

/**
 * Views of recipient.xml: the checkout's recipient (name, phones, IIN, address, a hint) with its
 * edit and change buttons.
 */
public final class RecipientBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final AppCompatTextView nameView;
    @NonNull
    public final AppCompatTextView addressesView;
    @NonNull
    public final AppCompatTextView iinView;
    @NonNull
    public final AppCompatTextView addressView;
    @NonNull
    public final AppCompatTextView errorView;
    @NonNull
    public final AppCompatTextView editButton;
    @NonNull
    public final AppCompatTextView changeButton;

    public RecipientBinding(@NonNull LinearLayout root, @NonNull AppCompatTextView nameView, @NonNull AppCompatTextView addressesView, @NonNull AppCompatTextView iinView, @NonNull AppCompatTextView addressView, @NonNull AppCompatTextView errorView, @NonNull AppCompatTextView editButton, @NonNull AppCompatTextView changeButton) {
        this.root = root;
        this.nameView = nameView;
        this.addressesView = addressesView;
        this.iinView = iinView;
        this.addressView = addressView;
        this.errorView = errorView;
        this.editButton = editButton;
        this.changeButton = changeButton;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecipientBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates detached so the layout's own root is returned; attachToParent then adds it,
        // which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.recipient, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static RecipientBinding bind(@NonNull View view) {
        // The id order must match the constructor's parameters, since views[0] becomes nameView
        // and views[6] changeButton; reordering the ids would hand views to the wrong fields.
        int[] ids = {R.id.nameView, R.id.addressesView, R.id.iinView, R.id.addressView, R.id.errorView, R.id.editButton, R.id.changeButton};
        AppCompatTextView[] views = new AppCompatTextView[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // A null result passes the cast and is caught next; a view of another class under one
            // of these ids throws ClassCastException.
            views[i] = (AppCompatTextView) ViewFinder.findChildViewById(ids[i], view);
            if (views[i] == null) {
                // For example, without iinView the loop stops at i = 2 and the message names
                // iinView.
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
        }
        return new RecipientBinding((LinearLayout) view, views[0], views[1], views[2], views[3], views[4], views[5], views[6]);
    }
}
