/*
 * Renders the pre-order screen from three kinds of emitted values, chosen by the constructor's
 * mode: a promo-page flag, a cart entity, or a progress flag. For a cart, it rebuilds the groups
 * container from scratch. Each group item gets its own inflated view whose price, delivery,
 * payment and total sections are filled from the item. The chosen price, delivery and payment are
 * also written into the view model's promoInfo map, keyed by seller id. That map is read back
 * after each item is added, to decide whether the submit button is activated. The cart-level total
 * panel is bound last, and then the content is made visible.
 */
package unnamed

import ua.callelix.intertop.R

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ua.callelix.intertop.ui.views.input.label.DefaultTextField

/**
 * One instance handles one mode. Mode 0 takes a Boolean? promo flag, mode 1 takes a
 * PreOrderEntity?, and any other value takes a Boolean? progress flag. Every path returns Unit,
 * except the required-view checks in mode 1, which can return null early.
 */
class CartStateCallback(val fragment: PreOrderFragment, val mode: Int) : Function1<Any?, Any?> {

    /**
     * Remembers the lifecycle owner that the promo-code observer was last registered with. It
     * lives as long as this callback instance, not as long as a view.
     */
    private var promoObserverOwner: LifecycleOwner? = null

    /**
     * Dispatches on mode. Each branch casts the argument to the type it expects, so a value of
     * another non-null type fails with a ClassCastException.
     */
    override fun invoke(o: Any?): Any? {
        when (mode) {
            0 -> {
                // A null or false flag does nothing and still returns Unit.
                val isPromoPageToShow = o as Boolean?
                if (isPromoPageToShow == true) {
                    fragment.resetButtons()
                    // On true, the buttons are reset and a promo-code observer bound to the view
                    // lifecycle is registered, once per view lifecycle, before refresh is requested.
                    val owner = fragment.viewLifecycleOwner
                    // The check compares references, so a new view lifecycle owner after the
                    // fragment's view is recreated triggers a new registration, while repeated
                    // true values on the same view do not.
                    if (promoObserverOwner !== owner) {
                        promoObserverOwner = owner
                        Observers.observe(
                            fragment.viewModel().promoCodeEvent,
                            owner,
                            PreOrderCallbacks(fragment, 2)
                        )
                    }
                    // Refresh is requested on every true value, including when the observer was
                    // already registered.
                    fragment.viewModel().refresh()
                }
                return Unit
            }

            1 -> {
                // A null cart only clears the message. Views from a previous cart are left as they
                // were, and content visibility is not touched.
                val cart = o as PreOrderEntity?
                fragment.showMessage("", false)
                if (cart != null) {
                    // Removing old group views first keeps a re-emitted cart from stacking
                    // duplicate group views under the previous ones.
                    fragment.binding.groupsContainer.removeAllViews()
                    // The message is shown only when the whole chain of error, errorInfo and
                    // message is non-null.
                    cart.error?.errorInfo?.message?.let { message ->
                        fragment.showMessage(message, true)
                    }

                    // Both null and empty labels hide the view, so stale text from an earlier cart
                    // never stays visible.
                    if (!cart.label.isNullOrEmpty()) {
                        fragment.binding.labelText.visibility = View.VISIBLE
                        fragment.binding.labelText.text = cart.label
                    } else {
                        fragment.binding.labelText.visibility = View.GONE
                    }
                    if (!cart.description.isNullOrEmpty()) {
                        fragment.binding.descriptionText.visibility = View.VISIBLE
                        fragment.binding.descriptionText.text = cart.description
                    } else {
                        fragment.binding.descriptionText.visibility = View.GONE
                    }
                    // Without a contact, the recipient, the isRecipientEmpty flag and the
                    // recipient view keep whatever they held before.
                    cart.contact?.let { contact ->
                        fragment.viewModel().recipient.update(contact)
                        fragment.viewModel().isRecipientEmpty.post(false)
                        fragment.binding.recipientView.bindRecipient(
                            fragment.requireActivity(),
                            contact
                        )
                    }
                    // The outer excluded view is made visible whenever excluded is non-null. Its
                    // inner root is hidden when there are no items, so an empty list shows nothing
                    // even though the outer view is visible.
                    cart.excluded?.let { excluded ->
                        val excludedView = fragment.binding.excludedGroupView
                        val excludedBinding = excludedView.binding
                        val items = excluded.items
                        if (!items.isNullOrEmpty()) {
                            // Null title or description becomes an empty string, which clears any
                            // previous text.
                            excludedBinding.title.text = excluded.title ?: ""
                            excludedBinding.description.text = excluded.description ?: ""
                            excludedBinding.list.layoutManager = LinearLayoutManager(excludedView.context)
                            excludedBinding.list.adapter = ProductsAdapter(items, null, 4)
                            excludedBinding.list.d0(0)
                            excludedBinding.root.visibility = View.VISIBLE
                        } else {
                            excludedBinding.root.visibility = View.GONE
                        }
                        fragment.binding.excludedGroupView.visibility = View.VISIBLE
                    }

                    // The whole per-group section, including the submit-button state and
                    // updateGroups, runs only when groups is non-null.
                    cart.groups?.let { cartItems ->
                        val selectedCity = cart.contact?.address?.city?.name.orEmpty()

                        if (cartItems.isNotEmpty()) {
                            // True only for exactly one group holding exactly one item. For
                            // example, groups of sizes [1] gives true and hides the per-item total
                            // below, while [2] or [1, 1] gives false.
                            val isSingleItem = cartItems.size == 1 && cartItems[0].items?.size == 1

                            // The submit button is active only when every item has a price option and a delivery chosen
                            var allComplete = true
                            // Groups whose items list is null are skipped with continue. They add
                            // no views and cannot clear allComplete.
                            for (cartItem in cartItems) {
                                val groupItems = cartItem.items ?: continue
                                for (group in groupItems) {
                                    // A fresh owner producer and lazy shared model are built for
                                    // every item. The lazy value is read once, further down, with
                                    // no thread-safety mode, so it must be used on the calling
                                    // thread.
                                    val ownerProducer = FragmentProducers(fragment, 2)
                                    val lazyModel = lazy(
                                        LazyThreadSafetyMode.NONE,
                                        SharedModelInitializer(fragment, ownerProducer)
                                    )
                                    // The view is inflated against the container for layout params
                                    // but not attached. It is added only after all its parts are
                                    // bound.
                                    val view = LayoutInflater.from(fragment.requireContext())
                                        .inflate(2131558745, fragment.binding.groupsContainer, false)

                                    // Each child view is required; a missing one fails the same way generated view binding does
                                    val groupImage = ViewFinder.findChildViewById(2131362595, view) as ImageView?
                                        ?: return missingView(view, 2131362595)
                                    // Each lookup below returns from invoke on a missing child.
                                    // Group views already added to the container stay there, and
                                    // the submit button and total panel are not updated for that
                                    // cart.
                                    val brandText = ViewFinder.findChildViewById(2131363074, view) as AppCompatTextView?
                                        ?: return missingView(view, 2131363074)
                                    val descriptionText = ViewFinder.findChildViewById(2131363075, view) as AppCompatTextView?
                                        ?: return missingView(view, 2131363075)
                                    val positionsList = ViewFinder.findChildViewById(2131363076, view) as RecyclerView?
                                        ?: return missingView(view, 2131363076)
                                    val sellerName = ViewFinder.findChildViewById(2131363077, view) as AppCompatTextView?
                                        ?: return missingView(view, 2131363077)
                                    ViewFinder.findChildViewById(2131363078, view) as AppCompatTextView?
                                        ?: return missingView(view, 2131363078)
                                    val priceCurrencyText = ViewFinder.findChildViewById(2131363079, view) as AppCompatTextView?
                                        ?: return missingView(view, 2131363079)
                                    val pricePlaceholder = ViewFinder.findChildViewById(2131363080, view) as AppCompatTextView?
                                        ?: return missingView(view, 2131363080)
                                    val priceLayout = ViewFinder.findChildViewById(2131363081, view) as RelativeLayout?
                                        ?: return missingView(view, 2131363081)
                                    val priceValueText = ViewFinder.findChildViewById(2131363082, view) as AppCompatTextView?
                                        ?: return missingView(view, 2131363082)
                                    val priceTitleText = ViewFinder.findChildViewById(2131363083, view) as AppCompatTextView?
                                        ?: return missingView(view, 2131363083)
                                    val markerIcon = ViewFinder.findChildViewById(2131363084, view) as AppCompatImageView?
                                        ?: return missingView(view, 2131363084)
                                    val deliveryHeader = ViewFinder.findChildViewById(2131363085, view) as AppCompatTextView?
                                        ?: return missingView(view, 2131363085)
                                    val deliveryNote = ViewFinder.findChildViewById(2131363086, view) as AppCompatTextView?
                                        ?: return missingView(view, 2131363086)
                                    val deliveryCost = ViewFinder.findChildViewById(2131363087, view) as AppCompatTextView?
                                        ?: return missingView(view, 2131363087)
                                    val deliveryDetails = ViewFinder.findChildViewById(2131363088, view) as AppCompatTextView?
                                        ?: return missingView(view, 2131363088)
                                    val deliveryLayout = ViewFinder.findChildViewById(2131363089, view) as RelativeLayout?
                                        ?: return missingView(view, 2131363089)
                                    val promoCodeLabel = ViewFinder.findChildViewById(2131363090, view) as AppCompatTextView?
                                        ?: return missingView(view, 2131363090)
                                    val promoCodeButton = ViewFinder.findChildViewById(2131363091, view) as AppCompatButton?
                                        ?: return missingView(view, 2131363091)
                                    val promoCodeIcon = ViewFinder.findChildViewById(2131363092, view) as AppCompatImageView?
                                        ?: return missingView(view, 2131363092)
                                    val promoCodeField = ViewFinder.findChildViewById(2131363093, view) as DefaultTextField?
                                        ?: return missingView(view, 2131363093)
                                    val promoCodeErrorText = ViewFinder.findChildViewById(2131363094, view) as AppCompatTextView?
                                        ?: return missingView(view, 2131363094)
                                    val promoCodeLayout = ViewFinder.findChildViewById(2131363095, view) as ConstraintLayout?
                                        ?: return missingView(view, 2131363095)
                                    ViewFinder.findChildViewById(2131363096, view) as AppCompatTextView?
                                        ?: return missingView(view, 2131363096)
                                    // The total view is kept as a plain View and handed to
                                    // OrderTotalBinding.bind, which builds the nested total
                                    // binding.
                                    val totalView = ViewFinder.findChildViewById(2131363097, view)
                                        ?: return missingView(view, 2131363097)

                                    val totalBinding = OrderTotalBinding.bind(totalView)
                                    val totalRoot = totalBinding.root
                                    // The cast throws a ClassCastException if the inflated root is
                                    // not a LinearLayout.
                                    val itemRoot = view as LinearLayout
                                    // The constructor is positional, so the argument order must
                                    // match the binding's parameter order exactly. The item
                                    // binding and the local views refer to the same view objects.
                                    val itemBinding = GroupItemLayoutBinding(
                                        itemRoot, groupImage, brandText, descriptionText,
                                        positionsList, sellerName, priceCurrencyText, pricePlaceholder, priceLayout,
                                        priceValueText, priceTitleText, markerIcon, deliveryHeader, deliveryNote,
                                        deliveryCost, deliveryDetails, deliveryLayout, promoCodeLabel, promoCodeButton,
                                        promoCodeIcon, promoCodeField, promoCodeErrorText, promoCodeLayout, totalBinding
                                    )

                                    // A listener is registered once per group item, each time
                                    // under the same request key and each bound to that item's
                                    // binding.
                                    FragmentResults.setResultListener(
                                        fragment,
                                        "requestKeyPromoCode",
                                        BindingResultListener(itemBinding, 4)
                                    )
                                    val chatActions = fragment.chatActions()
                                    val viewModel = fragment.viewModel()
                                    // Reading value here runs the initializer for this item's lazy
                                    // model.
                                    val sharedModel = lazyModel.value
                                    val promoInfo = viewModel.promoInfo

                                    // Without a seller, the seller name keeps the text from the
                                    // inflated layout.
                                    group.seller?.let { seller ->
                                        sellerName.text = seller.label
                                    }
                                    val description = group.description
                                    if (!description.isNullOrEmpty()) {
                                        descriptionText.text = description
                                        descriptionText.visibility = View.VISIBLE
                                    } else {
                                        descriptionText.visibility = View.GONE
                                    }
                                    val brand = group.brand
                                    if (!brand.isNullOrEmpty()) {
                                        brandText.text = brand
                                        brandText.visibility = View.VISIBLE
                                    } else {
                                        brandText.visibility = View.GONE
                                    }

                                    // A null positions list leaves the list without a layout
                                    // manager or adapter.
                                    group.positions?.let {
                                        positionsList.layoutManager = LinearLayoutManager(itemRoot.context)
                                        positionsList.adapter = ProductsAdapter(it, null, 6)
                                        positionsList.d0(0)
                                    }

                                    // Missing links in the chain become empty strings, so later
                                    // checks only need isNotEmpty.
                                    val priceInfo = group.priceInfo
                                    val priceValue = priceInfo?.priceInfoEntity?.value.orEmpty()
                                    val priceCurrency = priceInfo?.currency.orEmpty()

                                    // The placeholder is hidden when either value or currency is
                                    // present. When both are empty, neither text is shown and the
                                    // placeholder keeps its inflated visibility.
                                    if (priceValue.isNotEmpty()) {
                                        priceValueText.text = priceValue
                                        priceValueText.visibility = View.VISIBLE
                                        pricePlaceholder.visibility = View.GONE
                                    }
                                    if (priceCurrency.isNotEmpty()) {
                                        priceCurrencyText.text = priceCurrency
                                        priceCurrencyText.visibility = View.VISIBLE
                                        pricePlaceholder.visibility = View.GONE
                                    }
                                    val sellerId = group.seller?.id.orEmpty()
                                    // A null or empty options list gives an empty delivery method.
                                    val deliveryMethod = priceInfo?.priceInfoEntity?.options?.firstOrNull()?.value.orEmpty()
                                    // Hidden only when free is exactly true and the first option's
                                    // value equals "digital". Free with any other first option, or
                                    // a null free flag, still shows the clickable price layout.
                                    val isFreeDigitalProduct = (priceInfo?.free == true) && deliveryMethod == "digital"

                                    // Обработчик для цены
                                    if (isFreeDigitalProduct) {
                                        priceLayout.visibility = View.GONE
                                    } else {
                                        priceLayout.visibility = View.VISIBLE
                                        // The listener captures this item's seller id, the city
                                        // derived from the cart contact, the shared model, the
                                        // price info and the chat actions, all as they are at
                                        // render time.
                                        priceLayout.setOnClickListener(
                                            PriceClickListener(
                                                sellerId,
                                                selectedCity,
                                                sharedModel,
                                                priceInfo,
                                                chatActions
                                            )
                                        )
                                    }

                                    val priceInfoEntity = priceInfo?.priceInfoEntity
                                    val hasPriceInfo: Boolean
                                    // Whether priceInfoEntity exists decides the title color,
                                    // whether a price selection is stored, and, through
                                    // hasPriceInfo, whether delivery and promo sections appear at
                                    // all.
                                    if (priceInfoEntity != null) {
                                        priceTitleText.setTextColor(
                                            ContextCompat.getColor(
                                                itemRoot.context,
                                                ua.callelix.intertop.R.color.Black
                                            )
                                        )
                                        val priceInfoId = priceInfoEntity.id.orEmpty()
                                        // Only the first type's label is used, read by index. A
                                        // present types list is therefore expected to hold at
                                        // least one entry.
                                        val priceInfoType = priceInfoEntity.types?.get(0)?.label.orEmpty()
                                        val priceInfoDescription =
                                            priceInfoEntity.options?.firstOrNull()?.description.orEmpty()

                                        // An existing seller entry is updated in place so its
                                        // delivery and payment data survive. A new entry is
                                        // created with only the price selection.
                                        val sellerInfo = promoInfo[sellerId]
                                        if (sellerInfo != null) {
                                            sellerInfo.setPriceInfo(
                                                PriceSelection(priceInfoDescription, priceInfoId, priceInfoType)
                                            )
                                        } else {
                                            promoInfo[sellerId] = PromoInfo(
                                                sellerId = sellerId,
                                                priceInfo = PriceSelection(
                                                    priceInfoDescription,
                                                    priceInfoId,
                                                    priceInfoType
                                                )
                                            )
                                        }
                                        hasPriceInfo = true
                                    } else {
                                        priceTitleText.setTextColor(
                                            ContextCompat.getColor(
                                                itemRoot.context,
                                                ua.callelix.intertop.R.color.NeonRed
                                            )
                                        )
                                        hasPriceInfo = false
                                    }
                                    // With no price info, the delivery and promo layouts stay
                                    // hidden and none of their content is bound.
                                    deliveryLayout.visibility = if (hasPriceInfo) View.VISIBLE else View.GONE
                                    promoCodeLayout.visibility = if (hasPriceInfo) View.VISIBLE else View.GONE

                                    if (hasPriceInfo) {
                                        val delivery = group.delivery
                                        val deliveryTotal = group.total

                                        // Null totals, prices or tax values count as 0.0. For
                                        // example, a price of 100.0 with tax prices [5.0, null]
                                        // gives 105.0.
                                        val price = deliveryTotal?.price?.value ?: 0.0
                                        val taxes = group.total?.taxes
                                            ?.items
                                            ?.map { it.price?.value ?: 0.0 }
                                            ?.sum() ?: 0.0

                                        val finalPriceValue = price + taxes
                                        // The result is null when total or its price is null.
                                        // Otherwise it is a copy of the price with only the value
                                        // replaced by the sum.
                                        val updatedPrice = deliveryTotal?.price?.copy(value = finalPriceValue)

                                        // The date line falls back to a selection prompt when
                                        // delivery or its description is null.
                                        itemBinding.tvDeliveryDate.text = delivery?.description
                                            ?: itemRoot.context.getString(
                                                ua.callelix.intertop.R.string.active_delivery_select
                                            )

                                        // Доставка
                                        val error = delivery?.error?.errorInfo?.message
                                        // A delivery error replaces the subtitle, price and card.
                                        // The date line keeps the text set just above.
                                        if (error != null) {
                                            itemBinding.tvDeliveryError.text = error
                                            itemBinding.tvDeliveryError.visibility = View.VISIBLE
                                            itemBinding.tvDeliverySubtitle.visibility = View.GONE
                                            itemBinding.tvDeliveryPrice.visibility = View.GONE
                                            itemBinding.fretCard.visibility = View.GONE
                                        } else {
                                            itemBinding.tvDeliveryError.visibility = View.GONE

                                            val items = delivery?.items
                                            // A non-null items list turns the date black. A null
                                            // list turns it red and hides subtitle and price.
                                            if (items != null) {
                                                itemBinding.tvDeliveryDate.setTextColor(
                                                    ContextCompat.getColor(
                                                        itemRoot.context,
                                                        ua.callelix.intertop.R.color.Black
                                                    )
                                                )

                                                // The card and the click listener are skipped only
                                                // for exactly one option with a seller id other than
                                                // "mti". Any other count, or the "mti" seller, shows
                                                // the card and makes the layout clickable.
                                                if (items.size == 1 && sellerId != "mti") {
                                                    itemBinding.fretCard.visibility = View.GONE
                                                } else {
                                                    itemBinding.fretCard.visibility = View.VISIBLE
                                                    deliveryLayout.setOnClickListener(
                                                        DeliveryClickListener(
                                                            chatActions,
                                                            sellerId,
                                                            delivery,
                                                            updatedPrice,
                                                            4
                                                        )
                                                    )
                                                }

                                                // Picks the last available option by reference. The
                                                // identity check inside the loop relies on this
                                                // returning the same object from items.
                                                val selectedItem = items.lastOrNull { it.available == true }
                                                // Every available option overwrites the image,
                                                // subtitle and price, and calls selectDelivery in
                                                // order. With [A available, B unavailable, C
                                                // available], the calls go A then C, C's texts
                                                // remain, and only C is written to promoInfo.
                                                for (deliveryItem in items) {
                                                    if (deliveryItem.available == true) {
                                                        val id = deliveryItem.id.orEmpty()
                                                        val imageUrl = deliveryItem.image?.url
                                                            ?: deliveryItem.image?.small
                                                        ImageLoader.load(itemBinding.ivBackImage, imageUrl)

                                                        itemBinding.tvDeliverySubtitle.text = deliveryItem.subtitle
                                                        itemBinding.tvDeliverySubtitle.visibility = View.VISIBLE

                                                        itemBinding.tvDeliveryPrice.text = deliveryItem.price
                                                        itemBinding.tvDeliveryPrice.visibility = View.VISIBLE

                                                        viewModel.checkout.selectDelivery(id)
                                                        // Only the selected option goes on to update
                                                        // promoInfo.
                                                        if (deliveryItem !== selectedItem) continue
                                                        val brandInfo = promoInfo[sellerId]

                                                        if (brandInfo != null) {
                                                            // The stored delivery is changed and reset only when
                                                            // its id differs. Re-rendering with the same option
                                                            // leaves the stored delivery info untouched.
                                                            if (brandInfo.deliveryInfo != null) {
                                                                if (brandInfo.deliveryInfo?.deliveryId != id) {
                                                                    brandInfo.deliveryInfo?.setDeliveryId(id)
                                                                    brandInfo.deliveryInfo?.reset()
                                                                }
                                                            } else {
                                                                brandInfo.setDeliveryInfo(DeliveryInfo(deliveryId = id))
                                                            }
                                                        } else {
                                                            val deliveryInfo = DeliveryInfo(deliveryId = id)
                                                            promoInfo[sellerId] = PromoInfo(
                                                                sellerId = sellerId,
                                                                deliveryInfo = deliveryInfo
                                                            )
                                                        }
                                                    }
                                                }
                                                // Only bonuses of type "bonuses" with a value above
                                                // 0.0 are shown. If several qualify, the last one's
                                                // text remains. If none qualify, the bonus view
                                                // keeps its inflated visibility.
                                                delivery?.bonuses?.forEach { bonus ->
                                                    if (bonus.type == "bonuses" && bonus.value != null && bonus.value!! > 0.0) {
                                                        val bonusText = itemRoot.context.getString(
                                                            ua.callelix.intertop.R.string.active_cart_bonus,
                                                            bonus.value
                                                        )
                                                        itemBinding.tvDeliveryBonus.text = bonusText
                                                        itemBinding.tvDeliveryBonus.visibility = View.VISIBLE
                                                    }
                                                }
                                            } else {
                                                itemBinding.tvDeliveryDate.setTextColor(
                                                    ContextCompat.getColor(
                                                        itemRoot.context,
                                                        ua.callelix.intertop.R.color.NeonRed
                                                    )
                                                )
                                                itemBinding.tvDeliverySubtitle.visibility = View.GONE
                                                itemBinding.tvDeliveryPrice.visibility = View.GONE
                                            }
                                        }

                                        val payment = group.payment
                                        // Payment data is bound only when payment exists and
                                        // available is exactly true. Otherwise the promo layout is
                                        // hidden, overriding the visibility set from hasPriceInfo.
                                        if (payment != null && payment.available == true) {
                                            val paymentId = payment.value
                                            if (!paymentId.isNullOrEmpty()) {
                                                // The field receives the payment value only when it
                                                // is non-empty. The stored paymentId is set even
                                                // when it is null or empty.
                                                promoCodeField.setText(paymentId)
                                            }
                                            val sellerInfo = promoInfo[sellerId]
                                            if (sellerInfo != null) {
                                                sellerInfo.setPaymentId(paymentId)
                                            } else {
                                                promoInfo[sellerId] = PromoInfo(
                                                    sellerId = sellerId,
                                                    paymentId = paymentId
                                                )
                                            }
                                            // A required payment locks the field and hides its
                                            // button. Otherwise both are editable and visible.
                                            if (payment.required == true) {
                                                promoCodeField.isEnabled = false
                                                promoCodeButton.visibility = View.GONE
                                            } else {
                                                promoCodeField.isEnabled = true
                                                promoCodeButton.visibility = View.VISIBLE
                                            }

                                            val paymentError = payment.error?.message
                                            if (!paymentError.isNullOrEmpty()) {
                                                promoCodeErrorText.text = paymentError
                                                promoCodeErrorText.visibility = View.VISIBLE
                                            } else if (promoCodeErrorText.visibility == View.VISIBLE) {
                                                ViewAnimations.fadeOut(itemBinding.tvVoucherError, 0L, 3)
                                            }

                                            itemBinding.nameHelpButton.setOnClickListener(
                                                ItemActionListener(15, group, chatActions)
                                            )

                                            // The button starts deactivated on each bind. The
                                            // watcher added next gets the item binding and
                                            // attaches to this view's edit text.
                                            promoCodeButton.isActivated = false
                                            promoCodeButton.setOnClickListener(
                                                PromoCodeClickListener(itemBinding, sellerId, viewModel, 1)
                                            )

                                            val textWatcher = PromoCodeWatcher(itemBinding)
                                            promoCodeField.binding.editText.addTextChangedListener(textWatcher)

                                            promoCodeLayout.visibility = View.VISIBLE
                                        } else {
                                            promoCodeLayout.visibility = View.GONE
                                        }
                                    }

                                    val total = group.total
                                    // The per-item total is shown only when the cart is not a
                                    // single group with a single item and the item has a total.
                                    if (!isSingleItem && total != null) {
                                        TotalBindings.bindTotal(total, totalBinding)
                                        totalRoot.visibility = View.VISIBLE
                                    } else {
                                        totalRoot.visibility = View.GONE
                                    }

                                    // Added only after all binding is done, so the container
                                    // receives fully bound views in group-item order.
                                    fragment.binding.groupsContainer.addView(itemRoot)

                                    // Reads back the entry that this pass or an earlier render
                                    // wrote. Entries are kept in the view model, so values stored
                                    // before can count here.
                                    val storedInfo = fragment.viewModel().promoInfo[sellerId]
                                    // Complete needs a stored price id and a delivery id, both
                                    // non-empty. For example, an item with price info but a null
                                    // delivery items list stores no delivery id, which deactivates
                                    // the submit button.
                                    val isComplete = storedInfo != null &&
                                        !storedInfo.priceInfo?.id.isNullOrEmpty() &&
                                        !storedInfo.deliveryInfo?.deliveryId.isNullOrEmpty()
                                    if (!isComplete) {
                                        allComplete = false
                                    }
                                }
                            }
                            fragment.binding.submitButton.isActivated = allComplete
                        } else {
                            // An empty groups list always deactivates the submit button.
                            fragment.binding.submitButton.isActivated = false
                        }

                        // The whole groups list is passed on after the loop, including when it is
                        // empty.
                        fragment.viewModel().checkout.updateGroups(cartItems)
                    }

                    // The cart total panel is handled separately from group totals and is hidden
                    // when the cart has no total.
                    val cartTotal = cart.total
                    if (cartTotal != null) {
                        val color = ContextCompat.getColor(
                            fragment.requireContext(),
                            ua.callelix.intertop.R.color.color_brand_general
                        )
                        fragment.binding.totalPriceView.setBackgroundColor(color)
                        val totalPriceView = fragment.binding.totalPriceView
                        val context = fragment.requireContext()
                        // The bottom padding of 72 dp is converted to pixels for the current
                        // display density.
                        totalPriceView.setPadding(0, 0, 0, ContextHelper.dpToPx(context, 72))
                        // The panel receives both the totals and the session's login state.
                        fragment.binding.totalPriceView.bindTotals(cartTotal, fragment.viewModel().session.isLoggedIn())

                        // A null session token is replaced with a fixed literal before it goes
                        // into the link string.
                        val token = fragment.viewModel().session.getToken() ?: "token"
                        val userId = fragment.viewModel().session.getUserId()
                        // The link is built from a string resource formatted with a base address,
                        // the user id and the token, in that order.
                        fragment.binding.totalPriceView.setBonusTOPInfoLink(
                            fragment.requireContext().getString(
                                ua.callelix.intertop.R.string.OwnerBonusEnglish,
                                "https://api.store.example/api/mobile/v3/",
                                userId,
                                token
                            )
                        )
                        fragment.binding.totalPriceView.setOpenLink(LinkOpener(fragment, 7))
                        fragment.binding.totalPriceView.visibility = View.VISIBLE
                    } else {
                        fragment.binding.totalPriceView.visibility = View.GONE
                    }

                    // Content is revealed only after the cart has been fully applied.
                    fragment.binding.content.visibility = View.VISIBLE
                }
                return Unit
            }

            else -> {
                // Used for every mode other than 0 and 1.
                val isVisible = o as Boolean?
                val progressView = fragment.binding.progress.root
                // The forced unwrap throws if the emitted flag is null.
                progressView.visibility = if (isVisible!!) View.VISIBLE else View.GONE
                return Unit
            }
        }
    }

    /**
     * Logs the full resource name of the missing id through ErrorLogger, then returns null. invoke
     * returns that null at the point of the missing child, so the rest of the cart is not
     * rendered.
     */
    private fun missingView(view: View, id: Int): Any? {
        ErrorLogger.fail("Missing required view with ID: " + view.resources.getResourceName(id))
        return null
    }
}
