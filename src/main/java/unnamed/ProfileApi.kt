package unnamed

import ua.callelix.intertop.data.network.ResultWrapper

/**
 * The promo codes: loadProfile gives the user's own, updateField those of one promotion.
 */
interface ProfileApi {
  suspend fun loadProfile(): ResultWrapper<List<PaymentInfo>?>

  suspend fun updateField(field: String): ResultWrapper<List<PaymentInfo>?>
}
