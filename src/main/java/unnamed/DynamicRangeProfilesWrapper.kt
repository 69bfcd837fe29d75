/*
 * Adapts camera2's DynamicRangeProfiles to the DynamicRangeCompat.Impl interface by turning the
 * platform's Long profile constants into DynamicRange values through DynamicRangeTable. Both query
 * methods pass their Long sets through toDynamicRanges, and unwrap returns the wrapped platform
 * object.
 */
package unnamed

import android.hardware.camera2.params.DynamicRangeProfiles
import android.util.Log
import java.util.Collections
import java.util.LinkedHashSet

/**
 * Wraps [DynamicRangeProfiles] and converts its profile values to [DynamicRange] objects.
 */
class DynamicRangeProfilesWrapper(
    val profiles: DynamicRangeProfiles,
) : DynamicRangeCompat.Impl {

    override fun unwrap(): DynamicRangeProfiles {
        return profiles
    }

    override fun getSupportedDynamicRanges(): Set<DynamicRange> {
        return toDynamicRanges(profiles.supportedProfiles)
    }

    /**
     * When DynamicRangeTable has no profile for the range, ErrorHelpers.failWithValue is given the
     * range, and null is returned if that call comes back.
     */
    override fun getCaptureRequestConstraints(dynamicRange: DynamicRange): Set<DynamicRange>? {
        return DynamicRangeTable.profileFor(dynamicRange, profiles)?.let {
            toDynamicRanges(profiles.getProfileCaptureRequestConstraints(it))
        } ?: run {
            ErrorHelpers.failWithValue(dynamicRange, "DynamicRange is not supported: ")
            null
        }
    }

    companion object {
        @JvmStatic
        fun toDynamicRanges(profiles: Set<Long>): Set<DynamicRange> {
            if (profiles.isEmpty()) {
                return emptySet()
            }
            val ranges: MutableSet<DynamicRange> =
                LinkedHashSet()
            for (profile in profiles) {
                val range = DynamicRangeTable.profileMap[profile]
                if (range == null && DebugLog.isWarnEnabled()) {
                    Log.w(
                        "CXCP",
                        "Dynamic range profile cannot be converted to a DynamicRange object: $profile"
                    )
                }
                range?.also(ranges::add)
            }
            return Collections.unmodifiableSet(ranges)
        }
    }
}
