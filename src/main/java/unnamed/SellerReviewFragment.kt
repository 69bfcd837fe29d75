package unnamed

/**
 * The review of an order's seller that NavigationActivity.openSellerReview opens (arguments seller_entity, account_number, order_id). No file of the project holds its content:
 * NavigationActivity only creates it, so it has only its name.
 */
class SellerReviewFragment : BaseFragment() {
    override val screenName: String = "SellerReviewFragment"
}
