/*
 * Bundles the parameters for creating a camera capture session; hashCode and toString are written
 * out so both account for a color space fixed at null.
 */
package unnamed

import java.util.concurrent.Executor

data class SessionConfigData(
    val sessionType: Int,
    val inputConfiguration: List<InputConfiguration>?,
    val outputConfigurations: ArrayList<OutputConfigurationCompat>,
    val executor: Executor,
    val stateCallback: CameraSessionStateCallback,
    val sessionTemplateId: Int,
    val sessionParameters: Map<*, Any>
) {
    // The session color space is always null, so it only adds a final factor of 31.
    override fun hashCode(): Int {
        // Uses the usual 31-multiplier chain in declaration order, with a null input configuration
        // counting as 0; for example, sessionType 1 with null input gives 1, then 31 after the
        // next step.
        var result = sessionType.hashCode()
        result = 31 * result + (inputConfiguration?.hashCode() ?: 0)
        result = 31 * result + outputConfigurations.hashCode()
        result = 31 * result + executor.hashCode()
        result = 31 * result + stateCallback.hashCode()
        result = 31 * result + sessionTemplateId.hashCode()
        result = 31 * result + sessionParameters.hashCode()
        return 31 * result
    }

    override fun toString(): String {
        // Prints sessionColorSpace=null literally, matching the hash's trailing null term.
        return "SessionConfigData(sessionType=$sessionType, inputConfiguration=$inputConfiguration, " +
            "outputConfigurations=$outputConfigurations, executor=$executor, stateCallback=$stateCallback, " +
            "sessionTemplateId=$sessionTemplateId, sessionParameters=$sessionParameters, sessionColorSpace=null)"
    }
}
