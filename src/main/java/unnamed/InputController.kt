package unnamed

import android.animation.ArgbEvaluator
import android.content.Context
import android.text.Spannable
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ua.callelix.intertop.R

/**
 * Base of the labelled text fields (e-mail, password, phone): a label over an input line, with an
 * optional prefix, a hint over the empty input and an icon at the end. The label sits on the input
 * while the field is empty and unfocused, and moves up above it otherwise. Subclasses set up the
 * input in setupInput and check the text in validate, which runs on every edit.
 */
abstract class InputController(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: LabelTextFieldBinding =
        LabelTextFieldBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Called with the text after each edit, once validate has run.
     */
    val inputListeners: MutableList<(String) -> Unit> = mutableListOf()

    /**
     * A required field counts blank text as an error (see the subclasses' validate).
     */
    var isRequired: Boolean = false

    private var errorShown = false
    private var isInputFocused = false

    /** Whether the last check of the text found an error. */
    val hasError: Boolean
        get() = errorShown

    var text: String
        get() = binding.input.text?.toString().orEmpty()
        @JvmName("assignText") set(value) = setText(value)

    init {
        context.obtainStyledAttributes(attrs, R.styleable.InputController, defStyleAttr, 0).apply {
            binding.label.text = getString(R.styleable.InputController_fieldLabel).orEmpty()
            isRequired = getBoolean(R.styleable.InputController_fieldRequired, false)
            recycle()
        }
        binding.label.pivotX = 0f
        binding.label.pivotY = 0f
        binding.input.setOnFocusChangeListener { _, hasFocus ->
            setFocusState(hasFocus)
            refreshState()
        }
        binding.input.addTextChangedListener(InputWatcher(this))
        setupInput()
        applyDelay(0, false)
        refreshState()
    }

    /**
     * Sets input type, filters and icon of the field; runs once from the constructor.
     */
    protected open fun setupInput() = Unit

    /**
     * Checks the current text and updates the error state.
     */
    abstract fun validate(text: String)

    fun setHasError(hasError: Boolean) {
        this.errorShown = hasError
        refreshState()
    }

    /**
     * Moves the label to where the current text puts it: up while there is text, down on an
     * empty field.
     */
    fun updateHint() {
        applyDelay(LABEL_ANIMATION_DURATION, false)
    }

    /**
     * Animates the label over duration ms: up when forceUp is set or the field is focused or
     * holds text, down otherwise.
     */
    open fun applyDelay(duration: Long, forceUp: Boolean) {
        val up = forceUp || isInputFocused || text.isNotEmpty()
        binding.label.animate()
            .translationY(if (up) 0f else ContextHelper.dpToPx(context, LABEL_DOWN_OFFSET_DP).toFloat())
            .scaleX(if (up) LABEL_UP_SCALE else 1f)
            .scaleY(if (up) LABEL_UP_SCALE else 1f)
            .setDuration(duration)
            .start()
    }

    fun setFocusState(hasFocus: Boolean) {
        isInputFocused = hasFocus
        if (hasFocus) {
            applyDelay(LABEL_ANIMATION_DURATION, true)
        } else {
            updateHint()
        }
    }

    /**
     * Shows the error or normal frame and colours the label to match.
     */
    fun refreshState() {
        binding.container.setBackgroundResource(
            if (errorShown) R.drawable.edit_field_error else R.drawable.edit_field_normal,
        )
        val labelColor = when {
            errorShown -> R.color.colorError
            isInputFocused -> R.color.text_primary
            else -> R.color.text_secondary
        }
        binding.label.setTextColor(ContextCompat.getColor(context, labelColor))
    }

    fun onQueryChanged(text: String) {
        validate(text)
    }

    fun notifyChanged() {
        val current = text
        for (listener in inputListeners) {
            listener(current)
        }
    }

    fun setText(value: String) {
        binding.input.setText(value)
        updateHint()
    }

    fun setImeOptions(imeOptions: Int) {
        binding.input.imeOptions = imeOptions
    }

    /**
     * A field that takes no typing passes its clicks on to this view's click listener.
     */
    fun setUserInputAllowed(allowed: Boolean) {
        binding.input.isFocusable = allowed
        binding.input.isFocusableInTouchMode = allowed
        binding.input.isClickable = allowed
        binding.input.isCursorVisible = allowed
    }

    fun addTextListener(watcher: TextWatcher) {
        binding.input.addTextChangedListener(watcher)
    }

    /**
     * Calls [callback] with the text after each edit (see [inputListeners]).
     */
    fun addTextChangedCallback(callback: (String) -> Unit) {
        inputListeners.add(callback)
    }

    /**
     * Shows the keyboard's Done action; pressing it calls [callback] with the text.
     */
    fun onDone(callback: (String) -> Unit) {
        binding.input.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.input.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                callback(text)
                true
            } else {
                false
            }
        }
    }

    private companion object {
        const val LABEL_ANIMATION_DURATION = 150L
        const val LABEL_DOWN_OFFSET_DP = 14
        const val LABEL_UP_SCALE = 0.75f
    }

    /** Whether the label's spanned text keeps its spans as it recolours (LabelColorAnimatorListener). */
    @JvmField
    var useSpans = false

    /** Recolours the label's colour spans to the blend of [from] and [to] at [fraction]. */
    fun applyAnimatedColor(from: Int, to: Int, fraction: Float) {
        val text = binding.label.text as? Spannable ?: return
        val color = ArgbEvaluator().evaluate(fraction, from, to) as Int
        for (span in text.getSpans(0, text.length, ForegroundColorSpan::class.java)) {
            text.setSpan(ForegroundColorSpan(color), text.getSpanStart(span), text.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            text.removeSpan(span)
        }
        binding.label.text = text
    }

    /** Also tells [listener] when the input gains or loses focus, after the field's own handling. */
    fun addStartWatcher(listener: android.view.View.OnFocusChangeListener) {
        val own = binding.input.onFocusChangeListener
        binding.input.setOnFocusChangeListener { v, hasFocus ->
            own?.onFocusChange(v, hasFocus)
            listener.onFocusChange(this, hasFocus)
        }
    }
}
