/*
 * Wraps one inflation of the preorder layout as a set of final view references, so callers reach
 * each child without searching the tree again. Either inflate overload builds the view tree and
 * hands its root to bind, which looks up twelve children by id, stops at the first one that comes
 * back null, and otherwise passes them all with the root to the constructor. The instance holds no
 * other state, and getRoot returns the same CoordinatorLayout that bind was given.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import ua.callelix.intertop.R;
import ua.callelix.intertop.ui.checkout.preorder.PreOrderRecipientView;

/**
 * View binding of fragment_preorder: the checkout's summary: recipient, total, place and cancel buttons.
 */
public final class FragmentPreorderBinding implements ViewBinding {
    /**
     * bind fills this by casting the view it was handed, so the layout's top element must be a
     * CoordinatorLayout.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CollapsingToolbarLayout collapsing;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final AppCompatTextView messageLabel;

    @NonNull
    public final LinearLayout recipientOptgroup;

    @NonNull
    public final PreOrderRecipientView recipientView;

    @NonNull
    public final LinearLayout partsContainer;

    @NonNull
    public final PriceTextView totalPriceTxt;

    @NonNull
    public final AppCompatButton submitBtn;

    @NonNull
    public final ProgressBar progressBtn;

    @NonNull
    public final AppCompatButton retryBtn;

    @NonNull
    public final AppCompatButton cancelBtn;

    /**
     * Only stores the references and does no lookups or checks of its own; bind is the caller that
     * passes views it found under the root it casts.
     */
    public FragmentPreorderBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsing, @NonNull NestedScrollView scrollView, @NonNull AppCompatTextView messageLabel, @NonNull LinearLayout recipientOptgroup, @NonNull PreOrderRecipientView recipientView, @NonNull LinearLayout partsContainer, @NonNull PriceTextView totalPriceTxt, @NonNull AppCompatButton submitBtn, @NonNull ProgressBar progressBtn, @NonNull AppCompatButton retryBtn, @NonNull AppCompatButton cancelBtn) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.collapsing = collapsing;
        this.scrollView = scrollView;
        this.messageLabel = messageLabel;
        this.recipientOptgroup = recipientOptgroup;
        this.recipientView = recipientView;
        this.partsContainer = partsContainer;
        this.totalPriceTxt = totalPriceTxt;
        this.submitBtn = submitBtn;
        this.progressBtn = progressBtn;
        this.retryBtn = retryBtn;
        this.cancelBtn = cancelBtn;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout params from a parent and stays detached until the
     * caller adds it somewhere.
     */
    @NonNull
    public static FragmentPreorderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPreorderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the layout's own root, which bind
        // needs, rather than the parent. Attaching is done separately below, so when
        // attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_preorder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPreorderBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the failure message names the first missing one.
        int id;
        // Labeled block: each null lookup breaks out to the report after the block, and the return
        // inside runs only when all twelve lookups succeed.
        missingId: {
            id = R.id.appBar;
            AppBarLayout appBar = ViewFinder.findChildViewById(id, rootView);
            if (appBar == null) {
                break missingId;
            }
            id = R.id.collapsing;
            CollapsingToolbarLayout collapsing = ViewFinder.findChildViewById(id, rootView);
            if (collapsing == null) {
                break missingId;
            }
            id = R.id.scrollView;
            NestedScrollView scrollView = ViewFinder.findChildViewById(id, rootView);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.messageLabel;
            AppCompatTextView messageLabel = ViewFinder.findChildViewById(id, rootView);
            if (messageLabel == null) {
                break missingId;
            }
            id = R.id.recipientOptgroup;
            LinearLayout recipientOptgroup = ViewFinder.findChildViewById(id, rootView);
            if (recipientOptgroup == null) {
                break missingId;
            }
            id = R.id.recipientView;
            PreOrderRecipientView recipientView = ViewFinder.findChildViewById(id, rootView);
            if (recipientView == null) {
                break missingId;
            }
            id = R.id.partsContainer;
            LinearLayout partsContainer = ViewFinder.findChildViewById(id, rootView);
            if (partsContainer == null) {
                break missingId;
            }
            id = R.id.totalPriceTxt;
            PriceTextView totalPriceTxt = ViewFinder.findChildViewById(id, rootView);
            if (totalPriceTxt == null) {
                break missingId;
            }
            id = R.id.submitBtn;
            AppCompatButton submitBtn = ViewFinder.findChildViewById(id, rootView);
            if (submitBtn == null) {
                break missingId;
            }
            id = R.id.progressBtn;
            ProgressBar progressBtn = ViewFinder.findChildViewById(id, rootView);
            if (progressBtn == null) {
                break missingId;
            }
            id = R.id.retryBtn;
            AppCompatButton retryBtn = ViewFinder.findChildViewById(id, rootView);
            if (retryBtn == null) {
                break missingId;
            }
            id = R.id.cancelBtn;
            AppCompatButton cancelBtn = ViewFinder.findChildViewById(id, rootView);
            if (cancelBtn == null) {
                break missingId;
            }
            // The cast happens only after every lookup has succeeded; a root of any type other
            // than CoordinatorLayout throws ClassCastException here.
            return new FragmentPreorderBinding((CoordinatorLayout) rootView, appBar, collapsing, scrollView, messageLabel, recipientOptgroup, recipientView, partsContainer, totalPriceTxt, submitBtn, progressBtn, retryBtn, cancelBtn);
        }
        // Reached only through a break, and getResourceName turns the stored id into its full
        // resource name. For example, if every view but retryBtn is found, id holds R.id.retryBtn,
        // that name goes into the message, and cancelBtn is never searched. The method returns
        // null once ErrorLogger.fail returns.
        ErrorLogger.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
