/*
 * Header bar with a left icon, a title and a right icon. The constructor inflates the layout into
 * this view and looks up the three views in turn, failing if any is missing. It then applies the
 * title and icon attributes and wires the click listeners. Icon clicks call optional lambdas that
 * are read at click time, so they can be set after construction; the title has its own click
 * listener. Public accessors expose the views, the title text and the icons' resource and
 * visibility.
 */
package ua.callelix.intertop.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import ua.callelix.intertop.R
import unnamed.ErrorLogger
import unnamed.HeaderBinding
import unnamed.HeaderClickListener
import unnamed.ViewFinder

class IntertopHeaderView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet?,
) : RelativeLayout(context, set, DEFAULT_FLAG) {

    private val binding: HeaderBinding

    init {
        // Attaches the layout to this view, so the lookups below search this view's own children.
        LayoutInflater.from(context).inflate(R.layout.view_header, this)
        // Remembers the id of the view being looked up for the error message
        var id = R.id.left_icon
        // Each lookup runs only if the previous one succeeded, so id names the first missing view
        // when the error is logged.
        val leftIcon = ViewFinder.findChildViewById<AppCompatImageView>(id, this)
        var rightIcon: AppCompatImageView? = null
        var titleText: AppCompatTextView? = null
        if (leftIcon != null) {
            id = R.id.right_icon
            rightIcon = ViewFinder.findChildViewById(id, this)
            if (rightIcon != null) {
                id = R.id.title
                titleText = ViewFinder.findChildViewById(id, this)
            }
        }
        if (leftIcon == null || rightIcon == null || titleText == null) {
            ErrorLogger.fail("Missing required view with ID: " + resources.getResourceName(id))
            throw NullPointerException()
        }
        binding = HeaderBinding(
            this,
            leftIcon,
            rightIcon,
            titleText
        )
        // Styleable indices used: 4 is the title text, 0 the left icon and 1 the right icon.
        context.obtainStyledAttributes(set, R.styleable.IntertopHeaderView, DEFAULT_VALUE, DEFAULT_VALUE).apply {
            // A missing title attribute leaves the layout's own text unchanged.
            getString(4)?.let { binding.title.text = it }
            // A missing icon attribute yields resource id 0, which is still passed to
            // setImageResource.
            setLeftIcon(getResourceId(0, DEFAULT_VALUE))
            setRightIcon(getResourceId(1, DEFAULT_VALUE))
            recycle()
        }

        // The property is read at click time, so a listener set later still takes effect, and a
        // null listener makes the click do nothing.
        binding.leftIcon.setOnClickListener { leftIconClickListener?.invoke() }
        binding.rightIcon.setOnClickListener { rightIconClickListener?.invoke() }
        binding.title.setOnClickListener(HeaderClickListener())
    }

    val leftIconView: AppCompatImageView
        get() = binding.leftIcon

    val rightIconView: AppCompatImageView
        get() = binding.rightIcon

    /**
     * The getter returns whatever the TextView currently shows, including text set from XML or
     * attributes.
     */
    var title: String
        get() = binding.title.text.toString()
        set(value) {
            binding.title.text = value
        }

    val titleView: AppCompatTextView
        get() = binding.title

    /**
     * Readable from outside but writable only through the setter methods below.
     */
    var leftIconClickListener: (() -> Unit)? = null
        private set
    var rightIconClickListener: (() -> Unit)? = null
        private set

    fun setLeftIconClickListener(listener: () -> Unit) {
        leftIconClickListener = listener
    }

    fun setRightIconClickListener(listener: () -> Unit) {
        rightIconClickListener = listener
    }

    fun setLeftIcon(@DrawableRes iconRes: Int) {
        binding.leftIcon.setImageResource(iconRes)
    }

    fun setLeftIconVisible(isVisible: Boolean) {
        binding.leftIcon.isVisible = isVisible
    }

    fun setRightIcon(@DrawableRes iconRes: Int) {
        binding.rightIcon.setImageResource(iconRes)
    }

    fun setRightIconVisible(isVisible: Boolean) {
        binding.rightIcon.isVisible = isVisible
    }

    companion object {
        const val DEFAULT_VALUE = 0
        /**
         * Passed as defStyleAttr; 0 means no theme default style is applied.
         */
        const val DEFAULT_FLAG = DEFAULT_VALUE
    }
}
