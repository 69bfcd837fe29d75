/*
 * Reads its three arguments lazily, at first use after the view exists; missing strings become
 * empty. The send button starts disabled and is enabled once the rating bar has a star. It is
 * disabled again while a request runs and re-enabled only on failure, so the user can retry.
 * Tapping it builds a SellerFeedbackRequest and runs AddSellerReviewsCoroutine in the view's
 * lifecycle scope. Success swaps in the thank-you screen; failure shows an error text.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import ua.callelix.intertop.R
import ua.callelix.intertop.data.network.request.RatingRequest
import ua.callelix.intertop.data.network.request.SellerFeedbackRequest

/**
 * The review of an order's seller that NavigationActivity.openSellerReview opens (arguments
 * seller_entity, account_number, order_id): the seller's rating and a message, sent through
 * AddSellerReviewsCoroutine; once the shop takes it, SellerFeedbackThankFragment thanks the user.
 */
class SellerReviewFragment : BaseFragment(R.layout.fragment_seller_review) {
    override val screenName: String = "SellerReviewFragment"

    private val repository: SellerRepositoryImpl by inject()

    /**
     * requireArguments throws if the fragment was created without arguments; seller is nullable,
     * and the code below falls back when it is null.
     */
    private val seller by lazy { requireArguments().parcelable<SellerEntity>("seller_entity") }
    private val accountNumber by lazy { requireArguments().getString("account_number").orEmpty() }
    private val orderId by lazy { requireArguments().getString("order_id").orEmpty() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rating = view.findViewById<RatingBar>(R.id.ratingBar)
        val message = view.findViewById<EditText>(R.id.messageField)
        val send = view.findViewById<Button>(R.id.sendButton)
        val error = view.findViewById<TextView>(R.id.errorText)

        view.findViewById<TextView>(R.id.sellerName).text = seller?.label
        // The review goes once the seller has stars.
        send.isEnabled = false
        // Any rating from 1 up enables sending; clearing the bar back to 0 disables it again.
        rating.setOnRatingBarChangeListener { _, stars, _ -> send.isEnabled = stars >= 1 }
        send.setOnClickListener {
            // Disabled before the request starts, so a second tap cannot send the same review
            // twice.
            send.isEnabled = false
            // Stars are truncated to a whole number: 3.5 stars becomes 3, sent as "3".
            val request = SellerFeedbackRequest(
                token = repository.token(),
                accountNumber = accountNumber,
                message = message.text.toString().trim(),
                ratings = listOf(RatingRequest(code = "seller", value = rating.rating.toInt().toString())),
            )
            viewLifecycleOwner.lifecycleScope.launch {
                // The seller key is the code when present, otherwise the id, otherwise an empty
                // string.
                runCatching { AddSellerReviewsCoroutine(repository, seller?.code ?: seller?.id.orEmpty(), orderId, request)() }
                    .onSuccess {
                        (requireActivity() as ActivityHost).showFragment(SellerFeedbackThankFragment())
                    }
                    .onFailure {
                        // the shop's refusal comes as its error body
                        val refusal = (it as? retrofit2.HttpException)?.response()?.errorBody()?.let { body -> BaseRepository.parseError(body) }
                        // Without an HTTP error body that parses to a message, the exception's own
                        // message is shown.
                        error.text = refusal?.errorInfo?.message ?: it.message
                        error.visibility = View.VISIBLE
                        // Only a failure re-enables sending; after success the button stays off.
                        send.isEnabled = true
                    }
            }
        }
    }
}
