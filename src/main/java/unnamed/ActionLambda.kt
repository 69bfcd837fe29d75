/*
 * One callable serves as several observers: caseId picks a branch that casts target to the screen
 * or view model it drives and value to the type it expects, and every branch returns Unit.
 * Unlisted ids such as 1, 6 or 9 fall to the last branch, which expects a UserEditFragment.
 */
package unnamed

import ua.callelix.intertop.R

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible

class ActionLambda(val target: Any, val caseId: Int) : (Any?) -> Any {
    override operator fun invoke(value: Any?): Any = when (caseId) {
        0 -> {
            value as String
            val viewModel = (target as PhoneVerificationFragment).getViewModel()
            val currentState = viewModel.state.liveData.value
            // Verification is launched only when the state isn't Loading, so repeated values don't
            // stack requests; the submit state updates either way.
            if (currentState !is SearchState.Loading) {
                CoroutineLauncher.launch(ViewModelScopes.scopeOf(viewModel), PhoneVerificationCoroutine(viewModel, null))
            }
            target.updateSubmitState(target.getViewModel().state.liveData.value as SearchState)
            Unit
        }
        2 -> {
            (target as RequestCloseById).completion.resume(Unit)
            Unit
        }
        3 -> {
            (target as CheckoutViewModel2).pendingEvents.addLast(value)
            Unit
        }
        4 -> {
            val fragment = target as ReferralFragment
            val inviteUrl = value as String?
            if (inviteUrl != null) {
                // Only reached for a non-null URL; an empty one shows the verify_phone_error_auth
                // string instead.
                fragment.getBinding().b.text = if (inviteUrl.isEmpty()) fragment.requireActivity().getString(R.string.verify_phone_error_auth) else inviteUrl
                fragment.getBinding().b.visibility = View.VISIBLE
                fragment.getBinding().e.visibility = View.GONE
                fragment.getBinding().f.isActivated = false
            }
            Unit
        }
        5 -> {
            val viewModel = target as SearchViewModel2
            // The empty state is recomputed from this flag plus the current suggestions and
            // categories.
            viewModel.updateEmptyState(value as Boolean?, viewModel.suggestions.value, viewModel.categories.value)
            Unit
        }
        7 -> {
            val fragment = target as SuccessDialogFragment
            val ready = value as Boolean?
            if (ready == true) {
                (fragment.activityHost.value as ActivityHost).showSuccess()
            }
            Unit
        }
        8 -> {
            val fragment = target as SellerReviewsFragment
            // Refreshing is turned off before the null check, so it clears even when no page
            // arrives.
            val result = value as PageData?
            fragment.getBinding().e.isRefreshing = false
            if (result != null) {
                fragment.adapterReview.collectFrom(fragment.viewLifecycleOwner.lifecycle, result)
            }
            Unit
        }
        10 -> {
            val fragment = target as ShoppingFragment
            val text = value as String
            fragment.getBinding().a.text = if (text.isEmpty()) fragment.getString(R.string.verify_phone_error_auth) else text
            // Expands only while gone, so later texts just replace the shown text.
            if (fragment.getBinding().a.isGone) {
                ViewUtils2.expandWithDefaults(fragment.getBinding().a, 500, 2)
            }
            Unit
        }
        else -> {
            val fragment = target as UserEditFragment
            val completed = value as Boolean?
            if (completed != null) {
                fragment.getBinding().h.isVisible = false
                if (completed) {
                    val bottomSheet = fragment.confirmPhoneBottomSheet
                    bottomSheet.dismiss()
                    fragment.saveFilters()
                    fragment.getBinding().l.isEnabled = false
                }
            }
            Unit
        }
    }
}
