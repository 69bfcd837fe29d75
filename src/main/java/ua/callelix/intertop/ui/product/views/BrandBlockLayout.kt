/*
 * Shows a product's brand as a logo image or, failing that, as a text label, with two toggle icons
 * beside it whose drawables follow the brand's affiliate ids. The constructor inflates the
 * brand_block layout and stops with an error if any of its five required children is missing.
 * setData decides visibility, fills the logo or label, and wires every click to the public
 * listener properties, which are read only at the moment of a click, so callers may assign them at
 * any time. The two icon-state setters are called from setData and can also be called alone to
 * update one icon and its stored id after a change.
 */
package ua.callelix.intertop.ui.product.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Space
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ua.callelix.intertop.R
import unnamed.BrandBlockBinding
import unnamed.BrandEntity
import unnamed.ErrorLogger
import unnamed.ViewFinder
import unnamed.loadWithCallbackCompat

class BrandBlockLayout(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    /**
     * Holds the four child views used after construction; it is assigned once in init, which
     * throws rather than leave it unset.
     */
    private val binding: BrandBlockBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.brand_block, this, false)
        addView(view)
        // Look up the required children; the id of the first missing one goes into the error
        var missingId = R.id.brandSpace
        binding = run {
            // The spacer is only checked for presence and is not kept in the binding.
            if ((ViewFinder.findChildViewById(missingId, view) as Space?) != null) {
                missingId = R.id.brandIcon
                val brandIcon = ViewFinder.findChildViewById(missingId, view) as AppCompatImageView?
                if (brandIcon != null) {
                    missingId = R.id.textBackupOrError
                    val textBackupOrError = ViewFinder.findChildViewById(missingId, view) as AppCompatTextView?
                    if (textBackupOrError != null) {
                        missingId = R.id.observableIcon
                        val observableIcon = ViewFinder.findChildViewById(missingId, view) as AppCompatImageView?
                        if (observableIcon != null) {
                            missingId = R.id.unobservableIcon
                            val unobservableIcon = ViewFinder.findChildViewById(missingId, view) as AppCompatImageView?
                            if (unobservableIcon != null) {
                                return@run BrandBlockBinding(
                                    brandIcon,
                                    textBackupOrError,
                                    observableIcon,
                                    unobservableIcon,
                                )
                            }
                        }
                    }
                }
            }
            // Logging the resource name of missingId names the exact child that broke the chain,
            // for example brandIcon when the spacer was found but the icon was not.
            ErrorLogger.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
            throw NullPointerException()
        }
    }

    /**
     * Receives the image url (empty when there is none), the label and the brand id, in that
     * order, for clicks on either the logo or the text.
     */
    var brandClickListener: (String, String, String) -> Unit = { _, _, _ -> }
    /**
     * Last id passed to setObservableIconState; an empty value means the gray cross is shown.
     */
    var observableIconId: String = ""
    var observableBrandChangeListener: (String, String, Boolean) -> Unit = { _, _, _ -> }
    var unobservableIconId: String = ""
    var unobservableBrandChangeListener: (String, String, Boolean) -> Unit =
        { _, _, _ -> }

    fun setData(brand: BrandEntity?) {
        val id = brand?.id
        val label = brand?.label ?: ""
        // A brand without an id hides the whole block, even if it has a label or an image.
        if (id.isNullOrEmpty() || brand == null) {
            this.visibility = GONE
        } else {
            this.visibility = VISIBLE
            val url = brand.media?.image?.url
            with(binding) {
                // With an image url the logo wins over the label; with no url and an empty label
                // neither branch runs, so the logo and text keep whatever state an earlier call
                // left.
                when {
                    url != null -> {
                        brandIcon.loadWithCallbackCompat(url) {}
                        textBackupOrError.visibility = GONE
                        brandIcon.visibility = VISIBLE
                    }
                    label.isNotEmpty() -> {
                        textBackupOrError.text = label
                        textBackupOrError.visibility = VISIBLE
                        brandIcon.setImageURI(null)
                        brandIcon.visibility = GONE
                    }
                }
                brandIcon.setOnClickListener {
                    brandClickListener(brand.media?.image?.url.orEmpty(), label, id)
                }
                textBackupOrError.setOnClickListener {
                    brandClickListener(brand.media?.image?.url.orEmpty(), label, id)
                }

                // A missing affiliates object or id becomes an empty string, which selects each
                // icon's empty-id drawable.
                this@BrandBlockLayout.setObservableIconState(
                    brand.affiliates?.observableId ?: ""
                )
                this@BrandBlockLayout.setUnobservableIconState(
                    brand.affiliates?.unobservableId ?: ""
                )
                // The last argument is fixed per icon: false for the observable icon and true for
                // the unobservable one.
                observableIcon.setOnClickListener { observableBrandChangeListener(id, label, false) }
                unobservableIcon.setOnClickListener {
                    unobservableBrandChangeListener(id, label, true)
                }
            }
        }
    }

    fun setObservableIconState(observableId: String) {
        observableIconId = observableId
        val state = if (observableId.isNullOrEmpty()) {
            R.drawable.icon_cross_gray
        } else {
            R.drawable.icon_cross_red
        }
        binding.observableIcon.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                state
            )
        )
    }

    fun setUnobservableIconState(unobservableId: String) {
        unobservableIconId = unobservableId
        // An empty id selects the selected foreground and a non-empty id the unselected one.
        val state = if (unobservableId.isNullOrEmpty()) {
            R.drawable.favorite_selected_foreground
        } else {
            R.drawable.favorite_unselected_foreground
        }
        binding.unobservableIcon.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                state
            )
        )
    }
}
