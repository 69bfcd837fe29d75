package unnamed

import android.os.Bundle

class ProfileTopFragment : BaseFragment(R.layout.fragment_profile_top) {
    override val screenName: String
        get() = "ProfileTopFragment"

    private val lazyProfile: LazyFieldValue<CatalogView> = LazyFactory.create(DispatchingSupplier(this, 13))

    override fun onCreate(arguments: Bundle?) {
        super.onCreate(arguments)
        // openChat runs only for a null bundle, so recreation with saved state skips it.
        if (arguments == null) {
            lazyProfile.value.openChat()
        }
    }
}
