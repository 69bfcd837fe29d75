/*
 * Shows a category's store list. It reads the title, category id and two image URLs from the
 * fragment arguments, lays out the header according to which URLs are present, then asks the view
 * model to load stores for that category. The loading and error LiveData drive the swipe-refresh
 * spinner and a snackbar with retry. Pull-to-refresh and state restoration reload the same
 * category, and the clear button navigates back through the hosting activity.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import org.koin.androidx.viewmodel.ext.android.viewModel
import ua.callelix.intertop.R

class StoreListFragment : BaseFragment(R.layout.fragment_store_list) {

    override val screenName = "StoreListFragment"

    private val viewModel: StoreListViewModel by viewModel()

    /**
     * A missing argument becomes an empty string, which the layout checks below treat as absent.
     */
    private val thumbUrl by lazy { requireArguments().getString(ARG_THUMB_URL).orEmpty() }

    private val categoryId by lazy { requireArguments().getString(ARG_CATEGORY_ID).orEmpty() }

    private val title by lazy { requireArguments().getString(ARG_TITLE).orEmpty() }

    private val imageUrl by lazy { requireArguments().getString(ARG_IMAGE_URL).orEmpty() }

    private val binding by viewBinding(FragmentStoreListBinding::bind)

    private val emptyView by lazy {
        AppCompatTextView(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The enter transition waits until the header views are configured and resumes at the end
        // of the binding block.
        postponeEnterTransition()

        binding.run {
            header.gone()
            inputCat.text = title
            // The thumbnail shows only when both URLs are present, so a thumb URL without an image
            // URL still hides it.
            if (thumbUrl.isNotEmpty() && imageUrl.isNotEmpty()) {
                inputCatThumb.scaleType = ImageView.ScaleType.CENTER_INSIDE
                ImageLoader.loadWithCallbackCompat(inputCatThumb, thumbUrl) { }
                inputCatThumb.visible()
            } else {
                inputCatThumb.gone()
            }

            if (imageUrl.isNotEmpty()) {
                inputCatPic.scaleType = ImageView.ScaleType.FIT_XY
                ImageLoader.loadCropped(inputCatPic, imageUrl)
                inputCatPic.visible()
                inputCatImage.gone()
            } else {
                inputCatPic.gone()
                inputCatImage.visible()
            }

            // With an image, the title is hidden if a thumbnail exists, otherwise it is drawn
            // white over the picture. Without an image, it uses the secondary colour and the clear
            // icon becomes a back arrow.
            if (imageUrl.isNotEmpty()) {
                if (thumbUrl.isNotEmpty()) {
                    inputCat.gone()
                } else {
                    inputCat.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                    inputCat.visible()
                }
            } else {
                inputCat.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_text_secondary))
                ivClear.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_back))
                inputCat.visible()
            }
            ivClear.visible()
            startPostponedEnterTransition()
        }

        // The store source is reset before the observers attach and loading starts.
        viewModel.storeSource.reset()
        viewModel.error.observe(viewLifecycleOwner, ::onError)
        viewModel.loading.observe(viewLifecycleOwner, ::onLoading)

        viewModel.loadStores(categoryId)

        binding.ivClear.setOnClickListener {
            close()
        }

        binding.swipe.setOnRefreshListener(::refresh)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // A view that is created and then restored therefore issues two loadStores calls for the
        // same category.
        viewModel.loadStores(categoryId)
    }

    private fun close() {
        (requireActivity() as ActivityHost).navigateBack()
    }

    private fun onError(error: Throwable?) {
        // The first lambda shows the message in a short snackbar, and the second retries by
        // reloading the category.
        handleError(error?.message, {
            Snackbar.make(binding.root, it, Snackbar.LENGTH_SHORT).show()
        }, {
            refresh()
        })
    }

    private fun onLoading(loading: Boolean) {
        binding.swipe.isRefreshing = loading
    }

    private fun refresh() {
        viewModel.loadStores(categoryId)
    }

    companion object {
        private const val ARG_THUMB_URL = "thumb_url"
        private const val ARG_CATEGORY_ID = "category_id"
        private const val ARG_TITLE = "title"
        private const val ARG_IMAGE_URL = "image_url"
    }
}
