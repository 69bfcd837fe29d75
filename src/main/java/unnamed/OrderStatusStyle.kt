package unnamed

import ua.callelix.intertop.R

/** The colours of an order's status label in the orders list. */
object OrderStatusStyle {
    val textColor = R.color.order_status_text
    val backgroundColor = R.color.order_status_background
}
