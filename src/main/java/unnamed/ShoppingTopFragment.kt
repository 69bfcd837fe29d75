package unnamed

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider

class ShoppingTopFragment : BaseFragment2(R.layout.fragment_shopping_top) {

    override val screenName: String get() = "ShoppingTopFragment"

    private val presenter: Fragment0Divider by lazy {
        ViewModelProvider(this)[Fragment0Divider::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation; after recreation from saved state the settings are not opened
        // again.
        if (savedInstanceState == null) {
            presenter.openSettings()
        }
    }

}
