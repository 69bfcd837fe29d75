/*
 * A product-page action button that switches between labelled, styled states and a loading
 * spinner, and reports taps to a listener. The binding inflates the layout, adds it to this view
 * and fails at construction if the button or progress bar is missing. setState stores each
 * labelled state in currentState so that STOP_LOADING can re-apply it. LOADING disables clicks and
 * makes the text transparent without changing currentState. Taps are forwarded with the button's
 * isSelected value.
 */
package ua.callelix.intertop.ui.product.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import unnamed.AddToCartButtonBinding

import androidx.core.content.ContextCompat
import ua.callelix.intertop.R
import ua.callelix.intertop.extentions.applyPrimaryStyle
import ua.callelix.intertop.extentions.applySecondaryStyle

import unnamed.ViewFinder

class AddToCartButtonLayout(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(
    context,
    attrs,
) {
    /**
     * The layout is inflated with attachToRoot false and then added by hand; a missing button or
     * progress view throws NullPointerException naming the resource, so a broken layout fails when
     * the view is created rather than on first use.
     */
    private val binding: AddToCartButtonBinding =
        LayoutInflater.from(context).inflate(
            R.layout.view_add_to_cart_button_layout,
            this,
            false,
        ).let { view ->
            addView(view)
            val button =
                ViewFinder.findChildViewById(R.id.productPageAddToCartButton, view) as AppCompatButton?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " +
                            view.resources.getResourceName(R.id.productPageAddToCartButton),
                    )
            val progress =
                ViewFinder.findChildViewById(R.id.productPageAddToCartProgress, view) as ProgressBar?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " +
                            view.resources.getResourceName(R.id.productPageAddToCartProgress),
                    )
            AddToCartButtonBinding(button, progress)
        }

    /**
     * The last labelled state shown. It starts as ADD_TO_CART, so STOP_LOADING before any other
     * call restores the add-to-cart label and primary style.
     */
    private var currentState: ButtonState = ButtonState.ADD_TO_CART

    /**
     * Receives the button's isSelected value on every tap; the default ignores it.
     */
    var onButtonClickListener: (Boolean) -> Unit = {}

    fun setState(state: ButtonState) {
        // Every state except LOADING re-enables clicks and hides the spinner, which undoes
        // LOADING. STOP_LOADING passes here too, then again through its recursive call.
        if (state != ButtonState.LOADING) {
            binding.productPageAddToCartButton.isClickable = true
            binding.productPageAddToCartProgress.isVisible = false
        }
        when (state) {
            ButtonState.ADD_TO_CART -> {
                currentState = state
                binding.productPageAddToCartButton.apply {
                    applyPrimaryStyle(context)
                    text = context.getString(R.string.add_to_cart)
                }
            }

            ButtonState.GO_TO_CART -> {
                currentState = state
                binding.productPageAddToCartButton.apply {
                    applyPrimaryStyle(context)
                    text = context.getString(R.string.go_to_cart)
                }
            }

            ButtonState.ADD_TO_WISHLIST -> {
                currentState = state
                binding.productPageAddToCartButton.apply {
                    applySecondaryStyle(context)
                    text = context.getString(R.string.add_to_favorite)
                }
            }

            ButtonState.REMOVE_FROM_WISHLIST -> {
                currentState = state
                binding.productPageAddToCartButton.apply {
                    applySecondaryStyle(context)
                    text = context.getString(R.string.remove_from_favorite)
                }
            }

            ButtonState.RESERVE -> {
                currentState = state
                binding.productPageAddToCartButton.apply {
                    applyPrimaryStyle(context)
                    text = context.getString(R.string.take_from_shop)
                }
            }

            // currentState is deliberately left unchanged, so a later STOP_LOADING returns to
            // whatever label was shown before loading began.
            ButtonState.LOADING -> {
                binding.productPageAddToCartButton.apply {
                    // The text is hidden by colour rather than cleared, so the label keeps its
                    // value and the spinner appears over an unchanged button.
                    setTextColor(ContextCompat.getColor(context, R.color.transparent))
                    isClickable = false
                }
                binding.productPageAddToCartProgress.apply {
                    isVisible = true
                }
            }

            // Restores the last non-loading state
            ButtonState.STOP_LOADING -> setState(currentState)
        }
    }

    /**
     * The click listener is attached here, and onFinishInflate runs after this view is inflated
     * from XML, so only instances created that way forward taps.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.productPageAddToCartButton.apply {
            isActivated = false
            setOnClickListener {
                onButtonClickListener.invoke(isSelected)
            }
        }
    }

    /**
     * STOP_LOADING is a command rather than a displayed state: setState never stores it in
     * currentState, so the recursive call cannot loop.
     */
    enum class ButtonState {
        ADD_TO_CART,
        GO_TO_CART,
        ADD_TO_WISHLIST,
        REMOVE_FROM_WISHLIST,
        RESERVE,
        LOADING,
        STOP_LOADING,
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
