package unnamed

import android.view.View

/** BonusHistoryBinding.bind as the (View) -> binding function of the viewBinding delegate. */
object BonusHistoryBindingFactory : (View) -> BonusHistoryBinding {
    override fun invoke(view: View): BonusHistoryBinding = BonusHistoryBinding.bind(view)
}
