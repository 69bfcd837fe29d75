/*
 * Runs one of three two-argument callbacks over two captured objects, chosen by kind. Kind 0 logs
 * an item selection with the list's label and item ID. Kind 1 appends a CoroutineContext element
 * to an array at a shared index. Any other kind updates the catalog cart and logs a selection with
 * a fixed place. Every branch returns Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ScopedCallback implements Function2 {
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;

    public ScopedCallback(int kind, Object firstArg, Object secondArg) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Object invoke(Object value, Object second) {
        switch (kind) {
            case 0: {
                ListCallbacks callbacks = (ListCallbacks) firstArg;
                AdditionalItems item = (AdditionalItems) secondArg;
                ProductEntity product = (ProductEntity) value;
                Integer position = (Integer) second;
                // These getClass() calls throw NullPointerException on a null position or product
                // before anything is logged.
                position.getClass();
                product.getClass();

                ListAnalytics analytics = callbacks.analytics;
                String label = item.getLabel();
                // A null label or item ID becomes "", so ListPlaceAnalyticsData never receives
                // null.
                if (label == null) {
                    label = "";
                }
                String itemId = item.getItemId();
                String safeItemId = itemId != null ? itemId : "";
                analytics.logItemSelected(
                        product,
                        position,
                        new ListPlaceAnalyticsData(label, safeItemId)
                );
                return Unit.INSTANCE;
            }
            case 1: {
                CoroutineContext[] result = (CoroutineContext[]) firstArg;
                IntHolder index = (IntHolder) secondArg;
                Unit unit = (Unit) value;
                CoroutineContext.Element element = (CoroutineContext.Element) second;
                // A null accumulated value throws before any write, and getClass() does the same
                // for a null element.
                if (unit == null) {
                    throw new NullPointerException();
                }
                element.getClass();
                // Writes at the current index and then increments it, so repeated calls fill
                // consecutive slots: index 0 writes result[0] and moves to 1. The array must have
                // room, or ArrayIndexOutOfBoundsException follows.
                result[index.element++] = element;
                return Unit.INSTANCE;
            }
            default: {
                CatalogView catalogView = (CatalogView) firstArg;
                ListAnalytics analytics = (ListAnalytics) secondArg;
                ProductEntity product = (ProductEntity) value;
                Integer position = (Integer) second;
                position.getClass();
                product.getClass();

                // The cart is updated with null as the second argument before logging, and the
                // place is always "Posters player" / "main".
                catalogView.updateCartItems(product, null);
                analytics.logItemSelected(
                        product,
                        position,
                        new ListPlaceAnalyticsData("Posters player", "main")
                );
                return Unit.INSTANCE;
            }
        }
    }
}
