package unnamed

import androidx.fragment.app.FragmentActivity

/** Creates, on first use, what [activity] builds lazily; [kind] 0 is the main screen's tab pager. */
class PagerAdapterProvider(@JvmField val activity: FragmentActivity, @JvmField val kind: Int) : () -> Any {
    override fun invoke(): Any = NavigationPagerAdapter(activity)
}
