/*
 * Holds the views of order_detail_invoices: nine text views, a horizontal scroll view and a linear
 * container, all final and set once by the constructor. It does not implement ViewBinding and has
 * no inflate or bind of its own.
 */
package unnamed;

import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Views of order_detail_invoices.xml (OrderDetailInvoicesView looks them up itself).
 */
public final class OrderDetailInvoicesBinding {
    @NonNull
    public final AppCompatTextView text1;
    @NonNull
    public final AppCompatTextView text2;
    @NonNull
    public final AppCompatTextView text3;
    @NonNull
    public final AppCompatTextView text4;
    @NonNull
    public final AppCompatTextView text5;
    @NonNull
    public final AppCompatTextView text6;
    @NonNull
    public final AppCompatTextView text7;
    @NonNull
    public final AppCompatTextView text8;
    @NonNull
    public final HorizontalScrollView scroll;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final AppCompatTextView text9;

    /**
     * Arguments follow this order, not the field order: container comes right after text6, then
     * text7, text8, scroll and text9. A call written in field order does not compile, because the
     * seventh parameter is the LinearLayout.
     */
    public OrderDetailInvoicesBinding(@NonNull AppCompatTextView text1, @NonNull AppCompatTextView text2, @NonNull AppCompatTextView text3, @NonNull AppCompatTextView text4, @NonNull AppCompatTextView text5, @NonNull AppCompatTextView text6, @NonNull LinearLayout container, @NonNull AppCompatTextView text7, @NonNull AppCompatTextView text8, @NonNull HorizontalScrollView scroll, @NonNull AppCompatTextView text9) {
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.container = container;
        this.text7 = text7;
        this.text8 = text8;
        this.scroll = scroll;
        this.text9 = text9;
    }
}
