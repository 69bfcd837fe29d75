/*
 * Suspending job that calls the cart repository's deleteBySeller with one seller id.
 */
package unnamed

class DeleteBySellerJob(
    val viewModel: CartViewModel,
    val sellerId: String,
) {

    suspend operator fun invoke() {
        viewModel.cartRepository.deleteBySeller(sellerId)
    }
}
