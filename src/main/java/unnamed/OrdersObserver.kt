/*
 * Observer for an OrdersFragment that either opens a link through the fragment's router (index 0)
 * or shows a non-null orders page; a null page leaves the screen as it is.
 */
package unnamed

class OrdersObserver(@JvmField val target: OrdersFragment, @JvmField val index: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?): Unit {
        when (this.index) {
            0 -> {
                val link = p1 as String
                (this.target.router.value as Router).openLink(link)
            }

            else -> {
                val page = p1 as OrdersPage?
                if (page != null) {
                    target.ordersRecycleAdapter.submit(target.viewLifecycleOwner.lifecycle, page)
                    target.binding().swipeRefresh.isRefreshing = false
                    // 8 is View.GONE.
                    target.binding().progressView.visibility = 8
                }
            }
        }
        return Unit
    }
}
