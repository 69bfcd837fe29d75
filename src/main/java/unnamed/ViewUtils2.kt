/*
 * Provides Android view helpers as extensions on the ViewUtils2 object: expand and collapse by
 * height, alpha fades, a styled price string, button styles and a loading spinner, window-insets
 * wiring, hex color parsing and a paging indicator. Expand and collapse drive layoutParams.height
 * from a custom Animation, and when no duration is given they derive one from the view's height in
 * dp. The WithDefaults wrappers force that derived length when the lowest bit of flags is set.
 * Every insets helper except the app-bar one goes through applyInsetsHandler, which records the
 * view's starting padding and margin. The View and AppBarLayout extensions and the aliases at the
 * end only forward to these.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.Transformation
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import ua.callelix.intertop.R
import ua.callelix.intertop.ui.views.SlideIndicatorView

/**
 * View extensions + UI helpers.
 */
object ViewUtils2

/**
 * Shrinks the layout height linearly to zero, then sets the view GONE and calls onCollapseEnd; a
 * null or already GONE view is left alone and the callback never runs.
 */
fun ViewUtils2.animateCollapse(
    view: View?,
    durationMs: Long = 0L,
    onCollapseEnd: () -> Unit
) {
    if (view == null || view.visibility == View.GONE) return

    // Read once, so every frame scales from the same base rather than from the shrinking height.
    val initialHeight = view.measuredHeight

    val anim = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            if (interpolatedTime == 1f) {
                // The guard ensures GONE and the callback happen once, even if the final frame is
                // applied again.
                if (view.visibility != View.GONE) {
                    view.visibility = View.GONE
                    onCollapseEnd()
                }
            } else {
                val lp = view.layoutParams
                lp.height = initialHeight - (initialHeight * interpolatedTime).toInt()
                view.requestLayout()
            }
        }

        override fun willChangeBounds(): Boolean = true
    }

    // Example: a 300 px view at density 2.0 is 150 dp, so the collapse lasts 450 ms.
    anim.duration = if (durationMs == 0L) {
        // 3 ms per dp of height
        (initialHeight / view.context.resources.displayMetrics.density).toInt() * 3L
    } else durationMs

    view.startAnimation(anim)
}

/**
 * Grows a view that isn't VISIBLE from 1 px to its natural height, or to targetHeight when that is
 * nonzero; the view's parent must be a View, since its width is used for measuring.
 */
fun ViewUtils2.animateExpand(
    view: View?,
    durationMs: Long = 0L,
    targetHeight: Int = 0
) {
    if (view == null) return
    if (view.visibility == View.VISIBLE) return

    // Measure target
    val parentWidth = (view.parent as View).width
    // The width is fixed to the parent's and the height is left unspecified, so measuredHeight is
    // what the content wants at that width.
    view.measure(
        View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    val finalHeight = if (targetHeight != 0) targetHeight else view.measuredHeight

    view.layoutParams.height = 1
    view.requestLayout()

    val anim = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            if (interpolatedTime == 1f) {
                // Ending on WRAP_CONTENT lets the view resize later with its content, while an
                // explicit targetHeight stays fixed.
                view.layoutParams.height = if (targetHeight == 0) ViewGroup.LayoutParams.WRAP_CONTENT else targetHeight
            } else {
                view.layoutParams.height = (finalHeight * interpolatedTime).toInt()
            }
            view.requestLayout()

            // Visibility flips only once a frame gives a nonzero height; at interpolatedTime 0 the
            // height is 0 and the view stays GONE.
            if (view.visibility == View.GONE && view.layoutParams.height != 0) {
                view.visibility = View.VISIBLE
            }
        }

        override fun willChangeBounds(): Boolean = true
    }

    // Example: 400 px at density 2.0 is 200 dp, giving 1400 ms, so this runs slower per dp than
    // the collapse.
    anim.duration = if (durationMs == 0L) {
        // 7 ms per dp of height
        (finalHeight / view.context.resources.displayMetrics.density).toInt() * 7L
    } else durationMs

    view.startAnimation(anim)
}

/**
 * The view must not be null. Alpha isn't reset first, so a view already at alpha 1 shows no fade.
 */
fun ViewUtils2.fadeIn(layout: View?) {
    layout!!.apply {
        visibility = View.VISIBLE
        animate()
            .alpha(1f)
            .setDuration(220)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    visibility = View.VISIBLE
                }
            })
    }
}

/**
 * Leaves alpha at 0 after the view goes GONE; the fadeIn above brings it back to 1.
 */
fun ViewUtils2.fadeOut(layout: View?) {
    layout!!.apply {
        animate()
            .alpha(0f)
            .setDuration(220)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    visibility = View.GONE
                }
            })
    }
}

/**
 * Builds the name (or R.string.credit_price_name when null) in 14 dip secondary color, then two
 * spaces and the price in 20 dip bold, then a slash and R.string.credit_price_period in 16 dip.
 * Each part has its own try, so a part that throws is dropped while the others are still appended.
 */
fun ViewUtils2.buildPriceText(
    context: Context,
    price: PriceEntity?,
    name: String?
): SpannableStringBuilder {
    val priceText = SpannableStringBuilder()

    val textColorGray = ContextCompat.getColor(context, R.color.text_secondary)
    val textPrimaryColor = ContextCompat.getColor(context, R.color.text_primary)

    val colorSpanGray = ForegroundColorSpan(textColorGray)
    val colorSpanBlack = ForegroundColorSpan(textPrimaryColor)
    val sizeSpan14 = AbsoluteSizeSpan(14, true)
    val sizeSpan20 = AbsoluteSizeSpan(20, true)
    val sizeSpan16 = AbsoluteSizeSpan(16, true)
    val typefaceBold = StyleSpan(Typeface.BOLD)

    // Product name
    try {
        val nameStr = name ?: ContextCompat.getString(context, R.string.credit_price_name)
        val productNameSpan = SpannableString(nameStr).apply {
            setSpan(sizeSpan14, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(colorSpanGray, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        priceText.append(productNameSpan)
    } catch (e: Exception) { }

    // Price value
    try {
        val formattedPrice = ParamUtils.formatProductPrice(
            ParamUtils.trimZerosIfInteger(price?.value),
            ParamUtils.currencySymbol(price?.currency)
        )
        val priceSpan = SpannableString("  $formattedPrice").apply {
            setSpan(sizeSpan20, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(colorSpanBlack, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(typefaceBold, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        priceText.append(priceSpan)
    } catch (e: Exception) { }

    // Suffix label after "/"
    try {
        val period = ContextCompat.getString(context, R.string.credit_price_period)
        val periodSpan = SpannableString("/$period").apply {
            setSpan(sizeSpan16, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(colorSpanBlack, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        priceText.append(periodSpan)
    } catch (e: Exception) { }

    return priceText
}

/**
 * Does nothing on API 29 or lower; each call on newer versions adds one more offset listener.
 */
fun ViewUtils2.attachAppBarInsets(root: ViewGroup, appBar: AppBarLayout) {
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) return

    appBar.addOnOffsetChangedListener(AppBarInsetsListener(root))
}

fun ViewUtils2.clearInsets(view: View) {
    ViewCompat.setOnApplyWindowInsetsListener(view, null)
}

/**
 * These four differ only in the handler passed to applyInsetsHandler.
 */
fun ViewUtils2.applyInsetsListener(v: View) {
    applyInsetsHandler(v, InsetsListener(0, v))
}

fun ViewUtils2.applyMarginInsets(view: View) {
    applyInsetsHandler(view, InsetsListener(1, view))
}

fun ViewUtils2.applyPaddingInsets(view: View) {
    applyInsetsHandler(view, PaddingInsetsAdjuster(0, view))
}

fun ViewUtils2.applyPaddingInsetsOnce(view: View) {
    applyInsetsHandler(view, MarginAdjuster(1, view))
}

fun ViewUtils2.applyPrimaryStyle(btn: AppCompatButton) = btn.let { button ->
    button.background = ContextCompat.getDrawable(button.context, R.drawable.bg_button_primary)

    button.setTextColor(
        ContextCompat.getColorStateList(button.context, R.color.button_primary_text)
    )
}

/**
 * Unlike the primary style, which sets a color state list, this sets a single text color that is
 * the same in every state.
 */
fun ViewUtils2.applySecondaryStyle(btn: AppCompatButton) = btn.let { button ->
    button.background = ContextCompat.getDrawable(button.context, R.drawable.bg_button_secondary)

    button.setTextColor(
        ContextCompat.getColor(button.context, R.color.button_secondary_text)
    )
}

/**
 * Passes no end callback. A set lowest bit replaces durationMs with 0, which animateCollapse turns
 * into a height-derived length, so flags 1 with durationMs 500 still gives 3 ms per dp.
 */
fun ViewUtils2.collapseWithDefaults(
    view: View?,
    durationMs: Long,
    flags: Int
) {
    val duration = if (flags and 1 != 0) 0L else durationMs
    animateCollapse(view, duration) { /* no-op */ }
}

/**
 * Both scales run together from 0.7 to 1 over 300 ms; the tension-4 OvershootInterpolator carries
 * them past 1 before they settle.
 */
fun ViewUtils2.animateImageChange(
    imageView: AppCompatImageView,
    @DrawableRes imageResId: Int
) {
    val bounce = OvershootInterpolator(4f)

    val shrink = ObjectAnimator.ofFloat(imageView, "scaleX", 0.7f, 1f).apply {
        duration = 300
        interpolator = bounce
    }

    val shrinkY = ObjectAnimator.ofFloat(imageView, "scaleY", 0.7f, 1f).apply {
        duration = 300
        interpolator = bounce
    }

    // Setting the image on start ties the swap to the moment the scale jumps to 0.7.
    shrinkY.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            imageView.setImageResource(imageResId)
        }
    })

    AnimatorSet().apply {
        play(shrink).with(shrinkY)
        start()
    }
}

/**
 * Records the padding and margin the view has at this call and hands them, with listener, to an
 * InsetsHandlerListener set as the view's insets listener.
 */
fun ViewUtils2.applyInsetsHandler(
    view: View,
    listener: Function4<View, WindowInsetsCompat, Rect, Rect, WindowInsetsCompat>
) {

    var initialPadding = Rect(
        view.paddingLeft,
        view.paddingTop,
        view.paddingRight,
        view.paddingBottom
    )

    // LayoutParams that are null or not MarginLayoutParams give a zero margin Rect.
    val initialMargin = ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        Rect(it.leftMargin, it.topMargin, it.rightMargin, it.bottomMargin)
    } ?: Rect())

    ViewCompat.setOnApplyWindowInsetsListener(view,
        InsetsHandlerListener(listener, initialPadding, initialMargin, 5)
    )

    // Insets reach a view only through its window, so a detached view waits for attach; the
    // listener then removes itself, so later re-attaches don't request again.
    if (view.isAttachedToWindow) {
        view.requestApplyInsets()
    } else {
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {
                view.requestApplyInsets()
                view.removeOnAttachStateChangeListener(this)
            }

            override fun onViewDetachedFromWindow(view: View) {}
        })
    }
}

/**
 * A set lowest bit forces durationMs to 0, so the length comes from the height at 7 ms per dp; the
 * view ends on WRAP_CONTENT.
 */
fun ViewUtils2.expandWithDefaults(
    view: View?,
    durationMs: Long,
    flags: Int
) {
    val duration = if (flags and 1 != 0) 0L else durationMs
    animateExpand(view, duration, 0)
}

/**
 * Accepts only a trimmed string of 7 or 9 characters containing '#'. Example: " #FF0000 " parses,
 * "#FFF" fails on length, and "12#4567" passes the check, but parseColor rejects it, so the result
 * is null.
 */
fun ViewUtils2.parseHexColor(raw: String): Int? {
    val clean = raw.trim()                       // удаляем пробелы до/после
    val validLengths = setOf(7, 9)               // "#RRGGBB" (7) или "#AARRGGBB" (9)

    val looksValid = clean.length in validLengths && clean.contains("#")

    return if (looksValid) {
        try {
            Color.parseColor(clean)
        } catch (e: IllegalArgumentException) {
            null
        }
    } else {
        return null
    }
}

/**
 * Any string parseHexColor rejects gives Color.GRAY.
 */
fun ViewUtils2.parseColorOrDefault(raw: String): Int =
    parseHexColor(raw) ?: Color.GRAY

fun ViewUtils2.resetImage(view: AppCompatImageView) {
    view.setImageDrawable(ContextCompat.getDrawable(view.context, R.drawable.ic_heart_filled))
}

/**
 * A null rawColor leaves the text color unchanged, while an invalid one gives gray.
 */
fun ViewUtils2.setColorFromString(textView: AppCompatTextView, rawColor: String?) {
    rawColor?.let { value ->
        val color = parseColorOrDefault(value)
        try {
            textView.setTextColor(color)
        } catch (e: NumberFormatException) {
            textView.setTextColor(Color.GRAY)
        } catch (e: IllegalArgumentException) {
            textView.setTextColor(Color.GRAY)
        }
    }
}

/**
 * While loading, a spinner tinted with the text color sits at the text's end and clicks are off.
 * Afterwards the spinner stops, the icon is set to null rather than restored, and clicks are
 * enabled again.
 */
fun ViewUtils2.setLoadingState(button: MaterialButton, isLoading: Boolean) {
    val defaultSize  = button.context.dp(18)
    val strokeWidth  = button.context.dp(2)
    val sidePadding  = button.context.dp(8)

    if (isLoading) {
        val spinner = CircularProgressDrawable(button.context).apply {
            // Example: an 18-unit icon with a 2-unit stroke gives radius 7, keeping the stroked
            // arc inside the icon.
            val sw = strokeWidth.toFloat()
            this.strokeWidth = sw

            // радиус так, чтобы дуга "влезала" в размер
            centerRadius = defaultSize / 2f - sw

            setColorSchemeColors(button.currentTextColor)   // цвет из текста кнопки
            start()
        }

        button.icon           = spinner
        button.iconGravity    = MaterialButton.ICON_GRAVITY_TEXT_END
        button.iconSize       = defaultSize
        button.iconPadding    = sidePadding
        button.isClickable    = false

        // Sends the spinner's redraws to the button and its frames to the button's handler, which
        // keeps it turning; with no handler, frames aren't posted.
        button.icon?.callback = object : Drawable.Callback {
            override fun invalidateDrawable(who: Drawable)  { button.invalidate() }

            override fun scheduleDrawable(who: Drawable, what: Runnable, time: Long) {
                button.handler?.postAtTime(what, who, time)
            }
            override fun unscheduleDrawable(who: Drawable, what: Runnable) {
                button.handler?.removeCallbacks(what, who)
            }
        }

    } else {
        (button.icon as? CircularProgressDrawable)?.stop()
        button.icon         = null
        button.isClickable  = true
    }
}

/**
 * Each set bit in flags keeps that side's current padding: 1 left, 2 top, 4 right, 8 bottom.
 * Example: flags 5 keeps left and right and applies top and bottom.
 */
fun ViewUtils2.setPaddingDefaults(
    view: View,
    left: Int,
    top: Int,
    right: Int,
    bottom: Int,
    flags: Int
) {
    val l = if (flags and 1 != 0) view.paddingLeft else left
    val t = if (flags and 2 != 0) view.paddingTop else top
    val r = if (flags and 4 != 0) view.paddingRight else right
    val b = if (flags and 8 != 0) view.paddingBottom else bottom
    view.setPadding(l, t, r, b)
}

/**
 * On every scroll-state change, the indicator moves to the snapped item's position. The layout
 * manager must be a LinearLayoutManager, and each call adds another scroll listener.
 */
fun ViewUtils2.bindSlideIndicator(
    rv: RecyclerView,
    totalPages: Int,
    indicator: SlideIndicatorView
) {
    indicator.setItemCount(totalPages)

    // A RecyclerView accepts only one snap helper, so the old fling listener is cleared first
    rv.onFlingListener = null
    val snapHelper = androidx.recyclerview.widget.PagerSnapHelper().also { it.attachToRecyclerView(rv) }

    rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            val lm = recyclerView.layoutManager as LinearLayoutManager
            val snapped = snapHelper.findSnapView(lm) ?: return
            val pos = lm.getPosition(snapped)
            indicator.setCurrentPosition(pos)
        }
    })
}

/** The fades' default length, as the fades above. */
private const val FADE_DURATION_MS = 220L

/**
 * Shows the view and fades it in over durationMs; a view that wasn't visible starts transparent.
 * Bit 1 of flags takes the default length.
 */
fun ViewUtils2.fadeIn(view: View, durationMs: Long, flags: Int = 0) {
    // Starting from 0 only when the view is hidden keeps a shown view from blinking out.
    if (view.visibility != View.VISIBLE) view.alpha = 0f
    view.visibility = View.VISIBLE
    // The view's property animator keeps its listener across animate() calls, so without clearing
    // it a pending GONE from fadeOut would hide the view when this fade ends.
    view.animate()
        .alpha(1f)
        .setDuration(if (flags and 1 != 0) FADE_DURATION_MS else durationMs)
        .setListener(null)
}

/**
 * Fades the view out over durationMs, then sets it GONE and opaque again, so that showing it later
 * needs no fade. Bit 1 of flags takes the default length.
 */
fun ViewUtils2.fadeOut(view: View, durationMs: Long, flags: Int = 0) {
    view.animate()
        .alpha(0f)
        .setDuration(if (flags and 1 != 0) FADE_DURATION_MS else durationMs)
        .setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                view.visibility = View.GONE
                view.alpha = 1f
            }
        })
}

// The helpers in the form most screens call them: as extensions of the view.

fun View.expandWithDefaults(durationMs: Long = 0L, flags: Int = 0) = ViewUtils2.expandWithDefaults(this, durationMs, flags)

/**
 * Both wrappers default durationMs to 0, so calls without arguments use the height-derived length.
 */
fun View.collapseWithDefaults(durationMs: Long = 0L, flags: Int = 0) = ViewUtils2.collapseWithDefaults(this, durationMs, flags)

fun View.fadeOut(durationMs: Long = FADE_DURATION_MS, flags: Int = 0) = ViewUtils2.fadeOut(this, durationMs, flags)

fun View.applyInsetsListener() = ViewUtils2.applyInsetsListener(this)

/**
 * Unlike View.applyInsetsListener, this goes to attachAppBarInsets and does nothing below API 30.
 */
fun AppBarLayout.applyInsetsListener(root: ViewGroup) = ViewUtils2.attachAppBarInsets(root, this)

fun View.applyPaddingInsets() = ViewUtils2.applyPaddingInsets(this)

fun View.applyMarginInsets() = ViewUtils2.applyMarginInsets(this)

fun View.applyPaddingInsetsOnce() = ViewUtils2.applyPaddingInsetsOnce(this)

fun View.clearInsets() = ViewUtils2.clearInsets(this)

fun AppCompatButton.applyPrimaryStyle() = ViewUtils2.applyPrimaryStyle(this)

fun Context.buildPriceText(price: PriceEntity?, name: String?) = ViewUtils2.buildPriceText(this, price, name)

// Other names that the screens give the status-bar padding, the status-bar margin and the
// expand, collapse and fade.

fun View.applyDefaultInsets() = applyInsetsListener()

fun View.applyInsets() = applyInsetsListener()

fun View.setupInsets() = applyInsetsListener()

fun View.setupView() = applyInsetsListener()

fun ViewUtils2.applyInsets(view: View) = applyInsetsListener(view)

fun ViewUtils2.applyViewInsets(view: View) = applyInsetsListener(view)

fun ViewUtils2.adjustRootView(view: View) = applyInsetsListener(view)

fun ViewUtils2.setupView(view: View) = applyInsetsListener(view)

fun ViewUtils2.applyStatusBarPadding(view: View) = applyInsetsListener(view)

fun ViewUtils2.applyStatusBarMargin(view: View) = applyMarginInsets(view)

fun ViewUtils2.expand(view: View?, durationMs: Long, flags: Int) = expandWithDefaults(view, durationMs, flags)

fun ViewUtils2.collapse(view: View?, durationMs: Long, flags: Int) = collapseWithDefaults(view, durationMs, flags)

/**
 * Resolves to the three-argument fadeOut, so the view ends GONE at alpha 1.
 */
fun ViewUtils2.hide(view: View, durationMs: Long, flags: Int) = fadeOut(view, durationMs, flags)
