/*
 * Click listener whose handler reads IntertopHeaderView.DEFAULT_FLAG into a local and does nothing
 * more.
 */
package unnamed;

import android.view.View;

import ua.callelix.intertop.ui.views.IntertopHeaderView;

public final class HeaderClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        int headerState = IntertopHeaderView.DEFAULT_FLAG;
    }
}
