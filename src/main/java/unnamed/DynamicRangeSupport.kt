/*
 * Reports dynamic range capabilities without camera profiles: only SDR is supported, and querying
 * ranges for anything else fails the argument check.
 */
package unnamed

import android.hardware.camera2.params.DynamicRangeProfiles

class DynamicRangeSupport : DynamicRangeProfilesWrapper.Provider {

    override fun getDynamicRangeProfiles(): DynamicRangeProfiles? = null

    override fun getSupportedDynamicRanges(): Set<DynamicRange> = SUPPORTED_RANGES

    override fun getDynamicRangesFor(dynamicRange: DynamicRange): Set<DynamicRange> {
        val supported = DynamicRange.SDR == dynamicRange
        Checks.checkArgument("DynamicRange is not supported: $dynamicRange", supported)
        return SUPPORTED_RANGES
    }

    companion object {
        /**
         * One shared wrapper around a fresh instance of this provider.
         */
        val profileInstance =
            DynamicRangeProfilesWrapper(
                DynamicRangeSupport()
            )

        val SUPPORTED_RANGES = setOf(
            DynamicRange.SDR
        )
    }
}
