/*
 * Passes the platform MeasurementManager to MeasurementManagerBase and adds nothing of its own.
 */
package unnamed

import android.adservices.measurement.MeasurementManager

class PlatformMeasurementImpl(mMeasurementManager: MeasurementManager) :
    MeasurementManagerBase(mMeasurementManager)
