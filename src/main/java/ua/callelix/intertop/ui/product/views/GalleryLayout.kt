/*
 * Shows a product's images as a horizontally paged list with a dash indicator, plus a separate
 * main image view. The constructor binds the three children. onFinishInflate then sizes the list
 * and main image to the screen width at a 3:4 width-to-height ratio, creates the adapter, and
 * attaches the layout manager, snap helper and indicator to the list. setMainImage shows or hides
 * the main image on its own, without touching the list.
 */
package ua.callelix.intertop.ui.product.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import ua.callelix.intertop.R
import ua.callelix.intertop.ui.views.SlidingDashIndicatorView
import unnamed.ErrorLogger
import unnamed.GalleryBinding
import unnamed.ImageGalleryAdapter
import unnamed.ViewFinder
import unnamed.getScreenBounds
import unnamed.loadPlaceholderCompat

class GalleryLayout(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    private val binding: GalleryBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.gallery, this, false)
        addView(view)
        // Look up the required children; the id of the first missing one goes into the error
        var missingId = R.id.galleryIndicator
        binding = run {
            val indicator = ViewFinder.findChildViewById(missingId, view) as SlidingDashIndicatorView?
            if (indicator != null) {
                missingId = R.id.galleryList
                val galleryList = ViewFinder.findChildViewById(missingId, view) as RecyclerView?
                if (galleryList != null) {
                    missingId = R.id.mainImage
                    val mainImage = ViewFinder.findChildViewById(missingId, view) as AppCompatImageView?
                    if (mainImage != null) {
                        return@run GalleryBinding(indicator, galleryList, mainImage)
                    }
                }
            }
            ErrorLogger.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
            throw NullPointerException()
        }
    }

    private val snapHelper: PagerSnapHelper = PagerSnapHelper()
    /**
     * Created in onFinishInflate, where it receives both the main image and the list views.
     */
    private lateinit var imageGalleryAdapter: ImageGalleryAdapter

    override fun onFinishInflate() {
        super.onFinishInflate()
        val width = context.getScreenBounds().width()
        // Integer math truncates: a 1080 px wide screen gives 1440, and 1081 gives 4324 / 3 =
        // 1441.
        val height = width * 4 / 3
        with(binding) {
            with(galleryList) {
                layoutParams.width = width
                layoutParams.height = height
                // requestLayout makes the changed layout params take effect on the next layout
                // pass.
                requestLayout()
            }
            with(mainImage) {
                layoutParams.width = width
                layoutParams.height = height
                requestLayout()
            }

            imageGalleryAdapter = ImageGalleryAdapter(mainImage, galleryList)
            galleryList.layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            galleryList.adapter = this@GalleryLayout.imageGalleryAdapter
            // Fixed size tells the list that its own size does not depend on adapter content,
            // which holds because width and height were set explicitly above.
            galleryList.setHasFixedSize(true)
            // The snap helper settles each fling on a single page, so the list behaves like a
            // pager.
            snapHelper.attachToRecyclerView(galleryList)
            indicator.attachRecyclerView(galleryList)
        }
    }

    fun setMainImage(productMainImageUrl: String?) {
        with(binding) {
            when {
                // A null or empty url hides the main image instead of loading anything.
                productMainImageUrl?.isNotEmpty() == true -> {
                    mainImage.visibility = VISIBLE
                    mainImage.loadPlaceholderCompat(productMainImageUrl)
                }
                else -> mainImage.visibility = GONE
            }
        }
    }
}
