/*
 * Supplies two no-argument actions for a promo-code fragment, chosen by the id given at
 * construction. Id 0 tells the fragment's host listener to close and returns Unit. Any other id
 * returns the fragment's activity cast to PromoCodeListener, so that activity must implement the
 * listener or the cast fails.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivityReadyTask implements Function0 {
    public final int id;
    public final PromoCodeFragment fragment;

    public ActivityReadyTask(PromoCodeFragment promoCodeFragment, int i) {
        this.id = i;
        this.fragment = promoCodeFragment;
    }

    @Override
    public final Object invoke() {
        int id = this.id;
        PromoCodeFragment fragment = this.fragment;
        // Only id 0 closes; every other id, including negative ones, takes the default branch.
        switch (id) {
            case 0:
                {
                    PromoCodeFragment.Companion companion = PromoCodeFragment.Companion;
                    ((PromoCodeListener) fragment.host.getValue()).onClose();
                    return Unit.INSTANCE;
                }
            default:
                {
                    PromoCodeFragment.Companion companion = PromoCodeFragment.Companion;
                    FragmentActivity activity = fragment.requireActivity();
                    // getClass forces a NullPointerException on a null activity before the cast.
                    activity.getClass();
                    return (PromoCodeListener) activity;
                }
        }
    }
}
