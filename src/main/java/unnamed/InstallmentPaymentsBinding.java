/*
 * Groups the installment list, the sliding dash indicator and the detail text of an installment
 * payments view as non-null final fields; it only stores what it is given and does no inflation or
 * lookup.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import ua.callelix.intertop.ui.views.SlidingDashIndicatorView;

/**
 * Views of installment_payments.xml (InstallmentPaymentsLayout looks them up itself).
 */
public final class InstallmentPaymentsBinding {
    @NonNull
    public final RecyclerView installmentList;
    @NonNull
    public final SlidingDashIndicatorView indicator;
    @NonNull
    public final AppCompatTextView detailText;

    /**
     * The constructor takes the indicator first and the list second, which is not the order the
     * fields are declared in, so callers must match this parameter order.
     */
    public InstallmentPaymentsBinding(@NonNull SlidingDashIndicatorView indicator, @NonNull RecyclerView installmentList, @NonNull AppCompatTextView detailText) {
        this.indicator = indicator;
        this.installmentList = installmentList;
        this.detailText = detailText;
    }
}
