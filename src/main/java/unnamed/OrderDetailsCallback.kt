/*
 * Turns results delivered to an order details screen into UI updates, with one callback object for
 * each kind of result: a cancel outcome, the loaded order details, a status message, or a payment
 * link. Each instance holds the fragment it updates and a kind number, and invoke casts its
 * untyped argument to the type that kind expects, doing nothing when the value is null. The order
 * details branch is the long path. It fills header fields, an optional barcode, a row of status
 * steps and one inflated card per order in each group, then an action bottom sheet, an invoice
 * button and the totals, and finally hides the loading view. Views are looked up by ID on every
 * render, and when one is missing, missingView logs it and invoke ends early with null, so the
 * loading state stays on screen.
 */
package unnamed

import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Space
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.divider.MaterialDivider
import com.google.zxing.WriterException

import ua.callelix.intertop.R
import ua.callelix.intertop.ui.catalog.profile.orders.detail.OrderDetailsRecipientView
import ua.callelix.intertop.utils.NameFormatter

/**
 * A one-argument function object, so it can be passed wherever a (Any?) -> Any? observer is
 * expected; the kind given at construction selects the branch of invoke, with 0, 1 and 2 handled
 * explicitly and every other value treated as a payment link.
 */
class OrderDetailsCallback(
    @JvmField val fragment: OrderDetailsFragment,
    @JvmField val kind: Int
) : (Any?) -> Any? {
    /**
     * Returns Unit on every normal path; null comes back only when a required child view is
     * missing or a sheet item view is absent, and in those cases the remaining UI steps of that
     * call are skipped.
     */
    override fun invoke(value: Any?): Any? {
        val fragment = this.fragment
        when (kind) {
            0 -> {
                // Kind 0 receives the outcome of a cancel request; a null outcome means there is
                // nothing to report, so neither the notification nor the refresh happens.
                val succeeded = value as Boolean?
                val companion = OrderDetailsFragment.Companion
                if (succeeded != null) {
                    // The outcome goes out as 1 for success and 0 for failure, together with the
                    // order ID and the cancel action's id, so the notification carries which
                    // action ended and how.
                    fragment.navigator.showNotification(
                        if (succeeded) 1 else 0,
                        fragment.orderId,
                        null,
                        OrderAction.CANCEL.id
                    )
                    // The order is reloaded after either outcome, so the details branch redraws
                    // statuses and the available actions from the fresh data.
                    fragment.viewModel.refreshOrder(fragment.orderId)
                }
                return Unit
            }
            1 -> {
                // Kind 1 renders loaded order details; a result whose id differs from
                // fragment.orderId leaves the screen untouched, including the loading view.
                val orderDetails = value as OrderDetails?
                val companion = OrderDetailsFragment.Companion
                if (orderDetails != null && orderDetails.id == fragment.orderId) {
                    Log.d("order", orderDetails.toString())
                    fragment.binding.orderNumber.text = fragment.requireContext()
                        .getString(R.string.catalog_order_number, fragment.orderId)
                    val orderDate = fragment.binding.orderDate
                    // The date is formatted with the locale derived from the user's language
                    // setting; if formatting yields null, the date view gets an empty string
                    // rather than keeping stale text.
                    val locale = Formats.localeOf(fragment.viewModel.settings.language)
                    val date = DateFormats.formatDate(orderDetails.createdAt, locale)
                    orderDate.text = date ?: ""
                    // Null and empty comments are treated alike and both hide the comment view.
                    if (orderDetails.comment.isNullOrEmpty()) {
                        fragment.binding.orderComment.visibility = View.GONE
                    } else {
                        fragment.binding.orderComment.text = orderDetails.comment
                        fragment.binding.orderComment.visibility = View.VISIBLE
                    }
                    if (orderDetails.barcodeEnabled ?: false) {
                        val activity = fragment.requireActivity()
                        // Barcode sizes come from the screen width using integer division: on a
                        // 1080 px wide screen, height is 1080 / 3 * 2 = 720 and width is 720 / 4 =
                        // 180. With 16 dp of padding at a density of 3 (48 px), the size passed
                        // right after the barcode type is 48 * 2 + 720 = 816.
                        val height = ContextHelper.getScreenBounds(activity).width() / 3 * 2
                        val width = height / 4
                        val context = fragment.requireContext()
                        val padding = ContextHelper.dpToPx(context, 16)
                        // A WriterException from encoding is caught with no handling, so the
                        // barcode image keeps whatever it showed before and rendering continues.
                        try {
                            val bitmap = BarcodeWriter.encode(
                                fragment.orderId,
                                BarcodeType.CODE_128,
                                padding * 2 + height,
                                width,
                                -1
                            )
                            fragment.binding.barcodeImage.setImageBitmap(bitmap)
                        } catch (ignore: WriterException) {
                        }
                    } else {
                        // A disabled or null barcode flag hides the whole barcode container.
                        fragment.binding.barcodeContainer.visibility = View.GONE
                    }
                    val statusName = orderDetails.status?.name.orEmpty()
                    val statuses = orderDetails.statuses
                    val statusCode = orderDetails.status?.code
                    // An unknown or null status code falls back to UNKNOWN, so a color is always
                    // available for the status dividers below.
                    val statusColor = OrderStatusColor.byCode[statusCode] ?: OrderStatusColor.UNKNOWN
                    // When a list of statuses exists, a row of steps replaces the single status
                    // label; otherwise only the current status name is shown.
                    if (!statuses.isNullOrEmpty()) {
                        fragment.binding.orderStatus.visibility = View.GONE
                        val statusesView = fragment.binding.statusesView
                        val itemBindings = statusesView.itemBindings
                        // Old item bindings and views are cleared first, so re-rendering after a
                        // refresh does not append a second row of steps.
                        itemBindings.clear()
                        val statusesBinding = statusesView.binding
                        val container = statusesBinding.container
                        val scrollView = statusesBinding.scrollView
                        container.removeAllViews()
                        statuses.forEachIndexed { index, status ->
                            // A status with a date has already been reached
                            val isReached = !status.date.isNullOrEmpty()
                            if (isReached) {
                                // currentIndex ends at the last reached status, not the first: if
                                // dates are set at positions 0, 1 and 2 but not 3, it becomes 2.
                                // When no status has a date it is not reset here and keeps its
                                // previous value.
                                statusesView.currentIndex = index
                            }
                            // Each step inflates its own item layout; a missing child view ends
                            // the whole invoke through missingView, not just this step, because
                            // the return inside the inline forEachIndexed leaves invoke itself.
                            val view = LayoutInflater.from(statusesView.context)
                                .inflate(2131558735, container, false)
                            val divider = ViewFinder.findChildViewById(2131362517, view) as MaterialDivider?
                                ?: return missingView(view, 2131362517)
                            val icon = ViewFinder.findChildViewById(2131362518, view) as AppCompatImageView?
                                ?: return missingView(view, 2131362518)
                            val image = ViewFinder.findChildViewById(2131362519, view) as ImageView?
                                ?: return missingView(view, 2131362519)
                            val radioButton = ViewFinder.findChildViewById(2131363288, view) as RadioButton?
                                ?: return missingView(view, 2131363288)
                            val layout = view as ConstraintLayout
                            val itemBinding = StatusItemBinding(layout, divider, icon, image, radioButton)
                            // An icon is loaded only when a URL is present; otherwise the icon
                            // view keeps its layout default.
                            val iconUrl = status.icon?.image?.url
                            if (iconUrl != null) {
                                ImageViews.load(icon, iconUrl)
                            }
                            // A divider joins a step to the previous one, so the first step has
                            // none; every divider takes the color of the order's current status,
                            // not of its own step.
                            divider.visibility = if (index != 0) View.VISIBLE else View.GONE
                            divider.setDividerColor(
                                ContextCompat.getColor(divider.context, statusColor.colorRes)
                            )
                            itemBindings.add(itemBinding)
                            container.addView(layout)
                            // The listener is attached before isChecked is set, so setting true on
                            // a reached step triggers it, while false leaves the default unchecked
                            // state and fires no change event.
                            radioButton.setOnCheckedChangeListener(
                                StatusCheckedChangeListener(statusesView, itemBinding, status)
                            )
                            radioButton.isChecked = isReached
                        }
                        // Scroll the current status to the middle of the screen
                        if (scrollView.isLaidOut && !scrollView.isLayoutRequested) {
                            // Child positions are valid only once the scroll view is laid out;
                            // otherwise the same centering is deferred to a layout change
                            // listener.
                            val childCount = container.childCount
                            for (childIndex in 0 until childCount) {
                                val child = container.getChildAt(childIndex)
                                if (childIndex == statusesView.currentIndex) {
                                    val halfScreen =
                                        ContextHelper.getScreenBounds(statusesView.context).width() / 2
                                    // The offset centers the child: its center minus half the
                                    // screen width. For a child with right 900 and width 200 on a
                                    // 1080 px screen, the center is 800 and the offset is 800 -
                                    // 540 = 260.
                                    scrollView.scrollTo(child.right - child.width / 2 - halfScreen, 0)
                                    break
                                }
                            }
                        } else {
                            // Deferred to the next layout pass, when the child positions needed
                            // for centering are known.
                            scrollView.addOnLayoutChangeListener(StatusesLayoutChangeListener(statusesView))
                        }
                    } else {
                        // With no statuses list, a null status or status name shows as empty text.
                        fragment.binding.orderStatus.text = statusName
                        fragment.binding.orderStatus.visibility = View.VISIBLE
                    }
                    val groups = orderDetails.groups
                    val recipient = orderDetails.recipient
                    // Group cards are removed first for the same reason as the status row: a
                    // refresh redraws the list from scratch.
                    fragment.binding.groupsContainer.removeAllViews()
                    val isSingleOfferOrder = groups != null && groups.size == 1
                    // True only for exactly one group holding exactly one order. In that case the
                    // order's own card hides its totals, and the same condition later picks that
                    // order's totals for the screen-wide totals, so they are not shown twice.
                    val isShowFakeGroupHeader =
                        isSingleOfferOrder && groups?.getOrNull(0)?.orders?.size == 1

                    if (!groups.isNullOrEmpty()) {
                        for (orderGroupEntity in groups) {
                            // Groups with a null order list are skipped; every order in the
                            // remaining groups gets its own card.
                            val orders = orderGroupEntity.orders ?: continue
                            for (order in orders) {
                                val view = LayoutInflater.from(fragment.requireContext())
                                    .inflate(2131558731, fragment.binding.groupsContainer, false)
                                val deliveryTypeIcon =
                                    ViewFinder.findChildViewById(2131362575, view) as AppCompatImageView?
                                        ?: return missingView(view, 2131362575)
                                val expectedDeliveryTypeIcon =
                                    ViewFinder.findChildViewById(2131362605, view) as AppCompatImageView?
                                        ?: return missingView(view, 2131362605)
                                val recipientView =
                                    ViewFinder.findChildViewById(2131362908, view) as OrderDetailsRecipientView?
                                        ?: return missingView(view, 2131362908)
                                val itemsList = ViewFinder.findChildViewById(2131362921, view) as RecyclerView?
                                    ?: return missingView(view, 2131362921)
                                val personName: TextView =
                                    ViewFinder.findChildViewById(2131362922, view) as AppCompatTextView?
                                        ?: return missingView(view, 2131362922)
                                // Some child views are looked up only to require their presence;
                                // their values are not used afterwards.
                                ViewFinder.findChildViewById(2131362923, view) as AppCompatTextView?
                                    ?: return missingView(view, 2131362923)
                                val deliveryTypeDescription =
                                    ViewFinder.findChildViewById(2131362924, view) as AppCompatTextView?
                                        ?: return missingView(view, 2131362924)
                                val deliveryAddress =
                                    ViewFinder.findChildViewById(2131362925, view) as AppCompatTextView?
                                        ?: return missingView(view, 2131362925)
                                val deliveryGroup: View =
                                    ViewFinder.findChildViewById(2131362926, view) as LinearLayout?
                                        ?: return missingView(view, 2131362926)
                                val deliveryTypeTitle =
                                    ViewFinder.findChildViewById(2131362927, view) as AppCompatTextView?
                                        ?: return missingView(view, 2131362927)
                                ViewFinder.findChildViewById(2131362928, view) as AppCompatTextView?
                                    ?: return missingView(view, 2131362928)
                                val expectedDeliveryPaySystem =
                                    ViewFinder.findChildViewById(2131362929, view) as AppCompatTextView?
                                        ?: return missingView(view, 2131362929)
                                val expectedDeliveryTtn =
                                    ViewFinder.findChildViewById(2131362930, view) as AppCompatTextView?
                                        ?: return missingView(view, 2131362930)
                                val expectedDeliveryTransactionId =
                                    ViewFinder.findChildViewById(2131362931, view) as AppCompatTextView?
                                        ?: return missingView(view, 2131362931)
                                val expectedDeliveryWrapper: View =
                                    ViewFinder.findChildViewById(2131362932, view) as LinearLayout?
                                        ?: return missingView(view, 2131362932)
                                val expectedDelivery: TextView =
                                    ViewFinder.findChildViewById(2131362933, view) as AppCompatTextView?
                                        ?: return missingView(view, 2131362933)
                                val bonusDescription =
                                    ViewFinder.findChildViewById(2131362934, view) as AppCompatTextView?
                                        ?: return missingView(view, 2131362934)
                                val bonusContainer: View =
                                    ViewFinder.findChildViewById(2131362935, view) as ConstraintLayout?
                                        ?: return missingView(view, 2131362935)
                                val bonusAmount =
                                    ViewFinder.findChildViewById(2131362936, view) as AppCompatTextView?
                                        ?: return missingView(view, 2131362936)
                                val bonusTitle: TextView =
                                    ViewFinder.findChildViewById(2131362937, view) as AppCompatTextView?
                                        ?: return missingView(view, 2131362937)
                                ViewFinder.findChildViewById(2131362938, view) as AppCompatTextView?
                                    ?: return missingView(view, 2131362938)
                                val totalsSpace: View = ViewFinder.findChildViewById(2131362939, view) as Space?
                                    ?: return missingView(view, 2131362939)
                                val totalsView = ViewFinder.findChildViewById(2131362940, view) as View?
                                    ?: return missingView(view, 2131362940)
                                // Totals are bound through a separate binding on the included
                                // totals view, and its root is what gets shown or hidden further
                                // down.
                                val totalsBinding = OrderTotalsBinding.bind(totalsView)
                                val totalsRoot = totalsBinding.root
                                val rootView = view as LinearLayout
                                val navigator = fragment.navigator

                                // A missing person shows an empty name.
                                personName.text = order.person?.name ?: ""
                                itemsList.layoutManager = LinearLayoutManager(rootView.context)
                                val items = order.items ?: emptyList()
                                // Each card gets its own adapter over that order's items, and null
                                // items are shown as an empty list.
                                itemsList.adapter = OrderItemsAdapter(items, navigator, 2)
                                itemsList.d0(0)

                                val recipientBinding = recipientView.binding
                                // The recipient comes from the order details rather than from the
                                // order, so every card shows the same recipient, or hides it when
                                // there is none.
                                if (recipient == null) {
                                    recipientView.visibility = View.GONE
                                } else {
                                    val lastName = recipient.name?.lastName ?: ""
                                    val firstName = recipient.name?.firstName ?: ""
                                    val middleName = recipient.name?.middleName ?: ""
                                    // Name parts go to a format string in last, first, middle
                                    // order; missing parts become empty strings.
                                    val fullName = recipientView.context
                                        .getString(2131951973, lastName, firstName, middleName)
                                    val fullNameView = recipientBinding.fullName
                                    val emailView = recipientBinding.email
                                    fullNameView.text = fullName
                                    // Non-empty contact values are formatted and joined with a
                                    // comma and a space, and null or empty values are skipped: for
                                    // the values "a", "" and "b" the text is formatted "a", then
                                    // ", ", then formatted "b".
                                    var contacts = ""
                                    val contactList = recipient.contacts
                                    if (contactList != null) {
                                        for (contact in contactList) {
                                            val contactValue = contact.value
                                            if (!contactValue.isNullOrEmpty()) {
                                                if (contacts.isEmpty()) {
                                                    contacts = NameFormatter.format(contactValue)
                                                    continue
                                                }
                                                contacts = contacts + ", " + NameFormatter.format(contactValue)
                                            }
                                        }
                                    }
                                    recipientBinding.contacts.text = contacts
                                    // "dummy" marks a placeholder e-mail that is not shown
                                    val isDummyEmail = recipient.email?.address == "dummy"
                                    // The e-mail view is shown only for a non-empty address other
                                    // than the placeholder; a null, empty or placeholder address
                                    // hides it.
                                    val hasEmail = !recipient.email?.address.isNullOrEmpty()
                                    val emailText = if (isDummyEmail) "" else recipient.email?.address
                                    emailView.text = emailText
                                    emailView.visibility =
                                        if (hasEmail && !isDummyEmail) View.VISIBLE else View.GONE
                                    // A null note text clears the note view.
                                    recipientBinding.note.text = recipient.note?.text
                                }

                                val deliveryGroupEntity = order.delivery
                                // An order without delivery data hides the whole delivery block.
                                if (deliveryGroupEntity == null) {
                                    deliveryGroup.visibility = View.GONE
                                } else {
                                    val deliveryTypeName = deliveryGroupEntity.type?.name.orEmpty()
                                    val deliveryTypeText = deliveryGroupEntity.description.orEmpty()
                                    if (deliveryTypeName.isNotEmpty()) {
                                        deliveryTypeTitle.text = deliveryTypeName
                                        deliveryTypeTitle.visibility = View.VISIBLE
                                        val deliveryTypeEntity = deliveryGroupEntity.type
                                        if (deliveryTypeEntity != null) {
                                            // A delivery type image URL takes priority; only when
                                            // it is missing is the icon chosen from the first
                                            // service's numeric id.
                                            val imageUrl = deliveryTypeEntity.image?.displayUrl
                                            if (imageUrl != null) {
                                                ImageViews.load(deliveryTypeIcon, imageUrl)
                                            } else {
                                                val serviceId = deliveryTypeEntity.services
                                                    ?.firstOrNull()?.id?.toIntOrNull()
                                                if (serviceId != null) {
                                                    // Ids 1, 2 and 26 share one drawable, 3 and 40 share
                                                    // another, and 12 has its own; any other id hides
                                                    // the icon, as does an id that is missing or not
                                                    // numeric.
                                                    when (serviceId) {
                                                        1, 2 -> deliveryTypeIcon.setImageDrawable(
                                                            ContextCompat.getDrawable(
                                                                deliveryTypeIcon.context,
                                                                2131231154
                                                            )
                                                        )
                                                        3 -> deliveryTypeIcon.setImageDrawable(
                                                            ContextCompat.getDrawable(
                                                                deliveryTypeIcon.context,
                                                                2131231155
                                                            )
                                                        )
                                                        12 -> deliveryTypeIcon.setImageDrawable(
                                                            ContextCompat.getDrawable(
                                                                deliveryTypeIcon.context,
                                                                2131231156
                                                            )
                                                        )
                                                        26 -> deliveryTypeIcon.setImageDrawable(
                                                            ContextCompat.getDrawable(
                                                                deliveryTypeIcon.context,
                                                                2131231154
                                                            )
                                                        )
                                                        40 -> deliveryTypeIcon.setImageDrawable(
                                                            ContextCompat.getDrawable(
                                                                deliveryTypeIcon.context,
                                                                2131231155
                                                            )
                                                        )
                                                        else -> deliveryTypeIcon.visibility = View.GONE
                                                    }
                                                } else {
                                                    deliveryTypeIcon.visibility = View.GONE
                                                }
                                            }
                                        }
                                    }
                                    if (deliveryTypeText.isNotEmpty()) {
                                        deliveryTypeDescription.text = deliveryTypeText
                                        deliveryTypeDescription.visibility = View.VISIBLE
                                    }
                                    // Only the first address of the delivery type is used; a
                                    // missing or empty one hides the address line, otherwise it is
                                    // wrapped in the client address format string.
                                    val deliveryAddressText = deliveryGroupEntity.type?.addresses
                                        ?.firstOrNull()?.address.orEmpty()
                                    if (deliveryAddressText.isNotEmpty()) {
                                        deliveryAddress.text = rootView.context
                                            .getString(R.string.client_address, deliveryAddressText)
                                        deliveryAddress.visibility = View.VISIBLE
                                    } else {
                                        deliveryAddress.visibility = View.GONE
                                    }
                                }

                                val payment = order.payment
                                if (payment == null) {
                                    expectedDeliveryWrapper.visibility = View.GONE
                                } else {
                                    // The payment icon comes from the first payment method only,
                                    // whether or not that method is selected.
                                    val image = payment.methods?.firstOrNull()?.image?.displayUrl
                                    if (image != null) {
                                        // The icon request uses the loader background color as a
                                        // placeholder, applies the center crop transform through
                                        // options, caches source data on disk and center-crops
                                        // into the icon view.
                                        val transform = CenterCropTransform(true)
                                        val requestBuilder =
                                            com.bumptech.glide.a.c(expectedDeliveryTypeIcon.context).load(image)
                                        val color = expectedDeliveryTypeIcon.context.getColor(
                                            ua.callelix.intertop.design.system.R.color.loaderBackground
                                        )
                                        val request = requestBuilder.placeholder(ColorDrawable(color)) as ImageRequest
                                        val options = ImageTransformOptions()
                                        options.transform = transform
                                        ((request.apply(options)
                                            .diskCacheStrategy(ImageCacheStrategy.DATA) as ImageRequest)
                                            .centerCrop() as ImageRequest)
                                            .into(expectedDeliveryTypeIcon)
                                    } else {
                                        expectedDeliveryTypeIcon.visibility = View.GONE
                                    }
                                    // A null payment title falls back to the expected-delivery
                                    // string.
                                    val expectedDeliveryText = payment.title
                                        ?: rootView.context.getString(R.string.order_delivery_expected)
                                    expectedDelivery.text = expectedDeliveryText

                                    val ttn = payment.status?.message?.text
                                    // A status message text replaces the pay system and
                                    // transaction details: when it is present, those two views are
                                    // hidden.
                                    if (ttn != null) {
                                        expectedDeliveryTtn.text = ttn
                                        expectedDeliveryTtn.visibility = View.VISIBLE
                                        expectedDeliveryPaySystem.visibility = View.GONE
                                        expectedDeliveryTransactionId.visibility = View.GONE
                                    } else {
                                        expectedDeliveryTtn.visibility = View.GONE
                                        val methods = payment.methods
                                        if (methods != null) {
                                            // Each selected method writes its pay system and
                                            // details into the same two views, so with several
                                            // selected methods the last one wins; a selected
                                            // method with null values leaves those views as they
                                            // were.
                                            for (method in methods) {
                                                if (method.isSelected == true) {
                                                    val paySystem = method.paySystem
                                                    if (paySystem != null) {
                                                        expectedDeliveryPaySystem.text = paySystem
                                                        expectedDeliveryPaySystem.visibility = View.VISIBLE
                                                    }
                                                    val paySystemDetail = method.details
                                                    if (paySystemDetail != null) {
                                                        expectedDeliveryTransactionId.text = paySystemDetail
                                                        expectedDeliveryTransactionId.visibility = View.VISIBLE
                                                    }
                                                }
                                            }
                                        } else {
                                            expectedDeliveryPaySystem.visibility = View.GONE
                                            expectedDeliveryTransactionId.visibility = View.GONE
                                        }
                                    }
                                }

                                val bonus = order.bonus
                                if (bonus != null && bonus.enabled == true) {
                                    val amount = bonus.amount
                                    val percent = amount?.percent
                                    val price = amount?.price
                                    val priceValue = price?.value
                                    // A price with a value, formatted with its currency, takes
                                    // priority; the percent is used only when there is no priced
                                    // value. With neither, the text is empty but the view is still
                                    // shown.
                                    val bonusText = if (price != null && priceValue != null) {
                                        Formats.formatPrice(Formats.currencyFormat(price.currency), priceValue)
                                    } else if (percent != null) {
                                        rootView.context.getString(2131952232, percent)
                                    } else {
                                        ""
                                    }
                                    bonusAmount.text = bonusText
                                    bonusAmount.visibility = View.VISIBLE
                                    val title = bonus.title
                                    // A null or empty title keeps the layout's default title text.
                                    if (title != null && title.isNotEmpty()) {
                                        bonusTitle.text = title
                                    }
                                    val note = bonus.note?.text
                                    if (!note.isNullOrEmpty()) {
                                        bonusDescription.text = note
                                        bonusDescription.visibility = View.VISIBLE
                                    } else if (bonusDescription.visibility == View.VISIBLE) {
                                        ViewAnimations.collapse(bonusDescription, 0L, 3)
                                    }
                                    bonusContainer.visibility = View.VISIBLE
                                } else {
                                    bonusContainer.visibility = View.GONE
                                }

                                // Per-item totals are shown unless the order has a single item
                                val totals = order.totals
                                // Totals are hidden when isShowFakeGroupHeader is true or the
                                // order has no totals; the space above them follows the same
                                // visibility.
                                if (!isShowFakeGroupHeader && totals != null) {
                                    OrderTotalsBinder.bind(totals, totalsBinding)
                                    totalsSpace.visibility = View.VISIBLE
                                    totalsRoot.visibility = View.VISIBLE
                                } else {
                                    totalsSpace.visibility = View.GONE
                                    totalsRoot.visibility = View.GONE
                                }
                                // The card is added only after it is fully bound, so an early
                                // return on a missing view leaves it out.
                                fragment.binding.groupsContainer.addView(rootView)
                            }
                        }
                        // groups is non-empty here, so groups[0] is safe. The payment token comes
                        // from the first order of the first group; if several methods are selected
                        // the last one's token is kept, and a null token is stored as an empty
                        // string.
                        val firstGroupOrders = groups[0].orders
                        if (firstGroupOrders != null) {
                            val firstOrder = firstGroupOrders.getOrNull(0)
                            if (firstOrder != null) {
                                val methods = firstOrder.payment?.methods
                                if (methods != null) {
                                    for (method in methods) {
                                        if (method.isSelected == true) {
                                            fragment.paymentToken = method.token ?: ""
                                        }
                                    }
                                }
                            }
                        }

                        // Actions, like the token, come only from the first order of the first
                        // group; actions of other orders are not shown.
                        val actions = groups[0].orders?.getOrNull(0)?.actions

                        // The toolbar icon is reset to 0 before the loop and set again only when
                        // an action goes into the sheet, so it stays off when the sheet would be
                        // empty.
                        fragment.binding.toolbar.setRightIcon(0)
                        val context = fragment.requireContext()
                        // A new bottom sheet is built on every render, and its action list is
                        // emptied before items are added.
                        val menuSheetDialog = BottomSheetDialog(context)
                        val sheetView = LayoutInflater.from(fragment.requireContext())
                            .inflate(2131558585, null)
                        val sheetActions = ViewFinder.findChildViewById(2131362883, sheetView) as LinearLayout?
                            ?: return missingView(sheetView, 2131362883)
                        menuSheetDialog.setContentView(sheetView as LinearLayout)
                        sheetActions.removeAllViews()

                        if (actions != null) {
                            var isPrimaryButtonRendered = false
                            for (actionEntity in actions) {
                                // Actions with a null type, or a type other than cancel, return,
                                // pay and restore, are skipped here; feedback is handled
                                // separately below.
                                val type = actionEntity.type ?: continue
                                when (type) {
                                    "cancel", "return", "pay", "restore" -> {
                                    }
                                    else -> continue
                                }
                                // Only the first primary action gets the primary button, and later
                                // primary actions fall through to the sheet like the rest. For
                                // actions pay (primary), cancel and feedback: pay goes to the
                                // button, cancel to the sheet, and feedback to the feedback
                                // button.
                                if (!isPrimaryButtonRendered && actionEntity.isPrimary == true) {
                                    fragment.binding.primaryActionButton.text = actionEntity.title
                                    fragment.binding.primaryActionButton.visibility = View.VISIBLE
                                    fragment.binding.primaryActionButton.isActivated = true
                                    fragment.binding.primaryActionButton.setOnClickListener(
                                        ActionClickListener(17, fragment, actionEntity)
                                    )
                                    isPrimaryButtonRendered = true
                                    continue
                                }
                                // Reaching this point means the sheet has at least one item, so
                                // the toolbar icon is shown.
                                fragment.binding.toolbar.setRightIcon(R.drawable.ic_order_sheet)
                                val sheetItemView = LayoutInflater.from(fragment.requireContext())
                                    .inflate(2131558727, sheetActions, false)
                                sheetActions.addView(sheetItemView)
                                if (sheetItemView != null) {
                                    with(sheetItemView as CircularProgressButton) {
                                        text = actionEntity.title
                                        visibility = View.VISIBLE
                                        isActivated = true
                                        // Each sheet button's listener receives the fragment, its
                                        // own action and the dialog that holds it.
                                        setOnClickListener(
                                            SheetActionClickListener(fragment, actionEntity, menuSheetDialog, 3)
                                        )
                                    }
                                    continue
                                }
                                Errors.throwNullPointer("rootView")
                                return null
                            }
                        }

                        // The click listener is set whether or not the sheet received any items.
                        fragment.binding.toolbar.setRightIconClickListener(SheetShowListener(menuSheetDialog, 0))

                        // The first action of type feedback, if any, decides the feedback button's
                        // visibility and title; its click listener is set in either case.
                        val feedback = actions?.find { it.type == "feedback" }
                        fragment.binding.feedbackButton.visibility = if (feedback != null) View.VISIBLE
                        else View.GONE
                        fragment.binding.feedbackButton.text = feedback?.title.orEmpty()
                        fragment.binding.feedbackButton.setOnClickListener(FeedbackClickListener(fragment, 29))
                    }
                    // Invoices are read from the order-level totals, and only the first one gets a
                    // button; with none, the button keeps its current visibility.
                    val invoices = orderDetails.totals?.invoices
                    if (!invoices.isNullOrEmpty()) {
                        val invoice = invoices.first()
                        with(fragment.binding.invoiceButton) {
                            text = invoice.label?.title
                            visibility = View.VISIBLE
                            setOnClickListener(InvoiceClickListener(11, fragment, invoice))
                        }
                    }
                    // The screen-wide totals use the single order's totals only when there is one
                    // group with exactly one order, the same case in which that order's card hides
                    // its totals; in every other case the order-level totals are shown.
                    if (groups != null && groups.size == 1) {
                        val item = groups.get(0).orders
                        if (item != null && item.size == 1) {
                            fragment.showTotalPrices(item[0].totals)
                        } else {
                            fragment.showTotalPrices(orderDetails.totals)
                        }
                    } else {
                        fragment.showTotalPrices(orderDetails.totals)
                    }
                    with(fragment.binding) {
                        // The content is revealed only after every step above has finished; any
                        // early null return leaves the loading view in place.
                        loading.visibility = View.GONE
                        mainLayout.visibility = View.VISIBLE
                    }
                }
                return Unit
            }
            2 -> {
                // Kind 2 shows a message: null means no message, and an empty string is replaced
                // by the generic status failure text.
                val value = value as String?
                val companion = OrderDetailsFragment.Companion
                if (value != null) {
                    val status = if (value.isEmpty()) {
                        fragment.requireContext().getString(R.string.order_status_failure)
                    } else {
                        value
                    }
                    fragment.binding.messageView.text = status
                    // The message view is revealed by an expand animation rather than a plain
                    // visibility change.
                    ViewAnimations.expand(fragment.binding.messageView, 0L, 3)
                }
                return Unit
            }
            else -> {
                // Any other kind treats the value as a payment URL; null or empty URLs are
                // ignored.
                val url = value as String?
                val companion = OrderDetailsFragment.Companion
                if (url != null && url.isNotEmpty()) {
                    val webTitle = fragment.requireContext().getString(R.string.order_pay_title)
                    val context = fragment.requireContext()
                    // The custom tab result is stored in the view model either way; only when it
                    // is false does the app open its own web page with the payment title and a
                    // purchase path.
                    val webUrl = ContextHelper.openUrlInCustomTab(context, url)
                    fragment.viewModel.paymentLinkHandled.update(webUrl)
                    if (webUrl) {
                        return Unit
                    }
                    fragment.navigator.openWebPage(url, webTitle, "/purchase")
                }
                return Unit
            }
        }
    }

    /**
     * Logs the resource name of the missing ID and returns null, which callers return from invoke,
     * so the rest of that call's rendering is skipped.
     */
    private fun missingView(view: View, id: Int): Any? {
        ErrorLogger.fail("Missing required view with ID: " + view.resources.getResourceName(id))
        return null
    }
}
