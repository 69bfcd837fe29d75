/*
 * Observer function that renders one of two values on the delivery types screen, chosen by kind:
 * with 0 it rebuilds the sections, rows and prices from DeliveryTypesData, with any other kind it
 * shows a ContactCardEntity in the recipient view. Each built row subscribes to the fragment's
 * view models through the view lifecycle owner, and the matching removals are kept in
 * observerRemovals so the next rebuild detaches them before clearing the container. invoke returns
 * Unit when it finishes, or null when a row layout lacks a required child.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

class PreOrderFragmentObserver(
    val fragment: DeliveryTypesFragment,
    val kind: Int
) : (Any?) -> Any? {

    /**
     * Undo actions for the LiveData observers registered by the rows now shown; run and emptied at
     * the start of each non-empty rebuild so old rows stop receiving updates.
     */
    private val observerRemovals = mutableListOf<() -> Unit>()

    override fun invoke(value: Any?): Any? {
        // kind is fixed per instance; 0 takes the delivery types path and every other value the
        // contact path, and value must be of the type that path casts to, or the cast throws.
        when (kind) {
            0 -> {
                val data = value as DeliveryTypesData?
                val companion = DeliveryTypesFragment.Companion
                // The empty view is hidden for every delivery types value, null included, before
                // deciding what to show.
                fragment.binding42.emptyView.visibility = View.GONE
                // A null value leaves the progress view and the current rows as they were.
                if (data != null) {
                    fragment.binding42.progressView.visibility = View.GONE
                    val collection = data.groups
                    // Null or empty groups show the empty view but do not clear the earlier rows
                    // or their observers; that only happens in the else branch.
                    if (collection == null || collection.isEmpty()) {
                        ViewUtils2.expandWithDefaults(
                            fragment.binding42.emptyView,
                            0L,
                            3
                        )
                    } else {
                        // Detaching before removeAllViews stops observers tied to the view
                        // lifecycle from updating bindings of rows about to be discarded; clearing
                        // afterwards keeps each removal from running twice.
                        observerRemovals.forEach { it() }
                        observerRemovals.clear()
                        fragment.binding42.deliveryTypesContainer.removeAllViews()
                        val iterable = data.groups
                        if (iterable != null) {
                            for (section in iterable) {
                                // One section binding per group, holding its title and a container
                                // for the group's rows.
                                val sectionBinding = ItemGenderBinding.inflate(
                                    LayoutInflater.from(fragment.requireContext()),
                                    fragment.binding42.deliveryTypesContainer
                                )
                                val typesContainer = sectionBinding.typesContainer
                                // Emptied so the section holds only the rows added below.
                                typesContainer.removeAllViews()
                                val title = section.title
                                if (title != null) {
                                    // With no title, titleView keeps whatever text the layout
                                    // gives it.
                                    sectionBinding.titleView.setText(title)
                                }
                                val carriers = section.items
                                if (carriers != null) {
                                    // One row is built for each delivery type of each carrier in
                                    // the section; null carriers or types add nothing.
                                    for (carrier in carriers) {
                                        val types = carrier.types
                                        if (types != null) {
                                            for (deliveryType in types) {
                                                // Inflated with attachToRoot false, so the row takes
                                                // layout params from typesContainer but is attached
                                                // only by addView further down.
                                                val view = LayoutInflater.from(
                                                    fragment.requireContext()
                                                )
                                                    .inflate(2131558742, typesContainer, false)

                                                // Each required child is looked up in turn; the
                                                // first missing one is logged through ErrorLogger
                                                // and invoke returns null at once, leaving rows
                                                // already added in place, the current section
                                                // unattached and observers registered so far in
                                                // observerRemovals.
                                                val iconView = ViewFinder.findChildViewById(
                                                    2131363038,
                                                    view
                                                ) as AppCompatImageView?
                                                if (iconView == null) {
                                                    ErrorLogger.fail(
                                                        "Missing required view with ID: " + view.resources.getResourceName(
                                                            2131363038
                                                        )
                                                    )
                                                    return null
                                                }
                                                val markView = ViewFinder.findChildViewById(
                                                    2131363039,
                                                    view
                                                ) as AppCompatImageView?
                                                if (markView == null) {
                                                    ErrorLogger.fail(
                                                        "Missing required view with ID: " + view.resources.getResourceName(
                                                            2131363039
                                                        )
                                                    )
                                                    return null
                                                }
                                                val priceView = ViewFinder.findChildViewById(
                                                    2131363040,
                                                    view
                                                ) as AppCompatTextView?
                                                if (priceView == null) {
                                                    ErrorLogger.fail(
                                                        "Missing required view with ID: " + view.resources.getResourceName(
                                                            2131363040
                                                        )
                                                    )
                                                    return null
                                                }
                                                // The divider is kept as a plain View, with no cast.
                                                val dividerView =
                                                    ViewFinder.findChildViewById(2131363041, view)
                                                if (dividerView == null) {
                                                    ErrorLogger.fail(
                                                        "Missing required view with ID: " + view.resources.getResourceName(
                                                            2131363041
                                                        )
                                                    )
                                                    return null
                                                }
                                                val descriptionView = ViewFinder.findChildViewById(
                                                    2131363042,
                                                    view
                                                ) as AppCompatTextView?
                                                if (descriptionView == null) {
                                                    ErrorLogger.fail(
                                                        "Missing required view with ID: " + view.resources.getResourceName(
                                                            2131363042
                                                        )
                                                    )
                                                    return null
                                                }
                                                val labelView = ViewFinder.findChildViewById(
                                                    2131363043,
                                                    view
                                                ) as AppCompatTextView?
                                                if (labelView == null) {
                                                    ErrorLogger.fail(
                                                        "Missing required view with ID: " + view.resources.getResourceName(
                                                            2131363043
                                                        )
                                                    )
                                                    return null
                                                }
                                                // Bundles the row's views for the observers and
                                                // click listener created below.
                                                val itemBinding = DeliveryTypeItemBinding(
                                                    view as ConstraintLayout,
                                                    iconView,
                                                    markView,
                                                    priceView,
                                                    dividerView,
                                                    descriptionView,
                                                    labelView
                                                )
                                                val itemView = view as View
                                                val labelTextView = labelView
                                                // Every row of a carrier shows the carrier's label,
                                                // or empty text when it has none.
                                                val label = carrier.label ?: ""
                                                labelTextView.setText(label)
                                                val details = deliveryType.details
                                                val description = details?.text
                                                descriptionView.setText(description)
                                                // 0 and 8 are View.VISIBLE and View.GONE: a null or
                                                // empty description hides the text view.
                                                descriptionView.setVisibility(if (description != null && description.length != 0) 0 else 8)
                                                val price = deliveryType.price
                                                val amount = price?.value
                                                // A missing price object or value counts as 0.0;
                                                // with no price object there is no string value
                                                // either, so such a type takes the zero-price
                                                // branch.
                                                val doubleValue = amount ?: 0.0
                                                val currencyPrice = deliveryType.price
                                                val currency = currencyPrice?.currency
                                                val textPrice = deliveryType.price
                                                val priceText = textPrice?.stringValue
                                                // Display order: a ready string value wins, then a
                                                // zero amount, then a formatted amount with
                                                // currency, else the price view is hidden.
                                                if (priceText != null) {
                                                    priceView.setText(priceText)
                                                    priceView.setVisibility(0)
                                                } else if (doubleValue == 0.0) {
                                                    // Zero amount shows a text resource in a color
                                                    // resource instead of a number.
                                                    priceView.setText(
                                                        fragment.requireContext()
                                                            .getText(2131951969)
                                                    )
                                                    priceView.setTextColor(
                                                        ContextCompat.getColor(
                                                            fragment.requireContext(),
                                                            2131099731
                                                        )
                                                    )
                                                    priceView.setVisibility(0)
                                                } else if (currency != null) {
                                                    // Example: value 150.0 with a currency and no string
                                                    // value shows
                                                    // ParamUtils.formatPrice(ParamUtils.currencySymbol(currency),
                                                    // 150.0).
                                                    priceView.setText(
                                                        ParamUtils.formatPrice(
                                                            ParamUtils.currencySymbol(currency),
                                                            doubleValue
                                                        )
                                                    )
                                                    priceView.setVisibility(0)
                                                } else {
                                                    // A non-zero amount without currency or string value
                                                    // leaves no price shown.
                                                    priceView.setVisibility(8)
                                                }
                                                // Only courier rows follow courierData, through a
                                                // CourierUpdateCallback given this carrier and row
                                                // binding.
                                                if (deliveryType.typeId == DeliveryType.COURIER.getId()) {
                                                    val courierData = fragment.checkoutViewModel.courierData
                                                    val viewLifecycleOwner =
                                                        fragment.viewLifecycleOwner
                                                    val courierCallback =
                                                        CourierUpdateCallback(carrier, itemBinding, fragment)
                                                    val courierObserver = FunctionObserver(courierCallback)
                                                    courierData.observe(
                                                        viewLifecycleOwner,
                                                        courierObserver
                                                    )
                                                    // Stored so the next rebuild can detach this
                                                    // observer while the view lifecycle owner is still
                                                    // alive.
                                                    observerRemovals.add { courierData.removeObserver(courierObserver) }
                                                }
                                                // Every row follows the selection data; its callback
                                                // gets the row's type, binding and description.
                                                val selectionData =
                                                    fragment.deliveryTypesViewModel.selectionData
                                                val viewLifecycleOwner =
                                                    fragment.viewLifecycleOwner
                                                val selectionCallback = SelectionUpdateCallback(
                                                    deliveryType,
                                                    itemBinding,
                                                    fragment,
                                                    description
                                                )
                                                val selectionObserver = FunctionObserver(selectionCallback)
                                                selectionData.observe(
                                                    viewLifecycleOwner,
                                                    selectionObserver
                                                )
                                                observerRemovals.add { selectionData.removeObserver(selectionObserver) }
                                                // Clicks go to ClickActionListener with the
                                                // fragment, carrier, row binding and type.
                                                itemView.setOnClickListener(
                                                    ClickActionListener(fragment, carrier, itemBinding, deliveryType, 2)
                                                )
                                                // The row is attached only after its text, price and
                                                // observers are set up.
                                                typesContainer.addView(itemView)
                                            }
                                        }
                                    }
                                }
                                // The section joins the screen only once all its rows are built,
                                // so a failed lookup above leaves the whole section out.
                                fragment.binding42.deliveryTypesContainer.addView(sectionBinding.rootView)
                            }
                        }
                    }
                }
            }

            else -> {
                // Contact path: a null contact changes nothing.
                val contact = value as ContactCardEntity?
                val companion = DeliveryTypesFragment.Companion
                if (contact != null) {
                    val recipientView = fragment.binding42.recipientView
                    val activity =
                        fragment.requireActivity()
                    // bindRecipient fills the recipient view from the contact; the lines below
                    // then hide its edit, icon and divider views and make the arrow INVISIBLE,
                    // which unlike GONE keeps its space in the layout.
                    recipientView.bindRecipient(
                        activity,
                        contact
                    )
                    val binding1 = fragment.binding42.recipientView.binding
                    binding1.editView.visibility = View.GONE
                    binding1.iconView.visibility = View.GONE
                    val binding2 = fragment.binding42.recipientView.binding
                    binding2.dividerView.visibility = View.GONE
                    binding2.arrowView.visibility = View.INVISIBLE
                }
            }
        }

        // Unit marks a normal finish, apart from the null returned when a row layout lacks a view.
        return Unit
    }

}
