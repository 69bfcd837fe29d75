/*
 * Wraps the inflated order_details_recipient layout, giving its LinearLayout root and four text
 * views. The only inflate overload takes all three arguments and passes the new root to bind. bind
 * fetches each child through RequiredViews.find and builds the binding from them.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import ua.callelix.intertop.R;

/**
 * Views of order_details_recipient.xml, the recipient block of an order card.
 */
public final class OrderDetailsRecipientBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final AppCompatTextView fullName;
    @NonNull
    public final AppCompatTextView contacts;
    @NonNull
    public final AppCompatTextView email;
    @NonNull
    public final AppCompatTextView note;

    public OrderDetailsRecipientBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView fullName, @NonNull AppCompatTextView contacts, @NonNull AppCompatTextView email, @NonNull AppCompatTextView note) {
        this.rootView = rootView;
        this.fullName = fullName;
        this.contacts = contacts;
        this.email = email;
        this.note = note;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderDetailsRecipientBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params while inflate returns the root itself. Attaching is
        // done separately and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.order_details_recipient, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child by id; a missing one fails with its resource name.
     */
    @NonNull
    public static OrderDetailsRecipientBinding bind(@NonNull View rootView) {
        // Java evaluates these arguments left to right, so the root cast is checked first, then
        // fullName, contacts, email and note are looked up in that order.
        return new OrderDetailsRecipientBinding(
                (LinearLayout) rootView,
                RequiredViews.find(R.id.fullName, rootView),
                RequiredViews.find(R.id.contacts, rootView),
                RequiredViews.find(R.id.email, rootView),
                RequiredViews.find(R.id.note, rootView));
    }
}
