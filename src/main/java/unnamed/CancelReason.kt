package unnamed

import ua.callelix.intertop.R

/** Why the user cancels an order: the id the server takes and the text shown for it. */
enum class CancelReason(val id: String, val resId: Int) {
    CHANGED_MIND("changed_mind", R.string.cancel_reason_changed_mind),
    FOUND_CHEAPER("found_cheaper", R.string.cancel_reason_found_cheaper),
    DELIVERY_TOO_LONG("delivery_too_long", R.string.cancel_reason_delivery_too_long),
    WRONG_ORDER("wrong_order", R.string.cancel_reason_wrong_order),
    OTHER("other", R.string.cancel_reason_other)
}
