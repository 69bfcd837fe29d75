/*
 * Routes clicks from many screens through one View.OnClickListener, where the constructor's type
 * picks a branch that casts target to a specific fragment, holder, view or controller and runs its
 * action. The type and target pairing is fixed at construction, and a mismatch throws
 * ClassCastException on the first click. Most branches only forward to a method on the target or
 * start a coroutine on a view model. The only mutable state is observersAttached, which branch 3
 * uses to register its observers once per listener instance.
 */
package unnamed

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import ua.callelix.intertop.R
import ua.callelix.intertop.data.network.request.RatingRequest
import ua.callelix.intertop.ui.auth.PasswordFragment
import ua.callelix.intertop.ui.auth.RestorePasswordFragment
import ua.callelix.intertop.ui.checkout.preorder.PreOrderRecipientView
import ua.callelix.intertop.ui.product.views.SpecificationLayout
import ua.callelix.intertop.ui.views.input.SearchTextField

// Shared click listener: the type selects which screen action runs on the target.
class SwitchClickListener(
    val target: Any,
    val type: Int
) : View.OnClickListener {

    /**
     * Without this flag, each expand would register the pickupOrders and errorMessage observers
     * again on the same lifecycle owner.
     */
    private var observersAttached = false

    override fun onClick(it: View?) {
        when (type) {
            0 -> {
                val fragment = (target as CartFragment2)
                val companion = CartFragment2.Companion

                fragment.catalogView.value.dispose()
            }
            1 -> {
                val fragment = (target as PasswordFragment)
                val companion = PasswordFragment.Companion

                fragment.submit()
            }
            3 -> {
                val holder = (target as ItemViewHolder2)
                val binding = holder.binding
                val context = holder.itemView

                // Acts as a toggle: a visible content list is collapsed with a 500 duration
                // argument and the arrow icon reset.
                if (binding.contentList.visibility == View.VISIBLE) {
                    ViewUtils2.animateCollapse(
                        binding.contentContainer, 500,
                        DispatchingSupplier(holder, 10)
                    )
                    binding.arrowIcon.setImageDrawable(
                        ContextCompat.getDrawable(context.context, 2131231099)
                    )
                } else {
                    // With the list hidden but the empty placeholder showing, a click only hides
                    // the placeholder and resets the arrow, with no reload.
                    if (binding.emptyPlaceholder.visibility == View.VISIBLE) {
                        binding.arrowIcon.setImageDrawable(
                            ContextCompat.getDrawable(context.context, 2131231099)
                        )
                        binding.emptyPlaceholder.setVisibility(View.GONE)
                        return
                    }

                    // Show loading, then subscribe to the results and start the request
                    binding.loadingView.setVisibility(View.VISIBLE)
                    binding.arrowIcon.setVisibility(View.GONE)

                    if (!observersAttached) {
                        observersAttached = true
                        ObserveUtils.observe(
                            holder.myIntertopViewModel.pickupOrders,
                            holder.viewLifecycleOwner,
                            CardListUpdater(holder, 0)
                        )
                        ObserveUtils.observeFiltered(
                            holder.myIntertopViewModel.errorMessage,
                            holder.viewLifecycleOwner,
                            FunctionDispatcher(12),
                            MultiCaseLambda(holder, 0)
                        )
                    }

                    // The request starts on every expand that reaches here, so data is refreshed
                    // each time while the observers stay single.
                    val state = holder.myIntertopViewModel
                    ContextHelper.launchTask(state.viewModelScope) {
                        state.getPickupOrders()
                    }
                }
            }
            4 -> {
                val playerControl = target as androidx.media3.ui.c
                val paused = playerControl.H0
                playerControl.o(!paused)
            }
            5 -> {
                val controller = target as TransitionController
                // Running animations are cancelled first, so the two animators never overlap; a
                // click from a view with another id, or a null view, only cancels.
                controller.cancelAnimations()
                if (it?.id == R.id.begin) {
                    controller.beginAnimator.start()
                } else if (it?.id == R.id.back) {
                    controller.backAnimator.start()
                }
            }
            6 -> {
                val activity = target as FragmentActivity
                PreOrderRecipientView.NO_ID
                (activity as CompletionHandler).onComplete()
            }
            7 -> {
                (target as ClickAction).invoke()
            }
            8 -> {
                val holder = (target as ListingViewHolder)
                holder.navigation.selectTab(1)
            }
            10 -> {
                val fragment = (target as PageFragment)
                val recipientId = fragment.recipientId
                PageFragment.Companion
                ContextHelper.hideKeyboard(fragment.requireActivity())

                // The activated state of the save button decides the mode: activated means this
                // click saves, otherwise it only enters edit mode.
                if (fragment.binding.saveButton.isActivated) {
                    // Leaving edit mode, greying the button, disabling clicks and showing progress
                    // before the request keeps a second click from submitting again.
                    fragment.setEditMode(false)
                    val primary =
                        ContextCompat
                            .getColor(
                                fragment.requireContext(), R.color.gray1
                            )

                    fragment.binding.saveButton.setTextColor(primary)
                    fragment.binding.saveButton.setClickable(false)
                    fragment.binding.progress.setVisibility(View.VISIBLE)
                    val data = fragment.courierSlot
                    val sender = fragment.delivery
                    val firstName = fragment.binding.firstNameField.getText().trim().toString()
                    val email = fragment.binding.emailField.getText().trim().toString()
                    val phone = fragment.binding.phoneField.getText().trim().toString()
                    // Phone is passed before email here, unlike the order the fields are read in.
                    val recipient =
                        PersonEntity(firstName, phone, email, null)
                    val weight = fragment.binding.weightField.rawTextSave
                    val place = fragment.binding.placeField.getText()
                    // An empty recipient id means a new recipient is created; any other id updates
                    // that recipient.
                    if (recipientId.value.length == 0) {
                        val viewModel = fragment.viewModel
                        ContextHelper.launchTask(viewModel.viewModelScope) {
                            viewModel.createRecipient(recipient, weight, place)
                        }
                    } else {
                        // A changed city invalidates the address chosen for the old one
                        if (sender.city() != fragment.viewModel.deliveryCity.current()) {
                            // A null current city is stored as an empty string, and every delivery
                            // option has its delivery cleared.
                            val city = fragment.viewModel.deliveryCity.current()
                            sender.updateCity(city ?: "")
                            sender.updateStreet(null)
                            sender.updateHouse(null)
                            sender.updateFlat(null)
                            for (element in fragment.viewModel.deliveryOptions.values) {
                                element.setDelivery(null)
                            }
                        }
                        val request = Recipient(
                            "",
                            recipient,
                            weight,
                            place,
                            null,
                            fragment.delivery,
                            48
                        )
                        // The courier slot is copied onto the request only when the sender already
                        // carries one.
                        if (sender.courierSlot() != null) {
                            request.updateCourierSlot(data)
                        }
                        // If either the date or the time is an empty string, the street, house,
                        // flat and courier slot are all removed from the request's delivery.
                        if (data.date() == "" || data.time() == "") {
                            request.delivery().updateStreet(null)
                            request.delivery().updateHouse(null)
                            request.delivery().updateFlat(null)
                            request.updateCourierSlot(null)
                        }
                        val viewModel = fragment.viewModel
                        // The id is read before launching, so the coroutine uses the value as it
                        // stood at click time.
                        val value = recipientId.value
                        ContextHelper.launchTask(viewModel.viewModelScope) {
                            viewModel.updateRecipient(value, request)
                        }
                    }
                } else {
                    fragment.setEditMode(true)
                }
            }
            12 -> {
                val fragment = (target as RestorePasswordFragment)
                RestorePasswordFragment.Companion
                fragment.lazyHolder.value.setLoading(false)
            }
            13 -> {
                val fragment = (target as GenderFragment)
                GenderFragment.Companion
                val input = fragment.binding.inputField
                // Focus is cleared and the keyboard hidden before the view model submits.
                input.clearFocus()
                ContextHelper.hideKeyboardFrom(input)

                GenderFragment.Companion
                fragment.viewModel.submit()
            }
            14 -> {
                (target as SearchTextField).binding.editText.getText()?.clear()
            }
            15 -> {
                val fragment = (target as SellerRatingFragment)
                SellerRatingFragment.Companion
                val seller = fragment.seller.value
                // With no seller loaded yet, the click does nothing; each rating is sent as its
                // toString(), so a Float rating of 4 becomes "4.0".
                if (seller != null) {
                    val list = arrayListOf(
                        RatingRequest(
                            "delivery",
                            fragment.binding.deliveryRating.getRating().toString(),
                        ),
                        RatingRequest(
                            "quality",
                            fragment.binding.qualityRating.getRating().toString(),
                        ),
                        RatingRequest(
                            "support",
                            fragment.binding.supportRating.getRating().toString(),
                        )
                    )
                    val text = fragment.binding.commentField.getText()
                    val viewModel = fragment.viewModel.value
                    val orderId = fragment.orderId.value
                    val sellerId = fragment.sellerId.value
                    viewModel.execute {
                        viewModel.sendReview(seller, sellerId, text, list, orderId)
                    }
                }
            }
            16 -> {
                val fragment = (target as SellerReviewsFragment)
                fragment.lazyHeader.value.dispose()
            }
            18 -> {
                val fragment = (target as SimpleListingFragment)
                SimpleListingFragment.Companion

                fragment.lazyValue.value.dispose()
            }
            19 -> {
                val holder = (target as SpecificationItem)
                SpecificationLayout.DEFAULT_VALUE
                // A visibility of 0 is View.VISIBLE, so visible details collapse with 300L and
                // hidden ones expand with 0L.
                if (holder.details.getVisibility() == 0) {
                    ViewUtils2.collapseWithDefaults(holder.details, 300L, 2)
                } else {
                    ViewUtils2.expandWithDefaults(holder.details, 0L, 3)
                }

                // The icon comes from the visibility read after the expand or collapse call, so it
                // reflects whatever state that call has already set.
                val v = if (holder.details.getVisibility() == 0) 2131231100 else 2131231110
                holder.header.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, v, 0)
            }
            else -> {
                // Any type without its own branch, such as 2, 9, 11 or 17, lands here and treats
                // the target as a WebViewFragment, triggering a back press.
                val fragment = (target as WebViewFragment)
                WebViewFragment.Companion
                fragment.requireActivity().onBackPressed()
            }
        }
    }
}
