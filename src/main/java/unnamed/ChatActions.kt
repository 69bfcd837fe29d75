/*
 * Declares the callbacks an implementer receives: visibility, loading and completion changes,
 * toasts, dialogs, alerts, notices, errors, tracking events, actions or feedback with an option,
 * and opening a URL or a screen. By default showDialog has an empty message and cannot be
 * cancelled.
 */
package unnamed

interface ChatActions {
    fun onHide()
    fun onShow()
    fun dispose()
    fun onCancel()
    fun onComplete()
    fun onLoading()
    fun onToast(text: String)
    fun showDialog(message: String = "", cancelable: Boolean = false)
    fun onError(code: Int, message: String, details: String?, method: String)
    fun onTrackEvent(category: String, action: String, label: String)
    fun onSendAction(name: String, option: OptionAttribute, reason: String)
    fun onSendFeedback(name: String, option: OptionAttribute, reason: String)
    fun onShowAlert(title: String, content: String)
    fun onShowNotice(title: String, content: String)
    fun onOpenUrl(url: String)
    fun onOpenScreen(name: String, state: PaymentsArgs, navigateToCart: PriceEntity?)
}
