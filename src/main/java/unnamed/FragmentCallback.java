/*
 * Supplies two no-argument actions for a shopping fragment, chosen by the id given at
 * construction. Id 0 tells the fragment's host listener to close and returns Unit. Any other id
 * returns the fragment's activity cast to ShoppingListener, so that activity must implement the
 * listener or the cast fails.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FragmentCallback implements Function0 {
    public final int id;
    public final ShoppingFragment fragment;

    public FragmentCallback(ShoppingFragment shoppingFragment, int i) {
        this.id = i;
        this.fragment = shoppingFragment;
    }

    @Override
    public final Object invoke() {
        int id = this.id;
        ShoppingFragment fragment = this.fragment;
        // Only id 0 closes; every other id takes the default branch.
        switch (id) {
            case 0:
                {
                    PropertyRef<Object>[] properties = ShoppingFragment.delegatedProperties;
                    ((ShoppingListener) fragment.host.getValue()).onClose();
                    return Unit.INSTANCE;
                }
            default:
                {
                    PropertyRef<Object>[] properties = ShoppingFragment.delegatedProperties;
                    FragmentActivity activity = fragment.requireActivity();
                    // getClass forces a NullPointerException on a null activity before the cast.
                    activity.getClass();
                    return (ShoppingListener) activity;
                }
        }
    }
}
