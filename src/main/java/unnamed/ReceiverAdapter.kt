/*
 * Puts many unrelated callbacks behind one class. The int type chosen at construction picks the
 * behavior wherever a method switches on it. The shared target field holds the object that role
 * works on, and each method casts target to the class it needs. Type and target must therefore be
 * set as a matching pair, because a cast that doesn't match throws ClassCastException. Data enters
 * through constructors or setters that store target, and later callbacks read it back.
 */
package unnamed

import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.DeadObjectException
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.ViewUtils

import androidx.core.content.ContextCompat
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.appsflyer.R
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.appbar.AppBarLayout

import java.util.Objects

import org.json.JSONException
import org.json.JSONObject


class ReceiverAdapter : EventListener, SettingsParser, SuccessContinuation<Settings, Void>, ComponentFactory, InsetsListener, ResultEncoder, InstallReferrerStateListener, GraphSearch.ContinuationListener, OnCompleteListener<Any?>, MessageConsumer {
    /**
     * Only the constructors, onApplyInsets and the install-referrer callbacks look at this; other
     * methods rely on target alone.
     */
    @JvmField
    val type: Int
    /**
     * Public and mutable: registerBreadcrumbReceiver and accept overwrite it, so a later
     * registration replaces the earlier object.
     */
    @JvmField
    var target: Any? = null

    /**
     * Builds a provider chain in dependency order. The factory for container feeds two singletons,
     * the binder takes the first singleton, and the assembler takes the binder and the second
     * singleton. target ends up holding a factory that wraps the assembler.
     */
    constructor(container: ServiceContainer) {
        this.type = 17
        val factory = ProviderFactory(container, 16)
        val firstSingleton = ProviderUtils.create(SingletonFactory(factory, 1))
        val binder = ProviderUtils.create(ServiceBinder(factory, firstSingleton))
        val secondSingleton = ProviderUtils.create(SingletonFactory(factory, 0))
        val assembler = ProviderUtils.create(ServiceAssembler(binder, secondSingleton, factory))
        this.target = ProviderUtils.create(ProviderFactory(assembler, 15))
    }

    /**
     * Type 16 starts with the BarcodeWriter that encode needs; every other type starts with an
     * empty list, which getEvents hands back.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            16 -> {
                this.target = BarcodeWriter(0)
            }
            else -> {
                this.target = ArrayList<Any?>()
            }
        }
    }

    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    constructor(type: Int, value1: Any?, value2: Any?) {
        this.type = type
        this.target = value1
    }

    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    private fun reset() {
    }

    /**
     * Does nothing until a receiver has been stored in target. An event that fails to serialize is
     * logged and dropped, not thrown.
     */
    override fun logEvent(p0: Bundle, p1: String) {
        val receiver = target as BreadcrumbReceiver?
        if (receiver != null) {
            try {
                // A "purchase" event with one parameter item="x" becomes "$A$:" followed by a JSON
                // object with name "purchase" and parameters {"item":"x"}.
                receiver.onBreadcrumb("\$A\$:" + serializeEvent(p0, p1))
            } catch (e: JSONException) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
            }
        }
    }

    override fun accept(value: Any?) {
        target = value as EventConsumer?
    }

    /**
     * Collects a resolved entry for each parent type of the node. A parent is skipped when its
     * declaration is missing, when it isn't a ChildNode, or when the registry resolves it to null.
     */
    override fun neighbors(p0: Any?): Iterable<*> {
        val registry = target as EncoderRegistry?
        val parents = (p0 as ChildNode).getTypeLink().getParents()
        val list = ArrayList<Any?>()
        for (parent in parents as Iterable<SuperType>) {
            val declaration = parent.getHead().getDeclaration()
            val original = declaration?.getOriginal()
            val node = original as? ChildNode
            val entry = if (node != null) registry!!.resolve(node) else null
            if (entry != null) {
                list.add(entry)
            }
        }
        return list
    }

    /**
     * Together with getEventCount, getEventTime and getEvents, this presents one event at time 0.
     * Any negative time points at index 0, and time 0 or later has no next event (-1).
     */
    override fun getNextEventIndex(p0: Long): Int {
        return if (p0 < 0L) {
            0
        } else {
            -1
        }
    }

    override fun getEventTime(p0: Int): Long {
        // Only index 0 is accepted, matching the single event.
        PreconditionUtils.checkArgument(p0 == 0)
        return 0
    }

    /**
     * From time 0 on the stored list is the active set; before that nothing is active.
     */
    override fun getEvents(p0: Long): List<*>? {
        return if (p0 >= 0L) {
            target as List<*>?
        } else {
            emptyList<Any>()
        }
    }

    /**
     * UPC-A is encoded as EAN-13 with a leading zero. For example, "036000291452" is passed on as
     * "0036000291452" with the same size and hints.
     */
    override fun encode(p0: String?, p1: BarcodeFormat?, p2: Int, p3: Int, p4: MutableMap<*, *>?): BitMatrix? {
        return if (p1 == BarcodeFormat.UPC_A) {
            (target as BarcodeWriter?)!!
                .encode("0$p0", BarcodeFormat.EAN_13, p2, p3, p4)
        } else {
            // Any other format goes to the argument check; the null is returned only if that call
            // returns normally.
            ArgumentChecker.throwIllegalArgument(p1, "Can only encode UPC-A, but got ")
            null
        }
    }

    override fun getEventCount(): Int {
        return 1
    }

    override fun registerBreadcrumbReceiver(p0: BreadcrumbReceiver?) {
        target = p0

        // Level 3 is Log.DEBUG, so this confirmation appears only when debug logging is on for the
        // tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    override fun onApplyInsets(v: View?, p1: WindowInsetsCompat): WindowInsetsCompat {
        var p11: WindowInsetsCompat? = p1
        when (type) {
            2 -> {
                val appBarLayout = target as AppBarLayout
                // When the layout doesn't fit system windows, null is stored instead of the
                // insets, so switching that flag also counts as a change.
                if (!appBarLayout.fitsSystemWindows) {
                    p11 = null
                }
                // Storing, redraw and layout happen only on a change, which avoids a layout pass
                // on every dispatch. The incoming insets are returned as they came.
                if (!Objects.equals(appBarLayout.v, p11)) {
                    appBarLayout.v = p11
                    appBarLayout.setWillNotDraw(!(appBarLayout.N != null && appBarLayout.topInset > 0))
                    appBarLayout.requestLayout()
                }
                return p1
            }
            else -> {
                // Bottom-sheet role: keeps the anchor view's margins and a status guard view in
                // step with the insets, then passes on insets whose top may be replaced.
                val initialTop = p1.d()
                val bottomSheet = target as BottomSheet
                val context = bottomSheet.context
                var consumedTop = p1.d()
                val guardVisible: Boolean
                val view = bottomSheet.anchorView
                if (view != null && view.layoutParams is ViewGroup.MarginLayoutParams) {
                    val marginLayoutParams =
                        bottomSheet.anchorView.layoutParams as ViewGroup.MarginLayoutParams
                    var layoutChanged = true
                    // With the anchor shown, the rect is fitted into the decor group. Its top,
                    // left and right then become the anchor's margins.
                    if (bottomSheet.anchorView.isShown) {
                        if (bottomSheet.insetsRect == null) {
                            bottomSheet.insetsRect = Rect()
                            bottomSheet.fitRect = Rect()
                        }
                        val rect = bottomSheet.insetsRect
                        val rect2 = bottomSheet.fitRect
                        rect.set(p1.b(), p1.d(), p1.c(), p1.a())
                        ViewUtils.computeFitSystemWindows(
                            bottomSheet.decorGroup,
                            rect,
                            rect2
                        )
                        val top: Int = rect.top
                        val left: Int = rect.left
                        val right: Int = rect.right
                        val activity = bottomSheet.decorGroup
                        val e2 = ViewCompat.e.a(activity)
                        val paddingLeft: Int
                        if (e2 == null) {
                            paddingLeft = 0
                        } else {
                            paddingLeft = e2.b()
                        }
                        val paddingRight: Int
                        if (e2 == null) {
                            paddingRight = 0
                        } else {
                            paddingRight = e2.c()
                        }
                        val marginsChanged: Boolean
                        // marginsChanged stays false when all three margins already match, so
                        // setLayoutParams is skipped for the anchor.
                        if (marginLayoutParams.topMargin == top && marginLayoutParams.leftMargin == left && marginLayoutParams.rightMargin == right) {
                            marginsChanged = false
                        } else {
                            marginLayoutParams.topMargin = top
                            marginLayoutParams.leftMargin = left
                            marginLayoutParams.rightMargin = right
                            marginsChanged = true
                        }
                        // The guard is created on the first positive top as a GONE view. It is
                        // full width (-1), pinned top-left (51 is Gravity.TOP or LEFT), and as
                        // tall as the top margin. Later passes only resize it when its height or
                        // side margins differ.
                        if (top > 0 && bottomSheet.statusGuard == null) {
                            bottomSheet.statusGuard = View(context)
                            bottomSheet.statusGuard.setVisibility(8)
                            val layoutParams = FrameLayout.LayoutParams(
                                -1,
                                marginLayoutParams.topMargin,
                                51
                            )
                            layoutParams.leftMargin = paddingLeft
                            layoutParams.rightMargin = paddingRight
                            bottomSheet.decorGroup.addView(bottomSheet.statusGuard, -1, layoutParams)
                        } else {
                            val view2 = bottomSheet.statusGuard
                            if (view2 != null) {
                                val layoutParams2 = view2.layoutParams as ViewGroup.MarginLayoutParams
                                if (layoutParams2.height != marginLayoutParams.topMargin || layoutParams2.leftMargin != paddingLeft || layoutParams2.rightMargin != paddingRight) {
                                    layoutParams2.height = marginLayoutParams.topMargin
                                    layoutParams2.leftMargin = paddingLeft
                                    layoutParams2.rightMargin = paddingRight
                                    bottomSheet.statusGuard.setLayoutParams(layoutParams2)
                                }
                            }
                        }
                        val view3 = bottomSheet.statusGuard
                        val hasGuard = view3 != null
                        // Only a guard that isn't VISIBLE yet (0) gets its background color set
                        // here.
                        if (hasGuard && view3.getVisibility() != 0) {
                            // light status bar flag picks the light guard color
                            val colorRes = if ((view3.getWindowSystemUiVisibility() and 8192) != 0) {
                                R.color.abc_decor_view_status_guard_light
                            } else {
                                R.color.abc_decor_view_status_guard
                            }
                            view3.setBackgroundColor(
                                ContextCompat.getColor(
                                    context,
                                    colorRes
                                )
                            )
                        }
                        // Outside overlay mode an existing guard covers the top area, so the top
                        // value passed on becomes 0.
                        if (!bottomSheet.overlayMode && hasGuard) {
                            consumedTop = 0
                        }
                        guardVisible = hasGuard
                        layoutChanged = marginsChanged
                    } else if (marginLayoutParams.topMargin != 0) {
                        marginLayoutParams.topMargin = 0
                        guardVisible = false
                    } else {
                        layoutChanged = false
                        guardVisible = false
                    }
                    if (layoutChanged) {
                        bottomSheet.anchorView.setLayoutParams(marginLayoutParams)
                    }
                } else {
                    guardVisible = false
                }
                // 8 is GONE, so the guard shows only when the anchor was shown and a guard exists.
                val view4 = bottomSheet.statusGuard
                if (view4 != null) {
                    view4.setVisibility(if (guardVisible) 0 else 8)
                }
                // When consumedTop differs from initialTop, a copy rebuilt with consumedTop
                // replaces p1 before it is handed on; otherwise p1 is handed on unchanged.
                return ViewCompat.i(
                    v,
                    if (initialTop != consumedTop) p1.f(p1.b(), consumedTop, p1.c(), p1.a()) else p1
                )
            }
        }
    }

    /**
     * Resumes the waiting continuation with the token string on success and with null on any
     * failure, so the caller must treat null as no token.
     */
    override fun onComplete(p0: Task<Any?>) {
        val continuation =
            target as TokenContinuation
        if (p0.isSuccessful) {
            val result = p0.result as String?
            Log2.log("TokenWorker = retrieve token_fcm")
            continuation.resumeWith(result)
        } else {
            continuation.resumeWith(null)
        }
    }

    /**
     * Null settings give an already-completed task, so the chain still finishes. Otherwise the
     * task completes only once both report submission and sending have finished, and sending runs
     * on the controller's worker executor.
     */
    override fun then(p0: Settings?): Task<Void> {
        val controller = (target as CoroutineEntity).controller

        return if (p0 == null) {
            Log.w(
                "FirebaseCrashlytics",
                "Received null app settings, cannot send reports at crash time.",
                null
            )
            Tasks.forResult(null)
        } else
            Tasks.whenAll(
                CrashController.submitReports(controller),
                controller.sender.sendReports(null, controller.workers.executor)
            )
    }


    /**
     * getInt throws JSONException when settings_version is missing or not a number. Only version 3
     * gets the V3 transform; version 2, for example, logs an error and falls back to default
     * values. target serves as the settings source.
     */
    @Throws(JSONException::class)
    fun parseSettings(p0: JSONObject): Settings {
        val int = p0.getInt("settings_version")
        val h: SettingsTransform

        if (int != 3) {
            Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version $int. Using default settings values.", null)
            h = SettingsTransformDefault()
        } else h = SettingsTransformV3()
        return h.buildSettings(target as SettingsSource?, p0)
    }

    override fun onInstallReferrerServiceDisconnected() {
        // Type 10 ignores disconnects (the splash screen's referrer listener is SplashReferrerListener).
        when (type) {
            10 -> {
            }
        }
    }

    override fun onInstallReferrerSetupFinished(p0: Int) {
        when (type) {
            10 -> {
                val referrerClient = target as InstallReferrerClient

                // The whole callback is skipped when crash protection has flagged this object.
                if (CrashShieldHandler.isObjectCrashing(this)) return
                try {
                    when (p0) {
                        InstallReferrerClient.InstallReferrerResponse.OK -> {
                            val referrerDetails: ReferrerDetails = try {
                                referrerClient.installReferrer
                            } catch (e: RemoteException) {
                                // Returning here skips the is_referrer_updated flag; the
                                // connection is still closed first.
                                try {
                                    referrerClient.endConnection()
                                } catch (closeError: Exception) {
                                }
                                return
                            }
                            // A referrer containing "fb" or "facebook" anywhere is stored; a
                            // referrer such as "utm_source=facebook" matches. A failure while
                            // writing is handed to the crash shield for InstallReferrerUtil.
                            val referrerUrl: String? = referrerDetails.installReferrer
                            if (referrerUrl != null &&
                                (referrerUrl.contains(
                                    "fb"
                                ) || referrerUrl.contains("facebook")) &&
                                !CrashShieldHandler.isObjectCrashing(InstallReferrerUtil::class.java)
                            ) {
                                try {
                                    com.facebook.e.a()
                                        .getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                                        .edit().putString(
                                        "install_referrer",
                                        referrerUrl
                                    ).apply()
                                } catch (t: Throwable) {
                                    CrashShieldHandler.handleThrowable(t, InstallReferrerUtil::class.java)
                                }
                            }
                            // This flag is set after every successful read, whether or not the
                            // referrer was stored. FEATURE_NOT_SUPPORTED sets it too, and the
                            // other response codes leave it unchanged.
                            com.facebook.e.a().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                                .putBoolean("is_referrer_updated", true).apply()
                        }
                        InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> com.facebook.e.a()
                            .getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                            .putBoolean(
                                "is_referrer_updated",
                                true
                            ).apply()
                    }
                    // The connection is closed after every response code, and errors while closing
                    // are ignored.
                    try {
                        referrerClient.endConnection()
                    } catch (e: Exception) {
                    }
                } catch (t: Throwable) {
                    // Any other failure is handed to the crash shield rather than escaping into
                    // the referrer client's callback.
                    CrashShieldHandler.handleThrowable(t, this)
                }
            }
        }
    }

    companion object {
        /**
         * Copies every bundle entry into a parameters object and wraps it with the event name. A
         * value that JSONObject rejects raises JSONException, which logEvent catches.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun serializeEvent(bundle: Bundle, name: String): String {
            val event = JSONObject()
            val parameters = JSONObject()
            for (key in bundle.keySet()) {
                parameters.put(key, bundle.get(key))
            }
            event.put("name", name)
            event.put("parameters", parameters)
            return event.toString()
        }
    }
}
