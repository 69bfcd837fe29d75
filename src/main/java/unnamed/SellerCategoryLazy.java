/*
 * Produces, on demand, one of two values for a seller category fragment, picked by the selector
 * given with it. invoke casts the result of value to the caller's T, so T must match the branch:
 * the host activity for 18, a SellerEntity or null for any other selector. Nothing is cached here;
 * every invoke reads the fragment again.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.core.os.BundleCompat;

import kotlin.jvm.functions.Function0;

/**
 * The lazy values of the seller category screen: 18 is the screen's host, 19 the seller it was
 * opened for (the "seller_entity" argument, null without one).
 */
public final class SellerCategoryLazy<T> implements Function0<T> {
    public final int selector;
    public final Object target;

    public SellerCategoryLazy(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final T invoke() {
        return (T) value();
    }

    private Object value() {
        Object nullValue = null;
        Object target = this.target;
        // Any selector other than 18, not only 19, falls to the seller argument branch.
        switch (selector) {
            case 18:
                // requireActivity throws when the fragment is not attached, so this value may only
                // be asked for while it is.
                return (ActivityHost) ((SellerCategoryFragment) target).requireActivity();
            default: {
                SellerCategoryFragment.Companion companion = SellerCategoryFragment.Companion;
                Bundle arguments = ((SellerCategoryFragment) target).getArguments();
                // Without an arguments bundle, the result stays null.
                if (arguments != null) {
                    Parcelable parcelable;
                    // From API 33 the typed lookup is used; older versions read the untyped
                    // parcelable and check its type by hand.
                    if (Build.VERSION.SDK_INT >= 33) {
                        parcelable = (Parcelable) BundleCompat.getParcelable(arguments, "seller_entity", SellerEntity.class);
                    } else {
                        Parcelable stored = arguments.getParcelable("seller_entity");
                        // A value of another type gives null.
                        if (!(stored instanceof SellerEntity)) {
                            stored = null;
                        }
                        parcelable = (SellerEntity) stored;
                    }
                    nullValue = (SellerEntity) parcelable;
                }
                return nullValue;
            }
        }
    }
}
