/*
 * Menu callbacks in which creating the menu and handling an item selection are required, while
 * prepare and close default to doing nothing.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public interface MenuProvider {
    default void onPrepareMenu(Menu menu) {
    }

    default void onMenuClosed(Menu menu) {
    }

    boolean onMenuItemSelected(MenuItem menuItem);

    void onCreateMenu(Menu menu, MenuInflater menuInflater);

}
