/*
 * Typed references to the four children of the referral layout and its LinearLayout root, built by
 * bind from a view the caller has already inflated. bind resolves the children in a fixed order,
 * going on only while each lookup succeeds. Otherwise it reports the id of the one it could not
 * find.
 */
package ua.callelix.intertop.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import ua.callelix.intertop.R;
import ua.callelix.intertop.ui.views.IntertopHeaderView;
import unnamed.ErrorLogger;
import unnamed.ViewFinder;

/**
 * The views of fragment_referral: the header, the bonus an invitation brings, the invited user's
 * coupon and the link button.
 */
public final class FragmentReferralBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final IntertopHeaderView header;
    @NonNull
    public final AppCompatTextView tvBarkerBonus;
    @NonNull
    public final AppCompatTextView tvCoupon;
    @NonNull
    public final AppCompatButton btnReferralLink;

    public FragmentReferralBinding(@NonNull LinearLayout rootView, @NonNull IntertopHeaderView header, @NonNull AppCompatTextView tvBarkerBonus, @NonNull AppCompatTextView tvCoupon, @NonNull AppCompatButton btnReferralLink) {
        this.rootView = rootView;
        this.header = header;
        this.tvBarkerBonus = tvBarkerBonus;
        this.tvCoupon = tvCoupon;
        this.btnReferralLink = btnReferralLink;
    }

    @NonNull
    public static FragmentReferralBinding bind(@NonNull View view) {
        // i always holds the id of the latest lookup, so after any failed lookup it names that
        // view for the failure message below.
        int i = R.id.header;
        IntertopHeaderView header = (IntertopHeaderView) ViewFinder.findChildViewById(i, view);
        // Each level nests the next lookup, so a missing header skips all the others. For example,
        // with tvCoupon absent, the first two succeed, i is R.id.tvCoupon, and control falls
        // through to the failure.
        if (header != null) {
            i = R.id.tvBarkerBonus;
            AppCompatTextView tvBarkerBonus = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
            if (tvBarkerBonus != null) {
                i = R.id.tvCoupon;
                AppCompatTextView tvCoupon = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
                if (tvCoupon != null) {
                    i = R.id.btnReferralLink;
                    AppCompatButton btnReferralLink = (AppCompatButton) ViewFinder.findChildViewById(i, view);
                    if (btnReferralLink != null) {
                        // Only the innermost branch returns; the root cast throws
                        // ClassCastException if the root is not a LinearLayout.
                        return new FragmentReferralBinding((LinearLayout) view, header, tvBarkerBonus, tvCoupon, btnReferralLink);
                    }
                }
            }
        }
        ErrorLogger.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
