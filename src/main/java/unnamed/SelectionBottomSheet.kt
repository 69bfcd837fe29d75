/*
 * Shows a bottom sheet dialog built from fields that newInstance sets: a title, a message,
 * optional provided content and up to two buttons. onCreateView inflates the layout and gathers
 * its views into _binding, stopping if any view is missing. onViewCreated then fills those views
 * from the fields or hides them. The binding lives only from onCreateView to onDestroyView, and
 * onDismiss forwards to the callback.
 */
package unnamed

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ua.callelix.intertop.R

/**
 * A customizable [BottomSheetDialogFragment] that shows a title, a message,
 * optional content from a [ContentProvider] and up to two action buttons.
 */
open class SelectionBottomSheet : BottomSheetDialogFragment() {

    /**
     * An interface that provides [View] to be added to target container.
     */
    interface ContentProvider {
        /**
         * Called from onViewCreated on each view creation; the returned view is added to the
         * content container, which stays hidden when there is no provider.
         */
        fun createContent(
            inflater: LayoutInflater,
            container: ViewGroup,
            bottomSheet: SelectionBottomSheet
        ): View
    }

    /**
     * newInstance always sets cancelable to true, so a non-cancelable sheet needs the field
     * changed before onCreate reads it.
     */
    companion object Factory {
        /**
         * Creates a new instance of [SelectionBottomSheet].
         *
         * @param title the title to be shown
         * @param message description that explains more details
         * @param buttons buttons below the title or message
         * @param onDismissCallback callback to be invoked when the fragment is dismissed
         * @param contentProvider gives View content as fragment container's child
         *
         * @return a new [SelectionBottomSheet] instance
         */
        fun newInstance(
            title: String,
            message: String? = null,
            buttons: SheetButtons? = null,
            onDismissCallback: (() -> Unit)? = null,
            contentProvider: ContentProvider? = null
        ): SelectionBottomSheet = SelectionBottomSheet().apply {
            this.title = title
            this.message = message
            this.cancelable = true
            this.buttons = buttons
            this.onDismissCallback = onDismissCallback
            this.contentProvider = contentProvider
        }
    }

    @JvmField
    var title: String? = null

    @JvmField
    var message: String? = null

    /**
     * Read in onCreate to set isCancelable, and in onViewCreated to hide the divider when it is
     * false.
     */
    @JvmField
    var cancelable = true

    /**
     * When null, both buttons and the space are hidden; when only its first or second entry is
     * null, only that button is hidden.
     */
    @JvmField
    var buttons: SheetButtons? = null

    /**
     * Invoked after the base onDismiss each time the dialog is dismissed, including the dismiss
     * that follows a button click.
     */
    @JvmField
    var onDismissCallback: (() -> Unit)? = null

    @JvmField
    var contentProvider: ContentProvider? = null

    /**
     * Set in onCreateView and cleared in onDestroyView; onViewCreated dereferences it with !!, so
     * it must be set by then.
     */
    @JvmField
    var _binding: TagViewBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = cancelable
        // Style 0 is STYLE_NORMAL, so only the theme is overridden.
        setStyle(0, R.style.BottomSheetDialogTheme)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the dialog attaches the returned view itself.
        val view = inflater.inflate(R.layout.selection_bottom_sheet, container, false)
        // Each view is looked up by ID and may be null here; building the binding below rejects
        // any that is missing.
        val viewSpace = ViewFinder.findChildViewById(R.id.space, view) as Space?
        val containerLayout = ViewFinder.findChildViewById(R.id.contentContainer, view) as FrameLayout?
        val textMessage = ViewFinder.findChildViewById(R.id.message, view) as TextView?
        val divider = ViewFinder.findChildViewById<View>(R.id.divider, view)
        val button = ViewFinder.findChildViewById(R.id.firstButton, view) as AppCompatButton?
        val secondButton = ViewFinder.findChildViewById(R.id.secondButton, view) as AppCompatButton?
        val textTitle = ViewFinder.findChildViewById(R.id.title, view) as TextView?

        _binding = TagViewBinding(
            view as LinearLayout,
            viewSpace ?: run {
                // The views are checked in argument order, so the first missing ID is the one
                // reported. If fail returns, onCreateView returns null with _binding unset, and
                // onViewCreated is not called for a null view.
                ErrorLogger.fail("Missing required view with ID: ${view.resources.getResourceName(R.id.space)}")
                return null
            },
            containerLayout ?: run {
                ErrorLogger.fail("Missing required view with ID: ${view.resources.getResourceName(R.id.contentContainer)}")
                return null
            },
            textMessage ?: run {
                ErrorLogger.fail("Missing required view with ID: ${view.resources.getResourceName(R.id.message)}")
                return null
            },
            divider ?: run {
                ErrorLogger.fail("Missing required view with ID: ${view.resources.getResourceName(R.id.divider)}")
                return null
            },
            button ?: run {
                ErrorLogger.fail("Missing required view with ID: ${view.resources.getResourceName(R.id.firstButton)}")
                return null
            },
            secondButton ?: run {
                ErrorLogger.fail("Missing required view with ID: ${view.resources.getResourceName(R.id.secondButton)}")
                return null
            },
            textTitle ?: run {
                ErrorLogger.fail("Missing required view with ID: ${view.resources.getResourceName(R.id.title)}")
                return null
            }
        )

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the views, since the fragment can outlive its view.
        _binding = null
    }

    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding!!.apply {
            divider.visibility = if (!cancelable) View.GONE else View.VISIBLE

            title.apply {
                text = this@SelectionBottomSheet.title
                // A null or empty title hides the view, so newInstance("") shows no title.
                visibility = if (!this@SelectionBottomSheet.title.isNullOrEmpty()) View.VISIBLE else View.GONE
            }

            message.apply {
                text = this@SelectionBottomSheet.message
                visibility = if (this@SelectionBottomSheet.message.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            // addView returns Unit, so the run branch runs only when contentProvider is null.
            this@SelectionBottomSheet.contentProvider?.let { provider ->
                container.addView(provider.createContent(layoutInflater, container, this@SelectionBottomSheet))
            } ?: run {
                container.visibility = View.GONE
            }

            // Here buttons is the sheet's field, while secondBtn and firstButton are views from
            // the binding.
            secondButton.let { secondBtn ->
                val firstButton = this.firstButton
                if (buttons == null) {
                    // The space is hidden only when buttons itself is null; buttons whose entries
                    // are both null still keep it.
                    this.space.visibility = View.GONE
                }

                // Each entry maps to one button: null hides it, otherwise the entry's text,
                // enabled state and action are applied.
                when (val primaryBtn = buttons?.first) {
                    null -> firstButton.visibility = View.GONE
                    else -> {
                        firstButton.apply {
                            visibility = View.VISIBLE
                            text = primaryBtn.text
                            isEnabled = primaryBtn.enabled
                            // The action runs first and then dismiss, which leads on to
                            // onDismissCallback.
                            setOnClickListener {
                                primaryBtn.action()
                                dismiss()
                            }
                        }
                    }
                }

                when (val secondaryBtn = buttons?.second) {
                    null -> secondBtn.visibility = View.GONE
                    else -> {
                        secondBtn.apply {
                            visibility = View.VISIBLE
                            text = secondaryBtn.text
                            isEnabled = secondaryBtn.enabled
                            setOnClickListener {
                                secondaryBtn.action()
                                dismiss()
                            }
                        }
                    }
                }
            }
        }
    }
}
