/*
 * Animates the item's action icon, asks the cart's view model to add the product to the wish list,
 * then after 300 ms hides the icon.
 */
package unnamed

import android.view.View
import kotlinx.coroutines.delay

class CartProductAddCoroutine(
    private val binding: CartItemBinding,
    private val cart: CartFragment,
    private val cartProductEntity: ProductEntity
) {

    suspend fun invokeSuspend() {
        ViewUtils2.animateImageChange(binding.actionIcon, 2131231168)

        val properties = CartFragment.bindingProperties
        cart.cartViewModel.addinWishList(cartProductEntity)
        delay(300L)
        binding.actionIcon.visibility = View.GONE
    }

}
