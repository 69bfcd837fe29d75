/*
 * On click, applies a range to the holder's range seekbar through the checkout fragment. The range
 * runs from the stored value up to the price entity's value, which is read at click time.
 */
package unnamed;

import android.view.View;

import ua.callelix.intertop.ui.views.seekbar.IntertopRangeSeekbar;

public final class RangeSeekbarClickListener implements View.OnClickListener {
    public final CheckoutFragment2 fragment;
    public final RangeItemBinding holder;
    public final double value;
    public final PriceEntity provider;

    public RangeSeekbarClickListener(double value, CheckoutFragment2 fragment, PriceEntity filterInputAdapter, RangeItemBinding holder) {
        this.fragment = fragment;
        this.holder = holder;
        this.value = value;
        this.provider = filterInputAdapter;
    }

    @Override
    public final void onClick(View view) {
        CheckoutFragment2.Companion companion = CheckoutFragment2.Companion;
        IntertopRangeSeekbar seekbar = holder.seekbarRange;
        float from = (float) this.value;
        // A null upper value becomes 0.0, and both ends are narrowed to float.
        Double upper = provider.getValue();
        float to = (float) (upper != null ? upper.doubleValue() : 0.0);
        fragment.applyRange(seekbar, from, to);
    }
}
