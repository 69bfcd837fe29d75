/*
 * Holds the views of order_detail_statuses: three text views, a linear container, a horizontal
 * scroll view and a radio group. They are set once by the constructor; there is no lookup or
 * inflate of its own.
 */
package unnamed;

import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Views of order_detail_statuses.xml (OrderDetailStatusesView looks them up itself).
 */
public final class OrderDetailStatusesBinding {
    @NonNull
    public final AppCompatTextView text1;
    @NonNull
    public final AppCompatTextView text2;
    @NonNull
    public final AppCompatTextView text3;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final HorizontalScrollView scroll;
    @NonNull
    public final RadioGroup group;

    /**
     * Parameters run text1, text2, container, text3, group, scroll, which differs from the field
     * order.
     */
    public OrderDetailStatusesBinding(@NonNull AppCompatTextView text1, @NonNull AppCompatTextView text2, @NonNull LinearLayout container, @NonNull AppCompatTextView text3, @NonNull RadioGroup group, @NonNull HorizontalScrollView scroll) {
        this.text1 = text1;
        this.text2 = text2;
        this.container = container;
        this.text3 = text3;
        this.group = group;
        this.scroll = scroll;
    }
}
