/*
 * Routes every click through one listener, choosing a branch by an integer kind. Target and
 * payload are cast to the types that kind expects, so a mismatched pair throws ClassCastException
 * only when the view is clicked. Most branches hand the payload to a callback or screen method.
 * Others launch a job on a view model scope through CoroutineLauncher, change selection state kept
 * on a fragment, or build a dialog or bottom sheet. Any kind without its own branch, for example
 * 1, falls into the final user-form branch.
 */
package unnamed

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Space
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Date
import ua.callelix.intertop.ui.catalog.cart.CartTotalPriceView
import ua.callelix.intertop.ui.catalog.shopping.listing.adapter.ProductViewHolder
import ua.callelix.intertop.ui.product.views.AdditionalServicesLayout

class DispatchClickListener(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : View.OnClickListener {

    /**
     * Only kind 12 reads the clicked view, taking its tag; every other branch works from target
     * and payload alone.
     */
    override fun onClick(v: View) {
        when (kind) {
            // Invokes the layout's buy-credit callback with the list through an unchecked function
            // cast, and discards its return value.
            0 -> {
                val rt = target as AdditionalServicesLayout
                val list = payload as ArrayList<*>
                (rt.clickBuyCreditListener as (Any?) -> Any?).invoke(list)
            }

            // Kinds 2, 5, 16, 21, 22 and 23 all forward the payload to a function held in target,
            // and a null payload is passed on as null.
            2 -> {
                val t = target as (OptionItem?) -> Unit
                val item = payload as OptionItem?
                t(item)
            }

            // The button's action runs first and the sheet is dismissed afterwards, so the action
            // runs while the sheet is still showing.
            3 -> {
                val t = target as SheetButton
                val sheet = payload as SelectionBottomSheet
                t.action.invoke()
                sheet.dismiss()
            }

            // Branches on whether the referenced text is empty. Non-empty text launches
            // BrandCategoryUpdateJob. Empty text first saves the lazily read value with flag true
            // and then launches BrandCategorySaveJob, so the save happens before the job starts.
            // Example: an element of "" has length 0 and takes the save path.
            4 -> {
                val ref = target as StringRef<*>
                val fragment = payload as BrandCategoryFragment
                if ((ref.element as CharSequence).length > 0) {
                    val vm = fragment.viewModel
                    val brandKey = fragment.brandKey
                    CoroutineLauncher.launch(vm.scope, BrandCategoryUpdateJob(vm, brandKey, null))
                } else {
                    val vm = fragment.viewModel
                    val brandKey = fragment.brandKey
                    val value = fragment.selectedValueLazy.value as String
                    vm.storage.saveValue(value, true)
                    CoroutineLauncher.launch(vm.scope, BrandCategorySaveJob(vm, brandKey, null))
                }
            }

            5 -> {
                val t = target as (BrandEntity?) -> Unit
                t.invoke(payload as BrandEntity?)
            }

            // Marks the save button unclickable, recolours it and shows progress before launching
            // CartItemUpdateJob.
            6 -> {
                val rt = target as CartEditProductFragment
                val item = payload as ProductEntity
                rt.binding.saveButton.setTextColor(ContextCompat.getColor(rt.requireContext(), 2131100732))
                rt.binding.saveButton.setClickable(false)
                rt.binding.progress.setVisibility(View.VISIBLE)
                // A null at any step of the entity, position or cart chain yields an empty cart
                // id; the job is still launched.
                val wishlistId = item.entity?.position?.cart?.cartId ?: ""
                val vm = rt.viewModel.value as CartEditProductViewModel
                val selectedQuantity = rt.selectedQuantity
                CoroutineLauncher.launch(
                    vm.scope,
                    CartItemUpdateJob(vm, wishlistId, selectedQuantity, null)
                )
            }

            // Opens the product through the fragment's helper.
            7 -> {
                val rt = target as CartFragment
                val item = payload as ProductEntity
                rt.helper.openProduct(item)
            }

            // The link text comes from the payload view's context, and onLinkClick receives the
            // target's actionFavorites along with it.
            8 -> {
                target as CartTotalPriceView
                val link = (payload as AppCompatTextView).context.getString(2131952434)
                target.onLinkClick.invoke(
                    target.actionFavorites,
                    link
                )
            }

            // The listing type is switched to the BASE code before opening, and it stays switched
            // even when the adapter has no listener and nothing opens.
            9 -> {
                val item = target as ProductEntity
                val adapter = payload as ProductCardAdapter
                item.applyListingType(ListingType.BASE.code)
                val listener = adapter.listener
                if (listener != null) {
                    listener.openProduct(item, null)
                }
            }

            // Opens the chat for the dialog id first, then joins the session with that same id.
            10 -> {
                val t = target as ChatDialogsScreen
                val dialogId = payload as String
                val actions = t.chatActionsLazy.value as ChatActions
                // the remaining two parameters keep their defaults
                actions.openChat(dialogId)
                t.chatSession.join(dialogId)
            }

            // Builds a cancelable date picker dialog whose window background is colour 0, which is
            // fully transparent, and seeds the picker from the date currently in the fragment's
            // input.
            11 -> {
                val fragment = target as CreateBonusCardFragment
                val value = payload as String
                val context = fragment.requireContext()
                val dialog = Dialog(context)
                dialog.requestWindowFeature(1)
                dialog.setCancelable(true)
                dialog.window?.setBackgroundDrawable(ColorDrawable(0))
                val dialogBinding = DatePickerDialogBinding.bind(
                    LayoutInflater.from(fragment.requireContext()).inflate(2131558689, null)
                )
                val picker = dialogBinding.datePicker
                dialog.setContentView(dialogBinding.root)
                // month is zero-based in DatePicker
                picker.init(
                    DateParts.year(fragment.binding.dateInput.text),
                    DateParts.month(fragment.binding.dateInput.text) - 1,
                    DateParts.day(fragment.binding.dateInput.text),
                    null
                )
                // Capping the maximum at the current time keeps the picker from offering future
                // dates.
                picker.maxDate = Date().time
                // The confirm button's handler gets the binding, fragment, payload value and
                // dialog; the dialog is shown only after this wiring.
                dialogBinding.confirmButton.setOnClickListener(
                    ActionClickListener(dialogBinding, fragment, value, dialog)
                )
                dialog.show()
            }

            // Single-choice range selection: a view whose tag is not a String changes nothing.
            // Otherwise the previous row's check is hidden and this row's is shown. The selected
            // values are then cleared before the new value is added, so they hold exactly one
            // entry afterwards.
            12 -> {
                val fragment = target as CheckoutFragment2
                val rangeBinding = payload as ItemRangeBinding
                val tag = v.tag
                val value = if (tag is String) tag else null
                if (value != null) {
                    val previous = fragment.selectedRangeBinding
                    val selectedValues = fragment.selectedValues
                    if (previous != null) {
                        previous.checkIcon.setVisibility(View.INVISIBLE)
                    }
                    fragment.selectedRangeBinding = rangeBinding
                    rangeBinding.checkIcon.setVisibility(View.VISIBLE)
                    selectedValues.clear()
                    selectedValues.add(value)
                    // Only an explicit true triggers reload, while null or false skip it; reload
                    // runs before applyValues.
                    if (fragment.settings.instantApply == true) {
                        fragment.filterViewModel.reload()
                    }
                    fragment.filterViewModel.applyValues(fragment.filterKey, selectedValues)
                }
            }

            // Converts the spannable payload to a plain String, dropping its spans, before calling
            // the function.
            13 -> {
                val t = target as (String) -> Unit
                val s = payload as SpannableString
                t(s.toString())
            }

            16 -> {
                val t = target as (LoyaltyEntityItem?) -> Unit
                t.invoke(payload as LoyaltyEntityItem?)
            }

            // Passes only the action's id on to the fragment.
            17 -> {
                val rt = target as OrderDetailsFragment
                val item = payload as OrderActionEntity
                rt.handleAction(item.id)
            }

            // A null link skips the callback, so a row without a link does nothing on tap.
            18 -> {
                val order = target as OrderBaseEntity
                val adapter = payload as EventDayAdapter
                val link = order.link
                if (link != null) {
                    adapter.onLinkClick.invoke(link)
                }
            }

            // Toggles the product's cart state, and nothing happens when sizes is null or empty.
            // If the product is in the cart, it is removed and every size's cart info is reset.
            // Otherwise a single size is added directly. With several sizes, the first with a
            // non-empty variant id is added; if none has one, a bottom sheet lets the user pick.
            19 -> {
                val holder = target as ProductViewHolder
                val cartViewModelLazy = holder.cartViewModelLazy
                val item = payload as ProductEntity
                val binding = holder.binding
                val itemView = holder.itemView
                val sizes = item.sizes
                if (sizes != null && !sizes.isEmpty()) {
                    // The icon is swapped and isInCart cleared even when the product id is null
                    // and no removal job is launched.
                    if (holder.isInCart) {
                        val vm = cartViewModelLazy.value as ProductCartViewModel
                        val productId = item.id
                        if (productId != null) {
                            CoroutineLauncher.launch(vm.scope, RemoveFromCartJob(vm, productId, null))
                        }
                        for (size in sizes) {
                            val cart = size.cart
                            if (cart != null) {
                                cart.reset()
                            }
                        }
                        val cartIcon = binding.cartIcon
                        cartIcon.setImageDrawable(ContextCompat.getDrawable(cartIcon.context, 2131231171))
                        holder.isInCart = false
                    } else {
                        // With exactly one size, the search and the sheet are skipped and sizes[0]
                        // is added further down.
                        if (sizes.size != 1) {
                            // first size that already has a variant id is added directly
                            var selectedSize: SizeEntity? = null
                            // A variant id that is null or of length 0 does not count, and the
                            // loop stops at the first match, so with two eligible sizes the
                            // earlier one wins.
                            for (size in sizes) {
                                val variantId = size.cart?.variantId
                                if (variantId != null && variantId.length != 0) {
                                    selectedSize = size
                                    break
                                }
                            }
                            if (selectedSize == null) {
                                // no preselected size: let the user pick one in a bottom sheet
                                val context = itemView.context
                                val sheet = BottomSheetDialog(context)
                                val sheetView = LayoutInflater.from(itemView.context)
                                    .inflate(2131558671, null, false)
                                // missingId is advanced just before each lookup, so a failed
                                // lookup leaves it naming the view that was not found. Example: if
                                // the group is found but confirm is null, it stays at the confirm
                                // id, which is then reported.
                                var missingId = 2131363508
                                val group = ViewFinder.findChildViewById(2131363508, sheetView) as RadioGroup?
                                if (group != null) {
                                    missingId = 2131363509
                                    val confirm = ViewFinder.findChildViewById(2131363509, sheetView) as AppCompatButton?
                                    if (confirm != null) {
                                        missingId = 2131363510
                                        if (ViewFinder.findChildViewById(2131363510, sheetView) as HorizontalScrollView? != null) {
                                            missingId = 2131363511
                                            val title = ViewFinder.findChildViewById(2131363511, sheetView) as AppCompatTextView?
                                            if (title != null) {
                                                val root = sheetView as LinearLayout
                                                // The title uses the first size's system for the
                                                // whole sheet; a null sizeValue passes a null code
                                                // to fromCode.
                                                val sizeValue = sizes[0].sizeValue
                                                val system = sizeValue?.system
                                                title.text = itemView.context.getString(
                                                    SizeSystem.fromCode(system).titleRes
                                                )
                                                // The same StringRef is handed to every radio
                                                // button's listener and to the confirm handler, so
                                                // they all share one holder.
                                                val selectedRef = StringRef<Any>()
                                                for (size in sizes) {
                                                    val value = size.sizeValue
                                                    if (value != null) {
                                                        val label = value.label ?: ""
                                                        // A null label becomes empty and blank labels get no
                                                        // button, so such sizes cannot be picked in the
                                                        // sheet.
                                                        if (!label.isBlank()) {
                                                            val buttonView = LayoutInflater.from(itemView.context)
                                                                .inflate(2131558760, group, false)
                                                            val button = buttonView as RadioButton
                                                            button.text = label
                                                            // The tag holds the SizeEntity itself, not its
                                                            // label.
                                                            button.tag = size
                                                            button.isActivated = true
                                                            button.setOnCheckedChangeListener(
                                                                SizeCheckedListener(selectedRef)
                                                            )
                                                            group.addView(button)
                                                        }
                                                    }
                                                }
                                                // A spacer of 16 by 48 dp is appended after all the
                                                // size buttons.
                                                val spacer = Space(itemView.context)
                                                val width = ContextHelper.dpToPx(itemView.context, 16)
                                                val height = ContextHelper.dpToPx(itemView.context, 48)
                                                spacer.layoutParams = ViewGroup.LayoutParams(width, height)
                                                group.addView(spacer)
                                                confirm.isActivated = true
                                                confirm.setOnClickListener(
                                                    ActionClickListener(selectedRef, item, holder, sheet, 5)
                                                )
                                                sheet.setContentView(root)
                                                sheet.show()
                                                // Returning here skips the error report below, which
                                                // is reached only when one of the four lookups
                                                // returned null.
                                                return
                                            }
                                        }
                                    }
                                }
                                // The sheet is never shown on this path; the message resolves
                                // missingId to its resource name.
                                ViewBindingErrors.report(
                                    "Missing required view with ID: "
                                        + sheetView.resources.getResourceName(missingId)
                                )
                                return
                            }
                            (cartViewModelLazy.value as ProductCartViewModel).addToCart(item, selectedSize)
                            // After addToCart, the size's cart info is replaced: productCode,
                            // cartId and variantId carry over, the first field becomes "0" and the
                            // last null. The icon is then switched to its in-cart state.
                            val productCode = selectedSize.cart?.productCode
                            val cartId = selectedSize.cart?.cartId
                            val variantId = selectedSize.cart?.variantId
                            selectedSize.cart = CartInfo("0", productCode, cartId, variantId, null)
                            CartIcons.showInCart(binding.cartIcon)
                            return
                        }
                        (cartViewModelLazy.value as ProductCartViewModel).addToCart(item, sizes[0])
                        // Applies the same replacement as the multi-size path to the only size.
                        val productCode = sizes[0].cart?.productCode
                        val cartId = sizes[0].cart?.cartId
                        val variantId = sizes[0].cart?.variantId
                        sizes[0].cart = CartInfo("0", productCode, cartId, variantId, null)
                        CartIcons.showInCart(binding.cartIcon)
                    }
                }
            }

            // Launches ProfileConfirmJob and then dismisses the sheet straight away, without
            // waiting for the job.
            20 -> {
                target as ProfileFragment
                val dialog = payload as SelectionBottomSheet
                val vm = target.viewModel
                CoroutineLauncher.launch(
                    vm.scope,
                    ProfileConfirmJob(vm, null)
                )
                dialog.dismiss()
            }

            21 -> {
                (target as (PaymentInfo?) -> Unit).invoke(payload as PaymentInfo?)
            }

            22 -> {
                val t = target as (Reply?) -> Unit
                t.invoke(payload as Reply?)
            }

            23 -> {
                val t = target as (Review?) -> Unit
                t.invoke(payload as Review?)
            }

            // Passes the option's value, not the SelectedOption itself, to the function.
            24 -> {
                val t = target as (Any?) -> Unit
                t.invoke((payload as SelectedOption).value)
            }

            // Switches to tab index 1 before setting the subtitle from the payload string.
            25 -> {
                val vv = target as CatalogView
                val value = payload as String
                vv.selectTab(1)
                vv.setSubtitle(value)
            }

            // Forwards the city's id and name as two separate arguments.
            26 -> {
                val t = target as LinkListAdapter
                val city = payload as CityEntity
                t.onSelected.invoke(city.id, city.name)
            }

            else -> {
                // Takes the first value from the fragment's own masked input via getRawTextSave
                // and the second from the payload binding's text input, so two different bindings
                // feed UserUpdateJob.
                val fragment = target as UserEditFragment
                val binding = payload as UserFormBinding
                val name = fragment.binding.maskedInput.getRawTextSave()
                val surname = binding.textInput.text
                val vm = fragment.viewModel
                CoroutineLauncher.launch(
                    vm.scope,
                    UserUpdateJob(vm, name, surname, null)
                )
            }
        }
    }
}
