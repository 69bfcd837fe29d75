/*
 * Shows one loyalty challenge passed in the fragment arguments. onViewCreated reads the item once
 * through a cached lazy lookup and fills the view binding with a progress icon, success block,
 * title, expiry subtitle and action texts. Binder builds that binding and yields null if any
 * required child view is missing. Expiry is judged against the device clock, and it restyles the
 * subtitle and hides the action link. The action button pops the parent fragment manager's back
 * stack, and the description opens the action's path through the hosting ActivityHost.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import kotlin.math.roundToInt
import ua.callelix.intertop.R

class ChallengeFragment : BaseFragment2(R.layout.fragment_challenge) {

    companion object {}

    private val tag = "ChallengeFragment"
    override val screenName get() = tag

    val binding by viewBinding(Binder)

    /**
     * Looked up on first access under "ARG_PROMO_CHALLENGE" and then cached. It is null when the
     * fragment has no arguments, so every use below treats the challenge as optional.
     */
    private val challengeLazy = lazy {
        arguments?.parcelable<LoyaltyEntityItem>("ARG_PROMO_CHALLENGE")
    }

    val challenge: LoyaltyEntityItem?
        get() = challengeLazy.value

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtils2.applyPaddingInsetsOnce(binding.root)
        val percentProgress = challenge?.currentAmount?.value ?: 0.0
        val targetAmount = challenge?.targetAmount?.value ?: 0.0
        // Missing amounts count as 0.0, and only the 100 threshold matters: 45 of 50 gives 90 and
        // the failure icon, while 50 of 50 gives 100 and success. A zero target makes 0/0 NaN,
        // which is replaced by 0 because roundToInt throws on NaN. A positive current over a zero
        // target gives infinity, which rounds to Int.MAX_VALUE and shows success.
        val percent = ((percentProgress / targetAmount * 100).takeUnless { it.isNaN() } ?: 0.0).roundToInt().let {
            when {
                it >= 100 -> R.drawable.icon_success
                else -> R.drawable.icon_failure
            }
        }
        // percent holds the chosen drawable resource, not a percentage.
        binding.imageGift.setImageResource(percent)

        // The success block shows only when the challenge has a success entry, and its texts fall
        // back to empty strings.
        binding.toolbarLayout.isVisible = challenge?.success != null
        binding.successLabel.text = challenge?.success?.title ?: ""
        binding.successDescription.text = challenge?.success?.details ?: ""

        binding.title.text = challenge?.label ?: ""
        val expiresAt = challenge?.timestamp
        val expiredTime = expiresAt?.let { requireContext().formatDate(it) }
        val textString = getString(R.string.challenge_status_active, expiredTime)
        // The subtitle stays hidden when the timestamp is null or empty, even if the expired
        // branch below rewrites its text and colours.
        binding.subtitle.isVisible = !expiresAt.isNullOrEmpty()
        binding.subtitle.text = if (expiredTime != null) {
            textString
        } else {
            ""
        }
        binding.serviceAction.text = challenge?.description?.text ?: ""
        binding.description.text = challenge?.actionDetail?.label ?: ""

        // With no timestamp the bound falls back to 0L, which any real clock time exceeds, so such
        // a challenge counts as expired and its description link is hidden.
        val isExpiredBoolean = System.currentTimeMillis() > (expiresAt?.let { parseTime(it) } ?: 0L)
        // Has to follow the subtitle assignment above, because it overwrites that text with the
        // expired label.
        if (isExpiredBoolean) {
            binding.subtitle.text = getString(R.string.challenge_expired)
            binding.subtitle.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.grey_100))
            binding.subtitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.primary_red))
        }
        // The description is the link of the challenge's action, and it is offered only while the
        // challenge has not expired.
        binding.description.isVisible = !isExpiredBoolean

        // Closes the screen by popping the parent fragment manager's back stack.
        binding.actionButton.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        // The title passed to openLink is the challenge label or an empty string. The cast throws
        // ClassCastException if the hosting activity is not an ActivityHost.
        binding.description.setOnClickListener {
            // Tapping does nothing when the action has no link.
            challenge?.action?.path?.let { it1 ->
                (requireActivity() as ActivityHost).openLink(
                    it1,
                    challenge?.label.orEmpty()
                )
            }
        }
    }

    /**
     * Looks up the required children in a fixed order, from actionButton to toolbarLayout. At the
     * first missing one it reports that view's resource name through ErrorLogger.fail and returns
     * null without looking further.
     */
    private object Binder : Function1<View, FragmentChallengeBinding?> {
        public override fun invoke(view: View): FragmentChallengeBinding? {
            // The idN values exist only so the failure message can name the missing view's
            // resource.
            val id = R.id.actionButton
            val actionView = ViewFinder.findChildViewById(R.id.actionButton, view) as AppCompatImageView?
            if (actionView == null) {
                ErrorLogger.fail("Missing required view with ID: " + view.resources.getResourceName(id))
                return null
            } else {
                val id2 = R.id.description
                val description = ViewFinder.findChildViewById(R.id.description, view) as AppCompatTextView?
                if (description != null) {
                    val id3 = R.id.imageGift
                    val imageGift = ViewFinder.findChildViewById(R.id.imageGift, view) as AppCompatImageView?
                    if (imageGift != null) {
                        val id4 = R.id.serviceAction
                        val serviceAction = ViewFinder.findChildViewById(R.id.serviceAction, view) as AppCompatTextView?
                        if (serviceAction != null) {
                            val id5 = R.id.subtitle
                            val subtitle = ViewFinder.findChildViewById(R.id.subtitle, view) as AppCompatTextView?
                            if (subtitle != null) {
                                val id6 = R.id.successDescription
                                val successDescription = ViewFinder.findChildViewById(R.id.successDescription, view) as AppCompatTextView?
                                if (successDescription != null) {
                                    val id7 = R.id.successLabel
                                    val successLabel = ViewFinder.findChildViewById(R.id.successLabel, view) as AppCompatTextView?
                                    if (successLabel != null) {
                                        val id8 = R.id.title
                                        val title = ViewFinder.findChildViewById(R.id.title, view) as AppCompatTextView?
                                        if (title != null) {
                                            val id9 = R.id.toolbarLayout
                                            val docToolbarLayout = ViewFinder.findChildViewById(R.id.toolbarLayout, view) as ConstraintLayout?
                                            return if (docToolbarLayout == null) {
                                                ErrorLogger.fail("Missing required view with ID: " + view.resources.getResourceName(id9))
                                                null
                                            } else {
                                                // The root view itself is cast to ConstraintLayout,
                                                // so the layout's root must be one.
                                                FragmentChallengeBinding(
                                                    view as ConstraintLayout,
                                                    actionView,
                                                    description,
                                                    imageGift,
                                                    serviceAction,
                                                    subtitle,
                                                    successDescription,
                                                    successLabel,
                                                    title,
                                                    docToolbarLayout
                                                )
                                            }
                                        } else {
                                            ErrorLogger.fail("Missing required view with ID: " + view.resources.getResourceName(id8))
                                            return null
                                        }
                                    } else {
                                        ErrorLogger.fail("Missing required view with ID: " + view.resources.getResourceName(id7))
                                        return null
                                    }
                                } else {
                                    ErrorLogger.fail("Missing required view with ID: " + view.resources.getResourceName(id6))
                                    return null
                                }
                            } else {
                                ErrorLogger.fail("Missing required view with ID: " + view.resources.getResourceName(id5))
                                return null
                            }
                        } else {
                            ErrorLogger.fail("Missing required view with ID: " + view.resources.getResourceName(id4))
                            return null
                        }
                    } else {
                        ErrorLogger.fail("Missing required view with ID: " + view.resources.getResourceName(id3))
                        return null
                    }
                } else {
                    ErrorLogger.fail("Missing required view with ID: " + view.resources.getResourceName(id2))
                    return null
                }
            }
        }
    }
}

// The name the main activity opens this screen by.
typealias PromoChallengeFragment = ChallengeFragment
