/*
 * Extension functions that load an image from a URL string into an image view with Glide, each
 * starting the request from the view's own context. They differ in their options: a color
 * placeholder, center cropping, automatic disk caching and no fade-in, or a LoadListener that
 * calls the caller's callback once the image is ready. None of them share state.
 */
package unnamed

import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import ua.callelix.intertop.R

/**
 * callback runs once the image has been loaded into this view (not when loading fails).
 */
fun ImageView.loadWithCallback(uri: String, callback: () -> Unit) {
    // The parsed Uri shadows the String parameter, so only the Uri reaches Glide.
    val uri = Uri.parse(uri)
    Glide.with(context)
        .load(uri)
        .listener(LoadListener(callback))
        .into(this)
}


fun AppCompatImageView.loadWithCallbackCompat(uri: String, callback: () -> Unit) {
    val uri = Uri.parse(uri)
    Glide.with(context)
        .load(uri)
        .listener(LoadListener(callback))
        .into(this)
}

/**
 * The URL goes straight to Glide without parsing and may be null.
 */
fun ImageView.loadUrl(url: String?) {
    Glide.with(context)
        .load(url)
        .into(this)
}

/**
 * dontAnimate shows the image at once, with no fade from the rui color placeholder.
 */
fun ImageView.loadPlaceholder(url: String) {
    Glide.with(context)
        .load(url)
        .placeholder(ColorDrawable(context.getColor(R.color.rui))
        )
        .transform(CenterCrop())
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .dontAnimate()
        .into(this)
}

fun AppCompatImageView.loadPlaceholderCompat(url: String) {
    Glide.with(context)
        .load(url)
        .placeholder(ColorDrawable(context.getColor(R.color.rui))
        )
        .transform(CenterCrop())
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .dontAnimate()
        .into(this)
}

fun AppCompatImageView.loadCropped(url: String) {
    Glide.with(context)
        .load(url)
        .transform(CenterCrop())
        .into(this)
}

/**
 * Uses the same placeholder, center crop, cache and animation options as loadPlaceholderCompat,
 * set in a different order in the builder.
 */
fun AppCompatImageView.loadPlaceholderFit(url: String) {
    Glide.with(context)
        .load(url)
        .placeholder(ColorDrawable(context.getColor(R.color.rui))
        )
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .transform(CenterCrop())
        .dontAnimate()
        .into(this)
}

/**
 * Unlike loadWithCallback, no caller callback is taken.
 */
fun AppCompatImageView.loadTransformed(url: String) {
    val uri = Uri.parse(url)
    Glide.with(context)
        .load(uri)
        .into(this)
}

/**
 * Glide request listener that runs callback when the image is ready and lets Glide show it.
 */
private class LoadListener(val callback: () -> Unit) : RequestListener<Drawable> {
    /**
     * Returning false lets Glide carry on with its own failure handling, and callback is not run.
     */
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean,
    ): Boolean = false

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        callback()
        return false
    }
}
