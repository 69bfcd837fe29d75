/*
 * Keeps an audio restriction mode per RestrictionOwner and derives the effective one through
 * currentState. remove and addListener read that mode under lock and launch a task in scope
 * through SerialTask with the shared dispatcher holder. remove launches a RestrictionChangeTask
 * only when the effective mode changes to a non-null value. addListener launches a
 * ListenerUpdateTask for the new listener whenever a mode is held. Both listener methods do
 * nothing below Android API 30 (R).
 */
package unnamed

import android.os.Build

import java.util.LinkedHashMap
import java.util.concurrent.CopyOnWriteArrayList

class AudioRestrictionControllerImpl(
  cameraConfig: CameraSettings,
  camera: ScopeRegistry,
  timeSource: ClockSource,
) : ResultSink {
  val scope = ScopeFactory.create(
          ClockContextElement(timeSource) + (cameraConfig.threadContext + ContextName("CXCP-AudioRestrictionControllerImpl")),
  )
  val dispatcher = SharedStateHolder()
  val lock = Any()
  val states = LinkedHashMap<RestrictionOwner, AudioRestrictionMode>()
  val listeners = CopyOnWriteArrayList<ResultSink.ErrorCallback>()

  init {
    camera.register(ScopeRegistry.Stage.SCOPE, ControllerLambda(this, 5))
  }

  override fun remove(tc: RestrictionOwner) {
    synchronized(lock) {
      // currentState takes the same lock again, which JVM monitors allow. Example: with owners
      // holding 3 and 1, removing the owner with 3 moves the mode from 3 to 1 and launches a
      // change task with 1. Removing the last owner gives null, so nothing is launched.
      val prevState = currentState()
      states.remove(tc)
      val newState = currentState()

      if (newState != null && newState != prevState) {
        FragmentScopes.launch(scope, null, StartMode.UNDISPATCHED, SerialTask(dispatcher, RestrictionChangeTask(this, newState, null), null), 1)
      }

    }
  }

  override fun removeListener(xb: CameraDevice2) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return
    listeners.remove(xb)
  }

  override fun addListener(fc: RestrictionListener) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return
    synchronized(lock) {
      listeners.add(fc)
      val state = currentState()

      if (state != null) {
        FragmentScopes.launch(scope, null, StartMode.UNDISPATCHED, SerialTask(dispatcher, ListenerUpdateTask(fc, state, null), null), 1)
      }
    }
  }

  // Returns the strictest mode currently held: 3, then 1, then 0
  fun currentState(): AudioRestrictionMode? {
    synchronized(lock) {
      if (states.containsValue(AudioRestrictionMode(3)))
        return AudioRestrictionMode(3)
    }
    synchronized(lock) {
      if (states.containsValue(AudioRestrictionMode(1)))
        return AudioRestrictionMode(1)
    }
    synchronized(lock) {
      if (states.containsValue(AudioRestrictionMode(0)))
        return AudioRestrictionMode(0)
    }
    return null
  }
}
