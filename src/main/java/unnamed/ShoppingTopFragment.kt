/*
 * Opens settings through its presenter only on first creation. When savedInstanceState is non-null
 * the fragment is being recreated, so the call is skipped. The presenter is scoped to this
 * fragment, and its host activity must implement ActivityHost or the cast throws.
 */
package unnamed

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import ua.callelix.intertop.R

class ShoppingTopFragment : BaseFragment2(R.layout.fragment_shopping_top) {

    override val screenName: String get() = "ShoppingTopFragment"

    private val presenter: Fragment0Divider by lazy {
        // Built with the main activity as its navigation.
        ViewModelProvider(this, viewModelFactory { initializer { Fragment0Divider(requireActivity() as ActivityHost) } })[Fragment0Divider::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            presenter.openSettings()
        }
    }

}
