/*
 * Holds the suspended state of the settings cache's updateConfigs call. label records where the
 * call stopped and result holds the value it is resumed with. Each resume calls updateConfigs
 * again with this object.
 */
package unnamed

@DebugMetadata(
    className = "com.google.firebase.sessions.settings.SettingsCacheImpl",
    sourceFile = "SettingsCache.kt",
    lineNumbers = [98],
    methodName = "updateConfigs",
)
class UpdateConfigsContinuation(
    private val cache: SettingsCacheImpl,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {

    @JvmField
    var label = 0

    @JvmField
    var result: Any? = null

    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        // The result is stored before the call, so updateConfigs can read it when it continues.
        this.result = result.value
        // The sign bit tells updateConfigs that it is being resumed
        label = label or Int.MIN_VALUE
        return cache.updateConfigs(null, this)
    }
}
