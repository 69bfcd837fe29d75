package unnamed

import android.os.Bundle
import androidx.core.os.BundleCompat

/**
 * Reads the seller screens' argument: the seller NavigationActivity puts under "seller_entity".
 */
object ContentBundle {
    fun readFromBundle(bundle: Bundle): SellerEntity? =
        BundleCompat.getParcelable(bundle, "seller_entity", SellerEntity::class.java)
}
