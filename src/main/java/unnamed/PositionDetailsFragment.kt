package unnamed

/**
 * The card of the product that holds one position (a size of it), by the position's id under
 * "position_id".
 */
class PositionDetailsFragment : ProductInfoFragment() {

    override val screenName = "PositionDetailsFragment"

    override fun load() {
        arguments?.getString("position_id")?.let { viewModel.openPosition(it) }
    }
}
