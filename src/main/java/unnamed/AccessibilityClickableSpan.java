/*
 * Turns a click on a span of text into an accessibility action on one virtual view of the helper,
 * identifying which span was clicked.
 */
package unnamed;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibilityClickableSpan extends ClickableSpan {
    public final int spanId;
    public final NodeInfoWrapper accessibilityHelper;
    public final int virtualViewId;

    public AccessibilityClickableSpan(int spanId, NodeInfoWrapper accessibilityHelper, int virtualViewId) {
        this.spanId = spanId;
        this.accessibilityHelper = accessibilityHelper;
        this.virtualViewId = virtualViewId;
    }

    @Override
    public final void onClick(View widget) {
        Bundle arguments = new Bundle();
        // The span id travels in the arguments Bundle; the clicked widget passed to onClick is not
        // used.
        arguments.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", spanId);
        accessibilityHelper.info.performAction(virtualViewId, arguments);
    }
}
