/*
 * Receives a bitmap, sizes the image view to full screen width at the bitmap's aspect ratio, and
 * then has Glide load the same URL into that view with a grey placeholder and a cross-fade.
 */
package unnamed

import ua.callelix.intertop.R
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

internal class ImageViewTarget(
    private val containerView: ImageView,
    private val imageView: ImageView,
    private val imageUrl: String
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // Width over height: an 800x400 bitmap gives 2.0, so a 1080-pixel-wide screen yields a
        // height of 540.
        val aspectRatio = resource.width.toFloat() / resource.height
        val imageWidth = containerView.context.getScreenBounds().width()
        val imageHeight = containerView.context.getScreenBounds().width() / aspectRatio
        val layoutParams = ConstraintLayout.LayoutParams(imageWidth, imageHeight.toInt())
        imageView.layoutParams = layoutParams
        imageView.requestLayout()

        val darkerColor =
            containerView.context.getColor(R.color.grey_normal)
        // The bitmap only sizes the view; the image shown comes from this second request, which
        // caches every form on disk.
        Glide.with(containerView.context).load(imageUrl)
            .placeholder(ColorDrawable(darkerColor)).transition(DrawableTransitionOptions.withCrossFade())
            .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView)
    }

    /**
     * There is nothing to release, since the bitmap is never kept.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        // Called when the resource loading is cleared
    }
}
