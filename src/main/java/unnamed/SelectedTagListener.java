/*
 * Records the id of the product attached to a checked button in a shared holder.
 */
package unnamed;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Ref;

public final class SelectedTagListener implements CompoundButton.OnCheckedChangeListener {
    public final Ref.ObjectRef<String> tagHolder;

    public SelectedTagListener(Ref.ObjectRef<String> tagHolder) {
        this.tagHolder = tagHolder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Only checking writes; unchecking leaves the last id in place, and a null tag stores
        // null.
        if (isChecked) {
            ProductPosition position = (ProductPosition) button.getTag();
            String productId = position != null ? position.getId() : null;
            this.tagHolder.element = productId;
        }

    }
}
