package unnamed

import androidx.core.os.bundleOf

/**
 * The bank offers screen's callback (moved out of ViewModelCallbacks): [kind] 7 hands the chosen
 * offer's id back to the screen below as the fragment result "requestKeyBuyCredit".
 */
class BuyCreditResult(
    val target: Any,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(p: Any?): Any? = when (kind) {
        7 -> {
            val router = target as BuyCreditFragment
            val result = p as String?
            router.viewModel.closeEvent.set(Unit)
            val bundle = bundleOf(Pair("bundleKeyBuyCredit", result))
            router.parentFragmentManager.setFragmentResult("requestKeyBuyCredit", bundle)
            Unit
        }
        else -> throw IllegalArgumentException("No callback of kind $kind")
    }
}
