package unnamed

/** What the payment types list asks of its screen. */
interface PaymentTypesListener {
    /** The buyer edits the value a payment type asks for (the recipient's data). */
    fun showMessage()

    fun onPaymentTypeSelected(dt: CatalogItem)
}
