package unnamed

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import ua.callelix.intertop.R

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

/** Confirms a product put into the cart by [delegate], or shows why it could not be added. */
fun Fragment.observeCart(delegate: CartDelegate) {
    delegate.addedToCart.observe(viewLifecycleOwner) { product ->
        product ?: return@observe
        delegate.addedToCart.value = null
        Toast.makeText(requireContext(), R.string.favorite_added_to_cart, Toast.LENGTH_SHORT).show()
    }
    delegate.error.observe(viewLifecycleOwner) { message ->
        if (message.isNullOrEmpty()) return@observe
        delegate.error.value = null
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
