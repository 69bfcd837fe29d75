package unnamed

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import kotlin.jvm.internal.FunctionReferenceImpl

class PromoMysteryFragment : BaseFragment(R.layout.fragment_mystery_box) {
    override val screenName: String = "MysteryBoxFragment"

    private val binding by viewBinding(BindingFactory.instance)
    /**
     * This is null when the arguments or the promo entry are missing. Every text below then falls
     * back to empty and the placeholder image is skipped.
     */
    private val state by lazy {
        arguments?.getParcelableCompat<PromoParcel>("promo")
    }
    private val first by lazy {
        arguments
    }

    /**
     * Wraps FragmentMysteryBoxBinding.bind as a (View) -> binding function; one shared instance is
     * passed to viewBinding.
     */
    private class BindingFactory : FunctionReferenceImpl(
        1,
        FragmentMysteryBoxBinding::class.java,
        "bind",
        "bind(Landroid/view/View;)Lcom/example/shop/databinding/FragmentMysteryBoxBinding;",
        0,
    ), (View) -> FragmentMysteryBoxBinding {
        companion object {
            val instance = BindingFactory()
        }

        override fun invoke(p0: View) = FragmentMysteryBoxBinding.bind(p0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            rootView.applyPaddingInsetsOnce()

            state?.attachments?.opened?.placeholder?.let {
                boxImage.loadPlaceholderCompat(it)
            }

            // The whole success block is hidden when the promo has no success data.
            successContainer.isVisible = state?.success != null
            successTitleText.text = state?.success?.title ?: ""
            successSubtitleText.text = state?.success?.subtitle ?: ""
            labelText.text = state?.label ?: ""
            val time = state?.timestamp?.let {
                CursorUtil.formatTime(requireContext(), it)
            }
            // Without a timestamp the time line stays blank rather than showing the template with
            // no value.
            timeText.text = if (time == null) "" else getString(R.string.time_airdrop, time)
            descriptionText.text = state?.description?.body ?: ""
            actionText.text = state?.actionDetail?.label ?: ""
            closeButton.setOnClickListener {
                goBack()
            }
            actionText.setOnClickListener {
            }
        }
    }

    companion object
}
