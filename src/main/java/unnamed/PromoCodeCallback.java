/*
 * Function invoked with values from a promo code screen. Kind 0 takes a PaymentInfo and passes its
 * promo code to the parent fragment manager. Any other kind takes a Boolean and shows or hides the
 * loading layout.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PromoCodeCallback implements Function1 {
    public final int kind;
    public final PromoCodeFragment fragment;

    public PromoCodeCallback(PromoCodeFragment h, int i) {
        this.kind = i;
        this.fragment = h;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        PromoCodeFragment promoCodeFragment;
        switch (this.kind) {
            case 0:
                PromoCodeFragment.Companion companion = PromoCodeFragment.Companion;
                ((PaymentInfo) obj).getClass();
                String promoCode = ((PaymentInfo) obj).getPromoCode();
                // The code goes into a bundle under bundleKeyPromoCode and is handed to e0 with
                // the key requestKeyPromoCode. The ChatActions is disposed afterwards.
                Bundle bundle = BundleFactory.toBundle(new Pair("bundleKeyPromoCode", promoCode));
                promoCodeFragment = this.fragment;
                promoCodeFragment.getParentFragmentManager().e0(bundle, "requestKeyPromoCode");
                ((ChatActions) promoCodeFragment.promoCode.getValue()).dispose();
                return Unit.INSTANCE;
            default:
                Boolean bool = (Boolean) obj;
                PromoCodeFragment.Companion companion2 = PromoCodeFragment.Companion;
                promoCodeFragment = this.fragment;
                View loadingView = promoCodeFragment.getBinding().loadingLayout.rootView;
                // True gives View.VISIBLE (0) and false gives View.GONE (8); a null Boolean throws
                // on unboxing.
                loadingView.setVisibility(bool.booleanValue() ? 0 : 8);
                return Unit.INSTANCE;
        }
    }
}
