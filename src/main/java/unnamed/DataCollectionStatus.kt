/*
 * Value record of performance and crashlytics collection states plus a session sampling rate.
 */
package unnamed

data class DataCollectionStatus(
    @JvmField val performance: CollectionState,
    @JvmField val crashlytics: CollectionState,
    @JvmField val sessionSamplingRate: Double,
) {
    /**
     * Defaults to neither SDK installed and a sampling rate of 1.0.
     */
    constructor() : this(
        performance = CollectionState.COLLECTION_SDK_NOT_INSTALLED,
        crashlytics = CollectionState.COLLECTION_SDK_NOT_INSTALLED,
        sessionSamplingRate = 1.0,
    )
}
