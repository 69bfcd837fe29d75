/*
 * Packs one of many small deferred actions into a single Runnable. A constructor fixes an integer
 * opCode plus a target and a payload, and run() switches on opCode, casts both objects to the
 * types that branch expects and makes one call or a short sequence of calls on them. The branches
 * reach unrelated areas: experiment activation, media playback callbacks, camera binding and
 * cleanup, GL surface setup, crash reporting and fragment transitions. The runnable holds only
 * three read-only fields and keeps nothing between runs.
 */
package unnamed

import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.media.AudioDeviceInfo
import android.media.AudioRouting
import android.os.StrictMode
import android.util.Log
import android.util.Size
import android.view.Surface
import androidx.media3.exoplayer.audio.AudioTrackAudioOutput
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.abt.AbtException
import com.google.firebase.messaging.FirebaseMessaging
import java.util.Collections
import java.util.Date
import ua.callelix.intertop.ui.catalog.search.barcodescanner.BarcodeScannerActivity

class DispatchRunnable4 : Runnable {
    // Selects which action run() performs on target and payload
    @JvmField
    val opCode: Int

    /**
     * Object the selected branch acts on; run() casts it to the type that opCode expects, so a
     * mismatch throws ClassCastException.
     */
    @JvmField
    val target: Any?

    @JvmField
    val payload: Any?

    constructor(target: AppLogger, payload: Exception) {
        // Fixes opCode 19, whose branch records the payload as a non-fatal exception through the
        // logger's crash report controller.
        this.opCode = 19
        this.target = target
        this.payload = payload
        val map = Collections.EMPTY_MAP
    }

    constructor(target: CaptureConsumer, na: CaptureResults, payload: SurfaceSource) {
        // Fixes opCode 8, which rebuilds CaptureResults from the stored SurfaceSource when run;
        // only target and payload are kept.
        this.opCode = 8
        this.target = target
        this.payload = payload
    }

    /**
     * General form: the caller must pair opCode with a target and payload of the types that branch
     * casts to.
     */
    constructor(opCode: Int, target: Any?, payload: Any?) {
        this.opCode = opCode
        this.target = target
        this.payload = payload
    }

    /**
     * Any opCode outside 0 to 28 falls through to the else branch and is treated as a CachedSource
     * read.
     */
    override fun run() {
        when (opCode) {
            0 -> {
                val handler = target as ExperimentActivator
                val p = payload as ExperimentPayload
                try {
                    ViewFinder.log("Updating active experiment: ${p}")
                    // The payload's start time in milliseconds becomes a Date; the other fields
                    // pass through unchanged.
                    handler.registry
                            .setActive(ExperimentInfo(p.experimentId(), p.variantId(), p.triggerEvent(), Date(p.startTimeMillis()), p.triggerTimeout(), p.timeToLive()))
                } catch (e: AbtException) {
                    // A failed activation is logged and swallowed, so run() returns normally.
                    Log.e("FIAM.Headless", "Unable to set experiment as active with ABT, missing analytics?\n${e.message}")
                }
            }

            1 -> {
                val c = target as androidx.media3.exoplayer.mediacodec.a
                val d = payload as PendingTask
                c.c.d()
                val b1 = c.b
                // Flush and the pending task run under one hold of the lock, so no other holder of
                // that lock can act between them.
                synchronized(b1.lock) {
                    b1.flush()
                    d.run()
                }
            }

            2 -> {
                val c = target as ListenerBridge
                val d = payload as PlayerEvent
                c.listener.`this$0`.s.Z(d)
            }

            3 -> {
                val c = target as ListenerBridge
                val d = payload as String
                c.listener.`this$0`.s.y(d)
            }

            4 -> {
                val c = target as ListenerBridge
                val d = payload as PlayerEventData
                androidx.media3.exoplayer.c.a.a(c.listener.`this$0`.F, d)
            }

            5 -> {
                val out = target as AudioTrackAudioOutput.b
                val routedDevice: AudioDeviceInfo? = (payload as AudioRouting).routedDevice
                // Only a non-null routed device is posted onward as a new task; a null routing
                // does nothing.
                if (routedDevice != null) {
                    out.c.post(TaggedRunnable(7, out, routedDevice))
                }
            }

            6 -> {
                val c = target as PendingCounter
                val d = payload
                // Each run decrements the shared counter, and only the run that brings it to zero
                // completes, with its own payload; with remaining at 3 the third run completes and
                // the first two only count down.
                if (--c.remaining == 0) {
                    c.complete(d)
                }
            }

            7 -> {
                val activity = target as BarcodeScannerActivity
                val future = payload as ProviderFuture
                // Stores the provider from the future on the activity before any binding uses it.
                activity.cameraProvider = future.get() as CameraProviderHandle
                val yz = CameraPreview.Builder()
                        .build()
                yz.setSurfaceProvider(activity.viewBinding().previewView.surfaceProvider)
                val c2 = CameraChooser.DEFAULT
                activity.cameraSelector = c2
                try {
                    // All earlier bindings are released before the preview is bound to the
                    // activity with the default camera; analysis, camera observation and control
                    // updates follow only if binding succeeds.
                    activity.cameraProvider.registry.unbindAll()
                    activity.cameraProvider
                            .bind(activity, activity.cameraSelector, yz)
                    activity.startAnalysis()
                    activity.observeCamera()
                    activity.updateControls()
                } catch (e: Exception) {
                    // Any failure in binding or the follow-up calls is printed and not rethrown.
                    println(e)
                }
            }

            8 -> {
                val c = target as CaptureConsumer
                val d = payload as SurfaceSource
                c.deliver(CaptureResults.fromSource(d))
            }

            9 -> {
                val c = target as CaptureCallbacks.Forwarder
                val d = payload as CameraCaptureSession
                // Reports the aborted sequence with id -1 rather than a real sequence id.
                c.callback.onCaptureSequenceAborted(d, -1)
            }

            10 -> {
                val c = target as CameraRemovalListeners.Handler
                @Suppress("UNCHECKED_CAST")
                val d = payload as Set<CameraEntry>
                val a1 = c.registry
                ThreadChecks.checkMainThread()
                synchronized(a1.lock) {
                    for (ad in d) {
                        val iterable = a1.entries.keys
                        // Matches are gathered into a separate list and removed afterwards, so the
                        // key set is not changed while it is iterated; every key whose id equals
                        // the payload entry's id is removed, duplicates included.
                        val list = ArrayList<CameraEntry>()
                        for (obj in iterable) {
                            if ((obj as CameraEntry).id == ad.id) {
                                list.add(obj)
                            }
                        }
                        for (ad1 in list) {
                            a1.entries.remove(ad1)
                        }
                    }
                }
            }

            11 -> {
                val c = target as CameraHandle
                val d = payload as ConfigUpdate
                c.control().state().update(d)
            }

            12 -> {
                val c = target as CameraReleaseTracker
                val d = payload as CameraHandle
                synchronized(c.lock) {
                    c.cameras.remove(d)
                    // When the last camera is removed, the completer is completed with null and
                    // both completer and releaseFuture are cleared.
                    if (c.cameras.isEmpty()) {
                        c.completer!!.complete(null)
                        c.completer = null
                        c.releaseFuture = null
                    }
                }
            }

            13 -> {
                val c = target as ResultConsumer
                val d = payload as ResultValue
                c.accept(d)
            }

            14 -> {
                val c = target as CheckoutViewModel
                val d = payload as String
                val a0 = c.errors
                // Every job still held in errors is cancelled and dropped before the one new
                // city-loading launch is stored, so only the latest request stays tracked.
                for (oa in a0) {
                    oa.cancel(null)
                }
                a0.clear()
                a0.add(CoroutineLauncher.launch(ViewModelScopes.scopeOf(c), LoadCitiesSuspendLambda(c, d, null)))
            }

            15 -> {
                val c = target as CaptureRequestParams.Listener
                val d = payload as SurfaceSource
                c.onCaptureAborted(d)
            }

            16 -> {
                val c = target as ComponentHost
                val d = payload as ViewModelOwner
                c.dispatcher.dispatch(ComponentTask(d, c))
            }

            17 -> {
                val c = target as CrashReportController
                val d = payload as String
                c.setSessionFlag(d, false)
            }

            18 -> {
                val c = target as AppLogger
                val d = payload as ReportEntry
                c.record(d)
            }

            19 -> {
                val c = target as AppLogger
                val d = payload as Exception
                val map = Collections.EMPTY_MAP
                val g1: CrashReportController = c.controller
                val thread = Thread.currentThread()
                val currentTimeMillis = System.currentTimeMillis()
                val n1 = g1.uncaughtHandler
                // Skips recording while the uncaught-exception handler reports it is already
                // handling an exception; a null handler does not block.
                if (n1 == null || !n1.handlingException.get()) {
                    // Whole seconds since the epoch, truncated: 12345 ms gives 12.
                    val l = currentTimeMillis / 1000L
                    val s: String? = g1.currentSessionId()
                    if (s == null) {
                        // Without an open session the exception is only warned about and not
                        // persisted.
                        Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null as Throwable?)
                    } else {
                        val ay = NonFatalEventInfo(s, l, map)
                        val m: SessionRecorder = g1.sessionRecorder
                        val s1 = "Persisting non-fatal event for session " + s
                        // Level 2 is Log.VERBOSE, so this message appears only when verbose
                        // logging is on for the tag.
                        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                            Log.v("FirebaseCrashlytics", s1, null)
                        }
                        // Persists the event as type "error" with the thread and time captured at
                        // the start of this branch and an empty map.
                        m.persistEvent(d, thread, "error", ay, false)
                    }
                }
            }

            20 -> {
                val c = target as ThreadSettings
                val d = payload as Runnable
                // Priority and policy are set on the thread running this branch before the wrapped
                // runnable starts and stay in place after it returns.
                android.os.Process.setThreadPriority(c.priority)
                val e: StrictMode.ThreadPolicy? = c.threadPolicy
                if (e != null) {
                    StrictMode.setThreadPolicy(e)
                }
                d.run()
            }

            21 -> {
                val c = target as androidx.fragment.app.c
                val d = payload as androidx.fragment.app.t.c
                c.a(d)
            }

            22 -> {
                val c = target as androidx.fragment.app.t.c
                val d = payload as androidx.fragment.app.c.g

                if (androidx.fragment.app.k.L(2)) {
                    Log.v("FragmentManager", "Transition for operation " + c + " has completed")
                }
                c.c(d)
            }

            23 -> {
                val c = target as SurfaceRenderer
                val d = payload as RenderRequest
                c.pendingRequests.add(d)
            }

            24 -> {
                val c = target as SurfaceRenderer
                val d = payload as InputSurfaceRequest
                c.activeInputs++
                val a1 = c.glRenderer
                // Requires the GL renderer to be initialized and this code to be on its GL thread
                // before a SurfaceTexture is made on its texture id.
                GlChecks.checkState(a1.initialized, true)
                GlChecks.checkThread(a1.glThread)
                val m = a1.textureId
                val texture = SurfaceTexture(m)
                val b1: Size = d.resolution
                // The texture's buffers take the requested resolution, so a 1280x720 request gives
                // 1280x720 buffers.
                texture.setDefaultBufferSize(b1.width, b1.height)
                val surface = Surface(texture)
                val d1 = c.renderExecutor
                // The cancel listener and the surface-ready callback both run on the render
                // executor; the frame listener is attached last, on the render handler.
                d.addCancelListener(d1, CallbackAdapter(2, c, d))
                d.provideSurface(surface, d1, SurfaceReadyCallback(c, d, texture, surface))
                texture.setOnFrameAvailableListener(c, c.renderHandler)
            }

            25 -> {
                val c = target as OutputSurfaceManager
                val d = payload as OutputTarget
                // The opened surface is registered with the renderer and kept in outputs under its
                // target.
                val surface = d.openSurface(c.executor, IndexedCallback(1, c, d))
                c.renderer.registerOutput(surface)
                c.outputs.put(d, surface)
            }

            26 -> {
                val c = target as FirebaseMessaging
                @Suppress("UNCHECKED_CAST")
                val d = payload as TaskCompletionSource<Any?>
                try {
                    // The task completes either way: with the result of a() or with the exception
                    // it threw.
                    d.setResult(c.a())
                } catch (e: Exception) {
                    d.setException(e)
                }
            }

            27 -> {
                val c = target as androidx.camera.core.g
                val d = payload as androidx.camera.core.g?
                c.a()
                // The payload may be null, in which case only the target's a() is called.
                d?.a()
            }

            28 -> {
                val c = target as StartupReporter.Callback
                val d = payload as Context
                // Does nothing once the crash shield marks PackageReporter as crashing; any
                // throwable from reporting goes to the shield instead of the caller.
                if (!CrashShieldHandler.isObjectCrashing(PackageReporter::class.java)) {
                    try {
                        val a: PackageReporter = PackageReporter.INSTANCE
                        val packageName = d.getPackageName()
                        a.report(c, packageName)
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(th, PackageReporter::class.java)
                    }
                }
            }

            else -> {
                val c = target as CachedSource
                val d = payload as ResultSink.Receiver

                // A missing entry means no delivery; the receiver is called only when the holder
                // has a value.
                val a1 = c.holder.value() as CachedSource.Entry?
                if (a1 != null) {
                    d.receive(a1.value)
                }
            }
        }
    }
}
