package unnamed

import android.os.Bundle
import ua.callelix.intertop.R

class ProfileTopFragment : BaseFragment(R.layout.fragment_profile_top) {
    override val screenName: String
        get() = "ProfileTopFragment"

    private val lazyProfile: LazyFieldValue<CatalogView> = lazy { requireActivity() as CatalogView }

    override fun onCreate(arguments: Bundle?) {
        super.onCreate(arguments)
        // openChat runs only for a null bundle, so recreation with saved state skips it.
        if (arguments == null) {
            lazyProfile.value.openChat()
        }
    }
}
