/*
 * Supplies a new FilterViewModel for every request, whatever class is asked for, cast unchecked to
 * the requested type.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ua.callelix.intertop.ui.catalog.shopping.filter.FilterViewModel

class ShoppingFilterViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return FilterViewModel() as T
    }
}
