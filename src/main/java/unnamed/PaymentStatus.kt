package unnamed

/**
 * Status codes of a payment as the order result screen reads them: Fail shows the "under
 * process" screen; AutoConfirmation is a payment the provider confirmed on the way back to the app.
 */
enum class PaymentStatus(val code: Int) {
    Fail(0),
    AutoConfirmation(2)
}
