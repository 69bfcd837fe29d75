package unnamed

import android.view.View

/**
 * Clicks of the bank offers screen (moved out of ClickHandler4 and DispatchClickListener): [kind]
 * 9 is the back button, 1 an offer's action button, which passes the chosen price's id on.
 */
class BuyCreditClick(
    val kind: Int,
    val target: Any?,
    val payload: Any?,
) : View.OnClickListener {

    constructor(target: Any, kind: Int) : this(kind, target, null)

    override fun onClick(v: View) {
        when (kind) {
            9 -> {

                (target as BuyCreditFragment).analytics.run {
                    this as ActivityHost
                    navigateBack()
                }

            }
            1 -> {
                val rt = target as ProductListAdapter4
                val item = payload as PriceInfoEntity?
                rt.parent.invoke(item?.id)
            }
            else -> throw IllegalArgumentException("No click of kind $kind")
        }
    }
}
