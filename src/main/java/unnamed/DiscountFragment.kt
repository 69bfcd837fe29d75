package unnamed

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import ua.callelix.intertop.R
import ua.callelix.intertop.ui.catalog.NavigationActivity

class DiscountFragment : BaseFragment(R.layout.fragment_discount) {

    companion object {}

    override val screenName: String = "DiscountFragment"

    private val binding: FragmentDiscountBinding by viewBinding(FragmentDiscountBinding::bind)

    /**
     * Read once, on first access, from the arguments the main activity opens the screen with. It
     * is null when they hold no promo.
     */
    private val discount: LoyaltyEntityItem? by lazy { arguments?.parcelable<LoyaltyEntityItem>("ARG_PROMO_DISCOUNT") }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils2.applyPaddingInsetsOnce(binding.root)

        discount?.media?.url?.let {
            binding.discountIv.loadPlaceholderCompat(it)
        }
        // The success icon follows the presence of the success block, not its title text.
        binding.ivSuccess.isVisible = discount?.success != null
        binding.textDiscount.text = discount?.success?.title ?: ""
        binding.textDiscountSuccess.text = discount?.success?.details ?: ""
        binding.tvDiscountPercentSuccess.text = discount?.label ?: ""
        val timestampVal = discount?.timestamp?.let {
            requireContext().formatDate(it)
        }
        // With no timestamp this would format the literal "null", so the line below uses it only
        // when a date exists.
        val dateText = getString(R.string.discount_date, timestampVal)
        binding.tvDate.text =
            if (timestampVal == null) "" else dateText
        binding.termsText.text = discount?.description?.details ?: ""
        binding.buttonTitle.text = discount?.actionDetail?.label ?: ""

        // Set the click listeners for the buttons
        binding.backButton.setOnClickListener { parentFragmentManager.popBackStack() }
        binding.buttonTitle.setOnClickListener {
            (requireActivity() as ActivityHost).openPromotionLink(discount?.action?.path)
        }
    }
}

// The name the main activity opens this screen by.
typealias PromoDiscountFragment = DiscountFragment

/**
 * A promotion's link. Routing: no link, no host or no path goes home. A host containing
 * "examplestore" opens the path in-app, and other hosts open the full link as a web page.
 */
fun ActivityHost.openPromotionLink(link: String?) {
    val activityHost = this
    if (link == null) {
        activityHost.selectTab(NavigationActivity.DEFAULT_TAB)
    } else {
        // Host and path may be null for relative or opaque links, and both are then treated as
        // empty.
        val parse = Uri.parse(link)
        var host = parse.host
        if (host == null) {
            host = ""
        }
        var path = parse.path
        if (path == null) {
            path = ""
        }
        val split = path.split("/")
        if (split.lastOrNull() == "promocodes_buy") {
            val str = split[0]

        } else if (host.isEmpty()) {
            activityHost.selectTab(NavigationActivity.DEFAULT_TAB)
        } else if (path.isEmpty()) {
            activityHost.selectTab(NavigationActivity.DEFAULT_TAB)
        } else if (host.contains("examplestore")) {
            TextUtils2.openDeepLink(path, activityHost)
        } else {
            activityHost.openLink(link, "")
        }
    }
}
