package unnamed

import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide

/**
 * Registration happens before load(), and callback is reached only through this LoadListener's
 * onLoaded.
 */
fun ImageView.loadWithCallback(uri: String, callback: () -> Unit) {
    // Shadows the String parameter. Uri.parse does not validate, so a malformed string still
    // yields a Uri here.
    val uri = Uri.parse(uri)
    val provider = RequestProvider.getInstance().withContext(context)
    val listener = object : LoadListener {
        override fun onLoaded() {
            callback()
        }

    }
    // The listener goes on the request from withContext(context), while load() below goes through
    // RequestProvider.instance.
    val request = provider.request as ImageLoadRequest
    val wrapper = ListenerHolder()
    wrapper.listener = listener
    request.addListener(wrapper)
    (RequestProvider.instance.request as ImageLoadRequest)
        .load(uri)
        .into(this)
}


/**
 * Same steps as ImageView.loadWithCallback, for an AppCompatImageView receiver.
 */
fun AppCompatImageView.loadWithCallbackCompat(uri: String, callback: () -> Unit) {
    val uri = Uri.parse(uri)
    val provider = RequestProvider.getInstance().withContext(context)
    val listener = object : LoadListener {
        override fun onLoaded() {
            callback()
        }

    }
    val request = provider.request as ImageLoadRequest
    val wrapper = ListenerHolder()
    wrapper.listener = listener
    request.addListener(wrapper)
    (RequestProvider.instance.request as ImageLoadRequest)
        .load(uri)
        .into(this)
}

/**
 * url may be null and is handed to Glide as is.
 */
fun ImageView.loadUrl(url: String?) {
    Glide.with(context)
        .load(url)
        .into(this)
}

/**
 * The placeholder is a fresh ColorDrawable from R.color.rui, resolved against this view's context
 * on every call.
 */
fun ImageView.loadPlaceholder(url: String) {
    Glide.with(context)
        .load(url)
        .v(ColorDrawable(context.getColor(R.color.rui))
        )
        .X(Transforms.centerCrop())
        .g(CacheStrategy.DEFAULT)
        .d()
        .into(this)
}

/**
 * Same chain as loadPlaceholder, for an AppCompatImageView receiver.
 */
fun AppCompatImageView.loadPlaceholderCompat(url: String) {
    Glide.with(context)
        .load(url)
        .v(ColorDrawable(context.getColor(R.color.rui))
        )
        .X(Transforms.centerCrop())
        .g(CacheStrategy.DEFAULT)
        .d()
        .into(this)
}

fun AppCompatImageView.loadCropped(url: String) {
    Glide.with(context)
        .load(url)
        .X(Transforms.centerCrop())
        .into(this)
}

/**
 * Same calls as loadPlaceholderCompat, with g and X in swapped order.
 */
fun AppCompatImageView.loadPlaceholderFit(url: String) {
    Glide.with(context)
        .load(url)
        .v(ColorDrawable(context.getColor(R.color.rui))
        )
        .g(CacheStrategy.DEFAULT)
        .X(Transforms.centerCrop())
        .d()
        .into(this)
}

/**
 * Unlike loadWithCallback, no caller callback is taken. The registered listener is
 * MultiCallbackAdapter wrapping DefaultCallback.
 */
fun AppCompatImageView.loadTransformed(url: String) {
    val callback = DefaultCallback(1)
    val uri = Uri.parse(url)
    val provider = RequestProvider.getInstance().withContext(context)
    val adapter = MultiCallbackAdapter(callback)
    val request = provider.request as ImageLoadRequest
    val wrapper = ListenerHolder()
    wrapper.listener = adapter
    request.addListener(wrapper)
    val current = RequestProvider.instance
    ImageOptions().initialize()
    (current.request as ImageLoadRequest)
        .load(uri)
        .into(this)
}
