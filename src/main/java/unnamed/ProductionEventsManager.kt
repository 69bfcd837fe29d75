/*
 * Keeps two sets of event names from the app's remote settings and uses them to switch activity
 * tracking on or off. initialize marks the manager enabled and loads the settings on the Facebook
 * SDK executor. loadConfig queries ConfigSupplier, fills the sets through parseConfig, loads
 * Enabled from the model directory and re-evaluates the current activity. onActivityResumed starts
 * ProcessingScheduler tracking only when all conditions hold and stops it otherwise. Exceptions
 * are silently swallowed, while other throwables go to ErrorTracker.
 */
package unnamed

import android.app.Activity
import com.facebook.FacebookSdk
import java.util.LinkedHashSet
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject

object ProductionEventsManager {
    /**
     * Set by initialize and never reset here; onActivityResumed reads it, possibly from a
     * different thread than the loader.
     */
    private val enabled = AtomicBoolean(false)
    /**
     * LinkedHashSet keeps first-seen order and drops duplicates; entries are only added, so
     * repeated loads accumulate names.
     */
    private val productionEvents = LinkedHashSet<String>()
    private val eligibleEvents = LinkedHashSet<String>()

    @JvmStatic
    @Synchronized
    fun initialize() {
        if (ErrorTracker.disabledObjects.contains(ProductionEventsManager::class.java)) {
            return
        }
            try {
                enabled.set(true)
                // Loading happens asynchronously, so initialize returns before any event names are
                // known.
                FacebookSdk.getExecutor().execute(Runnable { ProductionEventsManager.loadConfig() })
            } catch (el: Throwable) {
                ErrorTracker.handle(ProductionEventsManager::class.java, el)
            }

    }

    @JvmStatic
    fun onActivityResumed(activity: Activity) {
        if (!ErrorTracker.disabledObjects.contains(ProductionEventsManager::class.java)) {
            try {
                if (enabled.get()) {
                    var validationEnabled = false
                    // Enabled has its own disabled flag, so a failure there turns off validation
                    // without disabling the whole manager.
                    if (!ErrorTracker.disabledObjects.contains(Enabled::class.java)) {
                        try {
                            validationEnabled = Enabled.isEnabled
                        } catch (th: Throwable) {
                            ErrorTracker.handle(Enabled::class.java, th)
                            validationEnabled = false
                        }

                    }

                    // For example, with validation on, production_events ["a"] and no eligible
                    // events, tracking starts; with both sets empty, control falls through and
                    // tracking stops.
                    if (validationEnabled && (!productionEvents.isEmpty() || !eligibleEvents.isEmpty())) {
                        ProcessingScheduler.startTracking(activity)
                        return
                    }

                }

                // Reached when the manager is not enabled, validation is off, or both sets are
                // empty.
                ProcessingScheduler.stopTracking(activity)
            } catch (ignored: Exception) {
            } catch (el: Throwable) {
                ErrorTracker.handle(ProductionEventsManager::class.java, el)
            }

        }
    }

    fun loadConfig() {
        if (!ErrorTracker.disabledObjects.contains(this)) {
            try {
                val config = ConfigSupplier.query(FacebookSdk.getApplicationId(), false)
                if (config != null) {
                    val eventsJson = config.eventsJson
                    if (eventsJson != null) {
                        parseConfig(eventsJson)
                        // The model files are loaded and the current activity re-checked only once
                        // some names exist, so an activity resumed before loading finished gets
                        // its tracking decided again.
                        if (!productionEvents.isEmpty() || !eligibleEvents.isEmpty()) {
                            val productionEventsFile = ModelFiles.getDirectory()
                            if (productionEventsFile != null) {
                                Enabled.load(productionEventsFile)
                                // currentActivity holds a weak reference, so the activity may
                                // already be gone.
                                val activity = ActivityHolder.currentActivity?.get()
                                if (activity != null) {
                                    this.onActivityResumed(activity)
                                }
                            }

                        }
                    }

                }

            } catch (ignored: Exception) {
            } catch (el: Throwable) {
                ErrorTracker.handle(this, el)
            }

        }
    }

    fun parseConfig(rawJSONString: String?) {
        if (!ErrorTracker.disabledObjects.contains(this)) {
            try {
                // Malformed JSON throws and is swallowed; names added before the error stay in the
                // sets, and a missing key simply leaves that set unchanged.
                val json = JSONObject(rawJSONString!!)
                var i: Int
                if (json.has("production_events")) {
                    val productionEventsJSON = json.getJSONArray("production_events")
                    i = 0
                    val count = productionEventsJSON.length()

                    while (i < count) {
                        val eventName = productionEventsJSON.getString(i)
                        productionEvents.add(eventName)
                        ++i
                    }
                }

                if (json.has("eligible_for_prediction_events")) {
                    val eligibleEventsJSON = json.getJSONArray("eligible_for_prediction_events")
                    i = 0
                    val count = eligibleEventsJSON.length()

                    while (i < count) {
                        val eventName = eligibleEventsJSON.getString(i)
                        eligibleEvents.add(eventName)
                        ++i
                    }
                }
            } catch (ignored: Exception) {
            } catch (el: Throwable) {
                ErrorTracker.handle(this, el)
            }

        }
    }


}
