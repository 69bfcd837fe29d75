package unnamed

import android.os.Bundle
import ua.callelix.intertop.R

class ProfileTopFragment : BaseFragment(R.layout.fragment_profile_top) {
    override val screenName: String
        get() = "ProfileTopFragment"

    private val lazyProfile: LazyFieldValue<ActivityHost> = lazy { requireActivity() as ActivityHost }

    override fun onCreate(arguments: Bundle?) {
        super.onCreate(arguments)
        // openSupport runs only for a null bundle, so recreation with saved state skips it.
        if (arguments == null) {
            lazyProfile.value.openSupport()
        }
    }
}
