/*
 * On dropdown dismissal, marks the delegate's popup as dirty, records the dismissal time and
 * unchecks its icon.
 */
package unnamed;

import android.os.SystemClock;
import android.widget.AutoCompleteTextView;

public final class DropdownDismissListener implements AutoCompleteTextView.OnDismissListener {
  public final DropdownIconDelegate delegate;

  public DropdownDismissListener(DropdownIconDelegate delegate) {
    this.delegate = delegate;
  }

  @Override
  public final void onDismiss() {
    DropdownIconDelegate delegate = this.delegate;
    delegate.popupDirty = true;
    // Uptime clock, which stays monotonic despite wall-clock changes.
    delegate.popupDismissedAt = SystemClock.uptimeMillis();
    delegate.setIconChecked(false);
  }
}
