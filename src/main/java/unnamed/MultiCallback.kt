/*
 * Implements many one-method callback interfaces in a single class, where the untyped target and
 * the kind code set what each callback does. Methods that serve one use cast target directly.
 * onCompleted, accept, getItem, onRefresh, invoke and consume switch on kind. Each branch casts
 * target to the type it needs, so pairing a kind with the wrong target throws ClassCastException.
 * The longest path, onComplete(File), parses a downloaded weights file into tensors, renames their
 * keys, builds a model and then hands each waiting handler its rule file.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.FacebookException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.inappmessaging.FirebaseInAppMessagingRegistrar
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.EnumSet
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject
import ua.callelix.intertop.ui.catalog.search.barcodescanner.BarcodeScannerActivity
import ua.callelix.intertop.ui.catalog.search.barcodescanner.MessageDialog
import ua.callelix.intertop.ui.splash.SystemActivity

/**
 * Bundles several small callbacks; [kind] selects which one an instance performs on [target].
 */
class MultiCallback(val target: Any?, val kind: Int) :
    BreadcrumbRegistry, ResultCallback, DeferredHandler, SwipeRefreshLayout.OnRefreshListener,
    ValueConsumer, FlashSequence.Listener, DialogFlow.CompleteListener,
    ListLookup.ItemProvider, DependencyFactory, EventDispatcher.Event,
    SeiQueue.Consumer, InstanceConstructor, OnFailureListener,
    CallbackFuture.Attacher,
    CampaignFilters.Condition, FileDownloadTask.Callback, androidx.media3.exoplayer.source.k.a, ResumeHook,
    OnCompleteListener<Any?> {

    /**
     * Playback load-error form: keeps only mediaLoad as target, with kind 8, so invoke later
     * passes that load to a listener's onLoadError. The event time, load info, error and cancel
     * flag are not kept.
     */
    constructor(
        eventTime: PlaybackEventListener.EventTime,
        loadInfo: LoadInfo,
        mediaLoad: MediaLoad,
        error: IOException,
        wasCanceled: Boolean
    ) : this(mediaLoad, 8)

    /**
     * Keeps only the list as target, with kind 7; the event time is not kept.
     */
    constructor(eventTime: PlaybackEventListener.EventTime, list: List<*>) : this(list, 7)

    /**
     * Kind 14 completes a signal with Unit; every other kind treats target as a flash wrapper.
     */
    override fun onCompleted() {
        when (kind) {
            14 -> {
                val signal = target as CompletableSignal
                signal.complete(Unit)
            }
            else -> {
                val wrapper = target as FlashWrapper
                // The null check and the completion run under the wrapper's lock, so the pending
                // listener cannot change between them. A null listener is only logged;
                // completePendingListener is still called.
                synchronized(wrapper.lock) {
                    if (wrapper.pendingListener == null) {
                        CameraLogger.warn("ScreenFlashWrapper", "apply: pendingListener is null!")
                    }
                    wrapper.completePendingListener()
                }
            }
        }
    }

    /**
     * Kind 16 stores the converted value in a holder; other kinds treat o as a campaigns response
     * and refresh the contextual trigger events.
     */
    override fun accept(o: Any?) {
        when (kind) {
            16 -> {
                val holder = target as ValueHolder
                holder.value = ValueConverter.convert(o as RawValue)
            }
            else -> {
                val triggers = target as ContextualTriggers
                val q = o as CampaignsResponse
                // A set, so an event named by several triggers is passed once; triggers with an
                // empty event name are skipped.
                val events = HashSet<String>()
                for (campaign in q.campaigns()) {
                    for (trigger in campaign.triggeringConditions()) {
                        if (!TextUtils.isEmpty(trigger.event().name())) {
                            events.add(trigger.event().name())
                        }
                    }
                }
                // Only logs above 50 names; the full set is still passed to update below.
                if (events.size > 50) {
                    InAppLog.warning("Too many contextual triggers defined - limiting to 50")
                }
                InAppLog.info("Updating contextual triggers for the following analytics events: $events")
                triggers.listener.update(events)
            }
        }
    }

    /**
     * Logs at debug level only when that tag is loggable, then stores the provided component in
     * the proxy's componentRef.
     */
    override fun handle(m: ComponentProvider) {
        val proxy = target as NativeComponentProxy
        val hasTag = Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
        if (hasTag) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
        }
        proxy.componentRef.set(m.get() as NativeComponent)
    }

    /**
     * A true result recreates the activity and returns. A false result shows a MessageDialog whose
     * title, message and button flag travel in its arguments bundle.
     */
    override fun onResult(result: Any?) {
        val activity = target as BarcodeScannerActivity
        val granted = result as Boolean
        if (granted) {
            activity.recreate()
            return
        }
        val title = activity.getString(2131951706)
        val message = activity.getString(2131951705)
        val dialog = MessageDialog()
        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putString("msg", message)
        bundle.putBoolean("button", true)
        dialog.arguments = bundle
        // The dialog's simple class name serves as the fragment tag.
        dialog.show(activity.supportFragmentManager, MessageDialog::class.java.simpleName)
    }

    /**
     * Dependency factory: passes the registrar and the container to the registrar's a. The
     * container must be a RestrictedDependencyContainer or the cast throws.
     */
    override fun create(container: DependencyContainer): Any? {
        return FirebaseInAppMessagingRegistrar.a(
            target as FirebaseInAppMessagingRegistrar,
            container as RestrictedDependencyContainer
        )
    }

    /**
     * Target is the list of task handlers waiting for a model. The file becomes named tensors, the
     * keys are renamed through WeightsModel.keyMapping and a model is built. Handlers are visited
     * only if every stage succeeds; a null at any stage ends the call with no handler called.
     */
    override fun onComplete(file: File) {
        @Suppress("UNCHECKED_CAST")
        val handlers = target as ArrayList<ModelManager.TaskHandler>
        var weights: HashMap<String, Tensor>? = null
        // Skipped when CrashShield already lists ModelDirectory as crashing; weights then stays
        // null and nothing below runs.
        if (!CrashShield.crashingObjects.contains(ModelDirectory::class.java)) {
            try {
                // Layout: 4-byte little-endian JSON length, JSON of tensor shapes, then the float data in key order
                weights = run parse@{
                    val stream: InputStream = FileInputStream(file)
                    // available() is taken as the byte count; the stream is read fully into that
                    // array and closed by use before any length check.
                    val available = stream.available()
                    val dataStream = DataInputStream(stream)
                    val bytes = ByteArray(available)
                    dataStream.use { it.readFully(bytes) }
                    // Fewer than 4 bytes cannot hold the length header.
                    if (available < 4) {
                        return@parse null
                    }
                    val header = ByteBuffer.wrap(bytes, 0, 4)
                    header.order(ByteOrder.LITTLE_ENDIAN)
                    // Worked case: a header value of 20 puts the JSON at bytes 4 to 23, and the
                    // first tensor's floats start at offset 24.
                    val jsonLength = header.int
                    var offset = jsonLength + 4
                    if (available < offset) {
                        return@parse null
                    }
                    // The JSON maps each tensor key to its shape array.
                    val json = JSONObject(String(bytes, 4, jsonLength, Charsets.UTF_8))
                    val names: JSONArray = json.names()
                    val count = names.length()
                    val keys = arrayOfNulls<String>(count)
                    for (i in 0 until count) {
                        keys[i] = names.getString(i)
                    }
                    // Keys are sorted so the float blocks are read in ascending key order, the
                    // order the data is laid out in.
                    if (count > 1) {
                        Arrays.sort(keys)
                    }
                    val result = HashMap<String, Tensor>()
                    for (i in 0 until count) {
                        val key = keys[i] ?: continue
                        val shapeArray = json.getJSONArray(key)
                        val dimensions = shapeArray.length()
                        val shape = IntArray(dimensions)
                        // size is the product of the dimensions; a shape of [2, 3] gives 6 floats,
                        // that is 24 bytes.
                        var size = 1
                        for (j in 0 until dimensions) {
                            shape[j] = shapeArray.getInt(j)
                            size *= shape[j]
                        }
                        val byteCount = size * 4
                        val next = offset + byteCount
                        // A tensor that runs past the end makes the whole parse return null rather
                        // than a partial map.
                        if (next > available) {
                            return@parse null
                        }
                        val buffer = ByteBuffer.wrap(bytes, offset, byteCount)
                        buffer.order(ByteOrder.LITTLE_ENDIAN)
                        val tensor = Tensor(shape)
                        buffer.asFloatBuffer().get(tensor.data, 0, size)
                        result[key] = tensor
                        offset = next
                    }
                    result
                }
            } catch (e: Exception) {
            } catch (e: Throwable) {
                CrashShield.handleThrowable(ModelDirectory::class.java, e)
            }
        }
        var renamedWeights: HashMap<String, Tensor>? = null
        if (weights != null) {
            val loaded: HashMap<String, Tensor> = weights
            renamedWeights = run remap@{
                val result = HashMap<String, Tensor>()
                // If WeightsModel is marked as crashing, or reading keyMapping throws, the remap
                // yields null and no model is built.
                val mapping = if (!CrashShield.crashingObjects.contains(WeightsModel::class.java)) {
                    try {
                        WeightsModel.keyMapping
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(WeightsModel::class.java, e)
                        null
                    }
                } else {
                    null
                } ?: return@remap null
                for ((entryKey, value) in loaded) {
                    var key: String = entryKey
                    // Keys absent from the mapping keep their name; a key mapped to null aborts
                    // the whole remap.
                    if (mapping!!.containsKey(entryKey)) {
                        key = mapping[entryKey] ?: return@remap null
                    }
                    result[key] = value
                }
                result
            }
        }
        var model: WeightsModel? = null
        if (renamedWeights != null) {
            // An exception from the constructor also leaves model null, so no handler is called.
            model = try {
                WeightsModel(renamedWeights)
            } catch (e: Exception) {
                null
            }
        }
        if (model != null) {
            for (handler in handlers) {
                // The rule file's name is built from the handler's use case, an underscore and its
                // version id, and the file is looked up in ModelDirectory.directory().
                val builder = StringBuilder().append(handler.useCase).append('_')
                val fileName = Outlines.appendAndBuild(handler.versionId, "_rule", builder)
                val ruleUri = handler.ruleUri
                val callback = FileCallbacks(7, handler, model)
                val ruleFile = File(ModelDirectory.directory(), fileName)
                // Downloads only when a URI exists and the file is missing, with the callback
                // passed to the download task. Otherwise the callback runs at once on the local
                // file, even when ruleUri is null and the file does not exist.
                if (ruleUri != null && !ruleFile.exists()) {
                    FileDownloadTask(ruleUri, ruleFile, callback).execute()
                    continue
                }
                callback.onComplete(ruleFile)
            }
        }
    }

    override fun onComplete(bundle: Bundle?, exception: FacebookException?) {
        // Does nothing if the fragment has no activity.
        val activity: Activity = (target as WebDialogHostFragment).activity ?: return
        val intent: Intent = activity.intent
        // Result code -1 (RESULT_OK) when there is no exception, else 0 (RESULT_CANCELED); the
        // result intent is built from the activity's own intent plus the bundle or exception.
        activity.setResult(
            if (exception == null) -1 else 0,
            ProtocolIntents.createResultIntent(intent, bundle, exception)
        )
        activity.finish()
    }

    /**
     * Kind 26 reads from the product adapter. Other kinds read the catalog adapter's items, where
     * getOrNull returns null for a position out of range.
     */
    override fun getItem(position: Int): ListItem? {
        when (kind) {
            26 -> {
                val fragment = target as ProductListFragment
                return fragment.adapterProduct.getItemAt(position) as ListItem?
            }
            else -> {
                val fragment = target as CatalogListFragment
                return fragment.listRecyclerAdapter.items.getOrNull(position) as ListItem?
            }
        }
    }

    override fun onRefresh() {
        when (kind) {
            // The refreshing state is set to true before the refresh task is launched in the view
            // model's scope.
            3 -> {
                val fragment = target as FeedFragment
                val viewModel = fragment.viewModel()
                viewModel.refreshingState.update(null, true)
                CoroutineLauncher.launch(ViewModelScopes.scopeOf(viewModel), FeedRefreshTask(viewModel, null))
            }
            else -> {
                // Shows the spinner and hides the content, then starts DetailsLoadTask with the
                // fragment's language.
                val fragment = target as DetailsFragment
                val refresh = fragment.binding().swipeRefresh
                refresh.isRefreshing = true
                fragment.binding().content.visibility = View.GONE
                val model = fragment.viewModelLazy.value as DetailsViewModel
                val lang = fragment.languageLazy.value as String
                model.launchTask(DetailsLoadTask(model, lang, null))
            }
        }
    }

    override fun addReceiver(t: BreadcrumbReceiver) {
        val proxy = target as BreadcrumbProxy
        // Locks on the proxy so the source check and the registration form one step for other code
        // that synchronizes on it. While the source is NoOpBreadcrumbRegistry, the receiver is
        // also queued in pendingReceivers; in every case it is passed to the current source.
        synchronized(proxy) {
            if (proxy.source is NoOpBreadcrumbRegistry) {
                proxy.pendingReceivers.add(t)
            }
            proxy.source.addReceiver(t)
        }
    }

    /**
     * Runs the fetch on the background executor with the completion and returns a text of the
     * operation plus the current uptime in milliseconds, such as "op [fetch@12345]".
     */
    override fun attach(completion: CallbackFuture.Completion): Any {
        val operation = target as FetchOperation
        ExecutorProvider.backgroundExecutor().execute(Runnables(29, operation, completion))
        return "$operation [fetch@${SystemClock.uptimeMillis()}]"
    }

    /**
     * Kinds 8 to 10 and the default call the listener method that matches target's type; kind 7
     * only casts o.
     */
    override fun invoke(o: Any?) {
        when (kind) {
            7 -> {
                o as PlaybackEventListener
            }
            8 -> {
                val mediaLoad = target as MediaLoad
                (o as PlaybackEventListener).onLoadError(mediaLoad)
            }
            9 -> {
                val details = target as MediaDetails
                (o as PlayerBase.Listener).onMediaDetailsChanged(details)
            }
            10 -> {
                val size = target as FrameSize
                (o as PlayerBase.Listener).onFrameSizeChanged(size)
            }
            else -> {
                val settings = target as PlaybackSettings
                (o as PlayerBase.Listener).onPlaybackSettingsChanged(settings)
            }
        }
    }

    /**
     * Both kinds pass l and the byte reader to CaptionParser.consume together with the reader's
     * outputs; only the reader type differs.
     */
    override fun consume(l: Long, lr: ByteReader) {
        when (kind) {
            15 -> {
                val reader = target as VideoStreamReader
                CaptionParser.consume(l, lr, reader.outputs)
            }
            else -> {
                val reader = target as SeiMessageReader
                CaptionParser.consume(l, lr, reader.outputs)
            }
        }
    }

    /**
     * Builds an empty EnumSet for a parameterized type whose first type argument is a Class. A raw
     * type, or an argument that is not a Class, is reported as invalid and null is returned.
     */
    override fun construct(): Any? {
        val type = target as Type
        if (type is ParameterizedType) {
            val argument = type.actualTypeArguments[0]
            if (argument is Class<*>) {
                // The enum class is only known at runtime; the cast only satisfies the type checker
                @Suppress("UNCHECKED_CAST")
                return EnumSet.noneOf(argument as Class<TimeUnit>)
            }
            TypeErrors.reportInvalid(type, "Invalid EnumSet type: ")
            return null
        }
        TypeErrors.reportInvalid(type, "Invalid EnumSet type: ")
        return null
    }

    /**
     * Ignores the task's result: shows the message text and a visible retry button whose click
     * listener is ClickListeners kind 1.
     */
    override fun onComplete(r: Task<Any?>) {
        val activity = target as SystemActivity
        activity.binding().messageView.text = activity.getString(2131951868)
        activity.binding().messageView.visibility = View.VISIBLE
        activity.binding().retryButton.setOnClickListener(ClickListeners(activity, 1))
        activity.binding().retryButton.visibility = View.VISIBLE
    }

    /**
     * The error is reported first, then onDone is called.
     */
    override fun onFailure(e: Exception) {
        val callback = target as AsyncResult.Callback
        callback.onError(e)
        callback.onDone()
    }

    /**
     * Returns true while the cached campaigns are still usable. With a nonzero expiration they are
     * usable until now reaches it. With 0 they are usable if the cache file is missing or was
     * modified less than 86400000 ms (one day) ago; a file modified at 1000 stays usable until now
     * reaches 86401000.
     */
    override fun test(o: Any?): Boolean {
        val filter = target as CampaignCacheFilter
        val q = o as CampaignsResponse
        val expirationInMillis = q.expiration()
        val currentTime = filter.clock.now()
        val file = File(filter.application.applicationContext.filesDir, "fiam_eligible_campaigns_cache_file")
        return !(if (expirationInMillis != 0L) currentTime >= expirationInMillis else file.exists() && currentTime >= file.lastModified() + 86400000L)
    }
}
