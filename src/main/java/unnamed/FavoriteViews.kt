package unnamed

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Shrinks the view a little while it is pressed; the click itself still goes through. */
@SuppressLint("ClickableViewAccessibility")
fun View.applyPressEffect() {
    setOnTouchListener { view, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> view.animate().scaleX(0.95f).scaleY(0.95f).setDuration(100).start()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> view.animate().scaleX(1f).scaleY(1f).setDuration(100).start()
        }
        false
    }
}

/** Hides every view given. */
fun hideAll(vararg views: View) {
    views.forEach { it.visibility = View.GONE }
}

/** Loads the picture at url into the view; an empty url leaves the view empty. */
fun loadImage(view: ImageView, url: String) {
    if (url.isEmpty()) {
        view.setImageDrawable(null)
    } else {
        Glide.with(view).load(url).into(view)
    }
}
