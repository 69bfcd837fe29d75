package unnamed

import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

/** The image loads of TextViewUtils.kt under the names that list adapters call them by. */
object ImageLoader {
    fun loadUrl(view: ImageView, url: String?) = view.loadUrl(url)

    fun loadPlaceholderFit(view: AppCompatImageView, url: String) = view.loadPlaceholderFit(url)

    fun loadWithCallbackCompat(view: AppCompatImageView, url: String, callback: () -> Unit) =
        view.loadWithCallbackCompat(url, callback)

    fun loadCropped(view: AppCompatImageView, url: String) = view.loadCropped(url)
}
