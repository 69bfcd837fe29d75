/*
 * Lazily supplies values for a checkout fragment. Kind 0 returns the host activity as a
 * CatalogView. Any other kind returns the FilterEntity passed in the fragment's arguments, or a
 * fresh FilterEntity(0) when none is available.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;

public final class FilterArgumentProvider implements Function0 {
    public final int kind;
    public final CheckoutFragment2 host;

    public FilterArgumentProvider(CheckoutFragment2 i, int i2) {
        this.kind = i2;
        this.host = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Parcelable parcelable;
        int i = this.kind;
        Fragment fragment = this.host;
        switch (i) {
            case 0:
                CheckoutFragment2.Companion companion = CheckoutFragment2.Companion;
                FragmentActivity activity = fragment.requireActivity();
                activity.getClass();
                // Throws ClassCastException if the activity does not implement CatalogView, and
                // requireActivity throws if the fragment is not attached.
                return (CatalogView) activity;
            default:
                CheckoutFragment2.Companion companion2 = CheckoutFragment2.Companion;
                Bundle arguments = fragment.getArguments();
                if (arguments != null) {
                    // API 33 added a typed getParcelable. Older versions read the raw value and
                    // turn anything that is not a FilterEntity into null, so the cast below cannot
                    // fail.
                    if (Build.VERSION.SDK_INT >= 33) {
                        parcelable = (Parcelable) BundleUtils.getParcelableCompat(arguments);
                    } else {
                        Parcelable parcelable2 = arguments.getParcelable("filter_entity");
                        boolean z = parcelable2 instanceof FilterEntity;
                        parcelable = parcelable2;
                        if (!z) {
                            parcelable = null;
                        }
                    }
                    FilterEntity filterEntity = (FilterEntity) parcelable;
                    if (filterEntity != null) {
                        return filterEntity;
                    }
                }
                // Reached when the arguments are null or hold no usable entity, so callers never
                // receive null.
                return new FilterEntity(0);
        }
    }
}
