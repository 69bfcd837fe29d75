/*
 * Posts a seller review for one order in one suspending call, adding the session locale and
 * repository token to the request body.
 */
package unnamed

import ua.callelix.intertop.data.network.request.SellerFeedbackRequest

class AddSellerReviewsCoroutine(
        private val repository: SellerRepositoryImpl,
        private val sellerId: String,
        private val orderId: String,
        private val bodyNew: SellerFeedbackRequest
)
{
    suspend operator fun invoke() = repository.api.addSellerReviews(repository.session.getLocale(), sellerId, orderId, repository.token(), bodyNew)
}
