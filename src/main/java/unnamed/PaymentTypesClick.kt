/*
 * Handles a click on the payment step's Continue button. It reads the typed amount, the chosen
 * payment type and the chosen certificates from PaymentTypesFragment's binding and its shared view
 * model. It records them in the payment types view model's cachedItems, under the seller id from
 * the fragment's arguments. Then it asks that view model to load the pre-order again.
 */
package unnamed

import android.view.View
import ua.callelix.intertop.R

/**
 * Clicks of the payment step (moved out of ClickHandler4): [kind] 28 is Continue, which checks the
 * typed bonus amount against the limits, puts the payment (type, amount, chosen certificates) into
 * the seller's pre-order item, asks for the pre-order again and closes the step.
 */
class PaymentTypesClick(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            28 -> {

                // The cast smart-casts target for the rest of the branch; a target of another type
                // throws ClassCastException here.
                target as PaymentTypesFragment

                // A missing seller id gives "", so the payment is then cached under the key "".
                val currentField = target.arguments?.getString("seller_id").orEmpty()
                // A click on a button that is not activated does nothing.
                if (target.binding.continueButton.isActivated) {
                    // uiState holds the chosen payment type; with none chosen, the button is
                    // deactivated instead.
                    if (target.sharedViewModel.uiState.value != null) {
                        var manualAmount: Int? = null

                        val amountText = target.binding.bonusAmountField.text.toString()

                        // An empty field leaves manualAmount null, so the request carries no
                        // amount.
                        if (amountText.isNotEmpty()) {
                            try {
                                manualAmount = amountText.toInt()

                                // Zero skips the range check and is sent as amount 0. With
                                // minAmount 100 and maxAmount 500, "50" and "600" show the error
                                // and stop, while "0" and "300" go on.
                                if (manualAmount != 0) {
                                    if (manualAmount < target.minAmount) {
                                        target.binding.amountError.text = target.requireContext().getString(R.string.error_invalid_balance_amount)
                                        target.binding.amountError.expandWithDefaults()
                                        return
                                    } else if (manualAmount > target.maxAmount) {
                                        target.binding.amountError.text = target.requireContext().getString(R.string.error_invalid_balance_amount)
                                        target.binding.amountError.expandWithDefaults()
                                        return
                                    }
                                }
                            } catch (e: NumberFormatException) {
                                // Text that is not an integer ("12.5", "abc") shows the same error
                                // as an amount out of range.
                                target.binding.amountError.text = target.requireContext().getString(R.string.error_invalid_balance_amount)
                                target.binding.amountError.expandWithDefaults()
                                return
                            }
                        }

                        // A type without a code is sent as "".
                        val type = target.sharedViewModel.uiState.value?.code ?: ""
                        val prepaidCodes = target.sharedViewModel.items.value?.map { it.id.toString() } ?: emptyList()

                        // The amount is set only when one was typed, and the certificate ids only
                        // when some are chosen; the copy() calls leave the item as it is.
                        val paymentRequest = ItemComment(id = type).run {
                            manualAmount?.let { copy(amount = it) } ?: copy()
                        }.run {
                            if (prepaidCodes.isNotEmpty()) {
                                copy(options = prepaidCodes)
                            } else {
                                copy()
                            }
                        }

                        // An item already cached for this seller keeps its promo code and
                        // delivery, and only its payment is replaced.
                        val preOrderItem = target.paymentTypesViewModel.cachedItems[currentField]
                        if (preOrderItem != null) {
                            preOrderItem.payment = paymentRequest
                        } else {
                            target.paymentTypesViewModel.cachedItems[currentField] = PreOrderItemRequest(
                                itemId = currentField,
                                promoCode = null,
                                delivery = null,
                                payment = paymentRequest
                            )
                        }

                        // The cache is updated first, so the new request carries this payment.
                        target.paymentTypesViewModel.loadPreOrderRequest()
                        // The validator gets the groups the listener holds at this point, if any.
                        target.paymentTypesViewModel.let { viewModel ->
                            viewModel.orderFetchSuccessListener.value?.groups?.let { newGroups ->
                                viewModel.validator.addPaymentInfo(newGroups)
                            }
                        }

                        target.chatActions.dispose()

                    } else {
                        target.binding.continueButton.isActivated = false
                    }
                }

            }
            else -> throw IllegalArgumentException("No click of kind $kind")
        }
    }
}
