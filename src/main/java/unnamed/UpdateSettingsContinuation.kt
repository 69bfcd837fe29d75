/*
 * Stores the resumed value, sets the top bit of label (so 2 becomes -2147483646), and re-enters
 * owner.updateSettings with this same object.
 */
package unnamed

internal class UpdateSettingsContinuation(
    private val owner: SessionsSettings,
    cont: ContinuationImpl?
) : ContinuationImpl(cont) {
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        return this.owner.updateSettings(this)
    }
}
