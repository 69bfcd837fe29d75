/*
 * Handles one of two events for a ProfileFragment, chosen by kind. Kind 0 shows or hides profile
 * items according to whether the user is authorized. Any other kind routes a link string to a
 * fragment action. After routing any non-null link, profile updates are reloaded.
 */
package unnamed

import androidx.core.view.isVisible

class ViewEventHandler(val owner: ProfileFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        when (kind) {
            0 -> {
                val binding = owner.binding
                // A null profile counts as not authorized.
                val authorized = (param as ProfileEntity?)?.authorizedUser ?: false
                authorized.let { auth ->
                    binding.ordersItem.isVisible = auth
                    binding.notificationsItem.isVisible = auth
                    binding.bonusItem.isVisible = auth
                    binding.personalDataItem.isVisible = auth
                    binding.addressesItem.isVisible = auth
                    binding.subscriptionsItem.isVisible = auth
                    binding.logoutItem.isVisible = auth

                    binding.header.loginButton.isVisible = !auth
                    binding.header.registerButton.isVisible = !auth
                    // The bonus card button shows only for authorized users whose bonusCard.d() is
                    // null or has a null number.
                    binding.header.getBonusCardButton.isVisible =
                        auth && owner.viewModel.bonusCard.d()?.number == null
                    binding.header.userName.isVisible = auth
                    binding.header.userPhone.isVisible = auth
                }
            }
            else -> {
                (param as String?)?.let { link ->
                    when {
                        // Only the first matching substring test runs, and a link that matches
                        // none of them still triggers the reload below.
                        link.contains("account/get_bonus_card_click") -> owner.observeSecondaryData()
                        // This is checked before "orders" because an order link also contains that
                        // text, and the part after the last slash is passed on.
                        link.contains("orders/order") -> owner.adapter.openLink(link.split("/").last())
                        link.contains("orders") -> owner.adapter.openCheckout()
                        link.contains("account/notifications") -> owner.adapter.showEmpty()
                        link.contains("account/bonus") -> owner.adapter.openCatalog()
                        link.contains("intertop-plus") -> owner.openLink(LegalLink.BONUS_PROGRAM)
                        link.contains("return") -> owner.openLink(LegalLink.RETURNING)
                        link.contains("payment") -> owner.openLink(LegalLink.DELIVERY_PAYMENT)
                        link.contains("guarantee") -> owner.openLink(LegalLink.GUARANTEE)
                        link.contains("privacy") -> owner.openLink(LegalLink.SECURITY)
                    }
                    owner.viewModel.loadProfileUpdates()
                }
            }
        }
    }
}
