/*
 * Holds typed references to the root LinearLayout of fragment_payment_types and fourteen of its
 * descendants: a title, two lists, seven views whose ids begin with bonus, an amount error text,
 * two price texts and a continue button. Either inflate overload builds the tree and hands it to
 * bind, which runs fourteen lookups in constructor order inside the labeled block missingId. Any
 * null breaks out to a single failure report naming the missing id, so the constructor is reached
 * only with all fourteen views. The constructor just stores the references, and getRoot returns
 * the root bind was given.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import ua.callelix.intertop.R;

/**
 * View binding of fragment_payment_types: the payment step: payment types, certificates, bonuses and the sums.
 */
public final class FragmentPaymentTypesBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final RecyclerView paymentTypesList;

    @NonNull
    public final RecyclerView certificatesList;

    @NonNull
    public final LinearLayout bonusContainer;

    @NonNull
    public final AppCompatTextView bonusTitle;

    @NonNull
    public final AppCompatImageView bonusIcon;

    @NonNull
    public final AppCompatTextView bonusDescription;

    @NonNull
    public final AppCompatEditText bonusAmountField;

    @NonNull
    public final AppCompatTextView bonusMaxAmount;
    @NonNull
    public final AppCompatTextView amountError;

    @NonNull
    public final AppCompatTextView bonusStatusText;

    @NonNull
    public final AppCompatTextView totalPrice;

    @NonNull
    public final AppCompatTextView remainderPrice;

    @NonNull
    public final AppCompatButton continueButton;

    /**
     * Takes the root first and then the fourteen children in the same order bind finds them, and
     * stores them without checks.
     */
    public FragmentPaymentTypesBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView titleText, @NonNull RecyclerView paymentTypesList, @NonNull RecyclerView certificatesList, @NonNull LinearLayout bonusContainer, @NonNull AppCompatTextView bonusTitle, @NonNull AppCompatImageView bonusIcon, @NonNull AppCompatTextView bonusDescription, @NonNull AppCompatEditText bonusAmountField, @NonNull AppCompatTextView bonusMaxAmount, @NonNull AppCompatTextView amountError, @NonNull AppCompatTextView bonusStatusText, @NonNull AppCompatTextView totalPrice, @NonNull AppCompatTextView remainderPrice, @NonNull AppCompatButton continueButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.paymentTypesList = paymentTypesList;
        this.certificatesList = certificatesList;
        this.bonusContainer = bonusContainer;
        this.bonusTitle = bonusTitle;
        this.bonusIcon = bonusIcon;
        this.bonusDescription = bonusDescription;
        this.bonusAmountField = bonusAmountField;
        this.bonusMaxAmount = bonusMaxAmount;
        this.amountError = amountError;
        this.bonusStatusText = bonusStatusText;
        this.totalPrice = totalPrice;
        this.remainderPrice = remainderPrice;
        this.continueButton = continueButton;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Narrows the ViewBinding return type to LinearLayout so callers can use the root without
        // a cast.
        return rootView;
    }

    @NonNull
    public static FragmentPaymentTypesBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the root is neither attached nor given layout params from
        // one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPaymentTypesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the inflater uses parent only to build layout params for
        // the root; the addView below does any attaching and needs parent non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_payment_types, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPaymentTypesBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the failure message names the first missing one.
        int id;
        // Every break missingId jumps past the return at the end of this block to the failure
        // report, with id still holding the id being searched, and the lookups after it are
        // skipped.
        missingId: {
            id = R.id.titleText;
            AppCompatTextView titleText = ViewFinder.findChildViewById(id, rootView);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.paymentTypesList;
            RecyclerView paymentTypesList = ViewFinder.findChildViewById(id, rootView);
            if (paymentTypesList == null) {
                break missingId;
            }
            id = R.id.certificatesList;
            RecyclerView certificatesList = ViewFinder.findChildViewById(id, rootView);
            if (certificatesList == null) {
                break missingId;
            }
            id = R.id.bonusContainer;
            LinearLayout bonusContainer = ViewFinder.findChildViewById(id, rootView);
            if (bonusContainer == null) {
                break missingId;
            }
            id = R.id.bonusTitle;
            AppCompatTextView bonusTitle = ViewFinder.findChildViewById(id, rootView);
            if (bonusTitle == null) {
                break missingId;
            }
            id = R.id.bonusIcon;
            AppCompatImageView bonusIcon = ViewFinder.findChildViewById(id, rootView);
            if (bonusIcon == null) {
                break missingId;
            }
            id = R.id.bonusDescription;
            AppCompatTextView bonusDescription = ViewFinder.findChildViewById(id, rootView);
            if (bonusDescription == null) {
                break missingId;
            }
            // For example, if every view up to bonusDescription is found and bonusAmountField is
            // not, the block is left here with id equal to R.id.bonusAmountField; the failure
            // message names that view, and bonusMaxAmount through continueButton are never
            // searched.
            id = R.id.bonusAmountField;
            AppCompatEditText bonusAmountField = ViewFinder.findChildViewById(id, rootView);
            if (bonusAmountField == null) {
                break missingId;
            }
            id = R.id.bonusMaxAmount;
            AppCompatTextView bonusMaxAmount = ViewFinder.findChildViewById(id, rootView);
            if (bonusMaxAmount == null) {
                break missingId;
            }
            // amountError sits between bonusMaxAmount and bonusStatusText in both the lookup order
            // and the constructor's parameters; all three are AppCompatTextView, so reordering one
            // list without the other still compiles but puts views in the wrong fields.
            id = R.id.amountError;
            AppCompatTextView amountError = ViewFinder.findChildViewById(id, rootView);
            if (amountError == null) {
                break missingId;
            }
            id = R.id.bonusStatusText;
            AppCompatTextView bonusStatusText = ViewFinder.findChildViewById(id, rootView);
            if (bonusStatusText == null) {
                break missingId;
            }
            id = R.id.totalPrice;
            AppCompatTextView totalPrice = ViewFinder.findChildViewById(id, rootView);
            if (totalPrice == null) {
                break missingId;
            }
            id = R.id.remainderPrice;
            AppCompatTextView remainderPrice = ViewFinder.findChildViewById(id, rootView);
            if (remainderPrice == null) {
                break missingId;
            }
            id = R.id.continueButton;
            AppCompatButton continueButton = ViewFinder.findChildViewById(id, rootView);
            if (continueButton == null) {
                break missingId;
            }
            // Reached only when all fourteen lookups returned views; the root is cast to
            // LinearLayout, which throws a ClassCastException for any other root type.
            return new FragmentPaymentTypesBinding((LinearLayout) rootView, titleText, paymentTypesList, certificatesList, bonusContainer, bonusTitle, bonusIcon, bonusDescription, bonusAmountField, bonusMaxAmount, amountError, bonusStatusText, totalPrice, remainderPrice, continueButton);
        }
        // getResourceName turns the stored id into its full resource name for the message; if
        // ErrorLogger.fail returns, null is returned.
        ErrorLogger.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
