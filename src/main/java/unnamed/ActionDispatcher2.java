/*
 * Routes many unrelated callbacks through one small object that holds an int kind and two untyped
 * references, owner and payload. Each interface method casts owner and payload to the types it
 * expects, and several methods then branch on kind. The creator must therefore pair the right kind
 * with the right objects, or the casts fail with ClassCastException. The campaign paths chain
 * together: kind 11 builds a reactive fetch pipeline that creates a kind 12 instance to do the
 * blocking network fetch. The other paths update impression lists and rate-limit counters, launch
 * review flows, trace component creation, score decoders and handle swipe-to-refresh.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Trace;
import android.text.TextUtils;
import android.util.Log;

import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewException;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;

import java.util.Collection;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import kotlin.jvm.internal.Intrinsics;

/**
 * One instance serves only the interface method its creator intends, because owner and payload are
 * cast differently in each method; for example, calling test on an instance built for onRefresh
 * fails at the first cast.
 */
public final class ActionDispatcher2 implements RxAction, SwipeRefreshLayout.OnRefreshListener, ComponentCreator,
        OnCompleteListener, RxFunction, MediaCodecUtil.ScoreProvider, OnSuccessListener, LoadableMedia.Callback,
        RxPredicate, SyncGuard.CriticalSection {
    /**
     * Selects the branch inside run, apply, create, execute and onRefresh; the other methods
     * ignore it.
     */
    public final int kind;
    /**
     * Primary context object for the chosen path, such as the cache, store, manager or fragment
     * that the callback acts on.
     */
    public final Object owner;
    /**
     * Secondary argument bound at construction, such as the response to cache, the impression to
     * add, or the rate-limit rule to apply.
     */
    public final Object payload;

    @Override
    public void run() {
        // Kind 0 stores a fetched response; every other kind is treated as a message action click.
        switch (this.kind) {
            case 0:
                ((ResponseCache) this.owner).response = (CampaignsResponse) this.payload;
                return;
            default:
                MessageDisplay display = (MessageDisplay) this.owner;
                MessageAction action = (MessageAction) this.payload;
                MetricsLogger metricsLogger = display.metricsLogger;
                InAppMessage message = display.inAppMessage;
                // Test messages skip the installation id lookup and analytics logging, but
                // listeners below are still notified.
                if (!message.campaign.testMessage) {
                    // The installation id arrives asynchronously; the DeferredCallback bound to
                    // the logger and message receives it on the logger's executor.
                    metricsLogger.installations.getId().addOnSuccessListener(metricsLogger.executor,
                            new DeferredCallback(6, metricsLogger, message));
                    metricsLogger.logEvent(message, "fiam_action", true);
                }
                ListenerManager listenerManager = metricsLogger.listenerManager;
                // Each registered listener gets its own task on the manager's executor, so one
                // listener's work does not run inline with this loop.
                for (ListenerManager.Registration registration
                        : (Collection<ListenerManager.Registration>) listenerManager.listeners.values()) {
                    Executor executor = listenerManager.executor;
                    executor.execute(new ListenerNotifyTask(registration, message, action));
                }
                return;
        }
    }

    /**
     * Stores the three values unchanged; no validation happens here, so a wrong kind or argument
     * type only fails when a callback fires.
     */
    public ActionDispatcher2(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.payload = obj2;
    }

    @Override
    public void onComplete(Task task) {
        ReviewLauncher reviewLauncher = (ReviewLauncher) this.owner;
        Activity activity = (Activity) this.payload;
        // A successful task yields the details needed to start the review flow; the follow-up
        // completion listener is a StaticCallbacks instance.
        if (task.isSuccessful()) {
            Task flow = reviewLauncher.launchReviewFlow(activity, (ReviewDetails) task.getResult());
            flow.addOnCompleteListener(new StaticCallbacks(20));
        } else {
            Exception exception = task.getException();
            // Only ReviewException carries an error code, so any other failure type logs "null" as
            // the code.
            ReviewException reviewException = exception instanceof ReviewException ? (ReviewException) exception : null;
            DebugLog.log("reviewErrorCode : " + (reviewException != null ? Integer.valueOf(reviewException.a()) : null));
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // Receives a string from an async task and embeds it in an impression analytics event for
        // the bound message.
        MetricsLogger metricsLogger = (MetricsLogger) this.owner;
        InAppMessage message = (InAppMessage) this.payload;
        String signature = (String) obj;
        TransportHolder executionContext = metricsLogger.transport;
        GeneratedMessageLite.Builder holder = metricsLogger.newAnalyticsBuilder(message, signature);
        // copyOnWrite is called before each direct mutation of the builder's instance so the
        // builder does not mutate a shared message.
        holder.copyOnWrite();
        CampaignEvent.setEventType((CampaignEvent) holder.instance, EventType.IMPRESSION_EVENT_TYPE);
        // The event is serialized to bytes and handed to the transport sink with default priority
        // and no extra metadata.
        byte[] payloadBytes = ((CampaignEvent) holder.build()).toByteArray();
        ((EventSink) executionContext.sink).send(new EncodedEvent<>(payloadBytes, EventPriority.DEFAULT, null));
    }

    @Override
    public boolean test(Object obj) {
        RateLimiter rateLimiter = (RateLimiter) this.owner;
        RateLimitRule chunk = (RateLimitRule) this.payload;
        RateCounter it = (RateCounter) obj;
        // Passes when the counter's window has expired or the count is still under the limit.
        // Example: ttl 60000, start 1000, now 70000 gives 69000 > 60000, so it passes even at the
        // limit; within the window, value 2 with limit 3 passes and value 3 fails.
        return rateLimiter.clock.now() - it.getStartMillis() > chunk.getTtlMillis() || it.getValue() < chunk.getLimit();
    }

    public void startAutoLoggingIfEnabled() {
        AppSettings settings = (AppSettings) this.owner;
        String str = (String) this.payload;
        Set<Object> crashingObjects = CrashShield.crashingObjects;
        // Does nothing once the tracker class has been recorded as crashing, so a failure disables
        // this path for later calls.
        if (!crashingObjects.contains(AutoLoggingTracker.class)) {
            try {
                boolean z = false;
                // Auto logging must be enabled in the given settings (a null settings object
                // counts as disabled) and the flag read below must also be true.
                int hasSettings = settings != null && settings.autoLoggingEnabled ? 1 : 0;
                com.facebook.e sdk = com.facebook.e.a;
                com.facebook.o userSettings = com.facebook.o.a;
                // If the user-settings class has crashed before, z stays false and auto logging
                // does not start.
                if (!crashingObjects.contains(com.facebook.o.class)) {
                    try {
                        com.facebook.o.a.e();
                        z = com.facebook.o.h.a();
                    } catch (Throwable th) {
                        // A throwable is recorded against the class instead of propagating, which
                        // leaves z false.
                        CrashShield.handleThrowable(com.facebook.o.class, th);
                    }
                }
                if (hasSettings != 0 && z) {
                    AutoLoggingTracker tracker = AutoLoggingTracker.INSTANCE;
                    if (!CrashShield.crashingObjects.contains(tracker)) {
                        try {
                            // The started flag makes the background task run at most once per
                            // process for as long as the flag stays set.
                            if (!AutoLoggingTracker.started) {
                                AutoLoggingTracker.started = true;
                                com.facebook.e.c().execute(new TaggedRunnable(str, 10));
                            }
                        } catch (Throwable th) {
                            CrashShield.handleThrowable(tracker, th);
                        }
                    }
                }
            } catch (Throwable th2) {
                CrashShield.handleThrowable(AutoLoggingTracker.class, th2);
            }
        }
    }

    @Override
    public int getScore(Object obj) {
        Context context = (Context) this.owner;
        TrackFormat format = (TrackFormat) this.payload;
        DecoderInfo decoderInfo = (DecoderInfo) obj;
        String mimeType = decoderInfo.mimeType;
        // A decoder only scores when its MIME type matches the track's sample MIME type or the
        // alternative codec MIME type.
        if (!mimeType.equals(format.sampleMimeType) && !mimeType.equals(MediaCodecUtil.getAlternativeCodecMimeType(format))) {
            return 0;
        }
        // Score 1 requires support for both the format and the codec profile; a MIME match without
        // both still scores 0, so decoders rank only as supported or unsupported.
        if (decoderInfo.supportsFormat(context, format, false) && decoderInfo.supportsCodecProfile(format)) {
            return 1;
        }
        return 0;
    }

    @Override
    public Object apply(Object obj) {
        try {
            int interruptFlag = 1;
            switch (this.kind) {
                case 9:
                    {
                        ImpressionStore store = (ImpressionStore) this.owner;
                        CampaignImpression impression = (CampaignImpression) this.payload;
                        CampaignImpressionList current = (CampaignImpressionList) obj;
                        // Copies the current list and appends the new impression, so an existing
                        // entry for the same campaign is kept alongside the new one.
                        GeneratedMessageLite.Builder builder = CampaignImpressionList.newBuilder(current);
                        builder.copyOnWrite();
                        CampaignImpressionList.addImpression((CampaignImpressionList) builder.instance, impression);
                        CampaignImpressionList updated = (CampaignImpressionList) builder.build();
                        ProtoStorage storage = store.storage;
                        DeferredCall write = new DeferredCall(1, storage, updated);
                        // The write is deferred until the completable is subscribed; the follow-up
                        // action bound to the store and the new list runs only after the write
                        // completes.
                        return new CallableCompletable(write).doOnComplete(new DeferredAction(5, store, updated));
                    }
                case 10:
                    {
                        ImpressionStore store = (ImpressionStore) this.owner;
                        HashSet removedIds = (HashSet) this.payload;
                        CampaignImpressionList current = (CampaignImpressionList) obj;
                        FiamLog.logd("Existing impressions: ".concat(current.toString()));
                        // Starts from an empty list and copies back only the survivors. Example:
                        // impressions for campaigns A, B, C with removedIds {B} leave A and C, in
                        // their original order.
                        GeneratedMessageLite.Builder builder = CampaignImpressionList.newBuilder();
                        for (CampaignImpression impression
                                : (Internal.ProtobufList<CampaignImpression>) current.getImpressionsList()) {
                            if (!removedIds.contains(impression.getCampaignId())) {
                                builder.copyOnWrite();
                                CampaignImpressionList.addImpression((CampaignImpressionList) builder.instance, impression);
                            }
                        }
                        GeneratedMessageLite updated = (CampaignImpressionList) builder.build();
                        FiamLog.logd("New cleared impression list: ".concat(updated.toString()));
                        ProtoStorage storage = store.storage;
                        DeferredCall write = new DeferredCall(1, storage, updated);
                        // As in kind 9, the follow-up callback runs only after storage reports the
                        // write complete.
                        return new CallableCompletable(write).doOnComplete(new DeferredCallback(4, store, updated));
                    }
                case 11:
                    {
                        CampaignStreamManager manager = (CampaignStreamManager) this.owner;
                        RxMaybe source = (RxMaybe) this.payload;
                        CampaignImpressionList impressions = (CampaignImpressionList) obj;
                        RxMaybe result;
                        // With automatic data collection off, no network fetch is attempted and
                        // the result is a response that sets only an expiration of 1.
                        if (!manager.dataCollection.isAutomaticDataCollectionEnabled()) {
                            FiamLog.logi("Automatic data collection is disabled, not attempting campaign fetch from service.");
                            GeneratedMessageLite.Builder builder = CampaignsResponse.newBuilder();
                            builder.copyOnWrite();
                            CampaignsResponse.setExpirationMillis((CampaignsResponse) builder.instance, 1L);
                            result = RxMaybe.just((CampaignsResponse) builder.build());
                        } else {
                            FilterPredicates filter = new FilterPredicates(17);
                            // The source is filtered first, and only a value that passes reaches
                            // the kind 12 fetch step bound to the current impressions.
                            MaybeFilterOp filtered = new MaybeFilterOp<>(source, filter);
                            ActionDispatcher2 fetchStep = new ActionDispatcher2(12, manager, impressions);
                            RxMaybe fetched = new MaybeFlatMapOp<>(filtered, fetchStep);
                            GeneratedMessageLite.Builder builder = CampaignsResponse.newBuilder();
                            builder.copyOnWrite();
                            CampaignsResponse.setExpirationMillis((CampaignsResponse) builder.instance, 1L);
                            // When filtering or fetching yields nothing, the same expiration-1
                            // response is emitted instead, so downstream steps still see a value.
                            RxMaybe withFallback = fetched.switchIfEmpty(RxMaybe.just((CampaignsResponse) builder.build()));
                            StaticCallbacks successLog = new StaticCallbacks(29);
                            RxFunctions.EmptyConsumer emptyConsumer;
                            // The four peeks run in chain order on each success value: logging,
                            // caching on the manager, analytics, then experiment handling; their
                            // error consumers do nothing.
                            MaybePeekOp peekLog = new MaybePeekOp<>(withFallback, successLog,
                                    emptyConsumer = RxFunctions.EMPTY_CONSUMER);
                            BoundConsumer cacheStep = new BoundConsumer(manager, 25);
                            MaybePeekOp peekCache = new MaybePeekOp<>(peekLog, cacheStep, emptyConsumer);
                            AnalyticsManager analyticsManager = manager.analyticsManager;
                            AnalyticsCallback analyticsStep = new AnalyticsCallback(analyticsManager, 17);
                            MaybePeekOp peekAnalytics = new MaybePeekOp<>(peekCache, analyticsStep, emptyConsumer);
                            ExperimentHelper experimentHelper = manager.experimentHelper;
                            BoundConsumer experimentStep = new BoundConsumer(experimentHelper, 26);
                            MaybePeekOp peekExperiments = new MaybePeekOp<>(peekAnalytics, experimentStep, emptyConsumer);
                            ErrorCallbacks errorLog = new ErrorCallbacks(14);
                            // Only this peek acts on errors, logging them before the resume step.
                            MaybePeekOp peekErrors = new MaybePeekOp<>(peekExperiments, emptyConsumer, errorLog);
                            EmptyMaybe empty = EmptyMaybe.INSTANCE;
                            RxChecks.requireNonNull(empty, "next is null");
                            RxFunctions.JustValue resumeWith = new RxFunctions.JustValue<>(empty);
                            // Errors are replaced by an empty Maybe, so a failed fetch completes
                            // without a value instead of signalling an error downstream.
                            result = new MaybeResumeOp<>(peekErrors, resumeWith);
                        }
                        return result;
                    }
                case 12:
                    {
                        CampaignStreamManager manager = (CampaignStreamManager) this.owner;
                        CampaignImpressionList impressions = (CampaignImpressionList) this.payload;
                        InstallationResult installation = (InstallationResult) obj;
                        CampaignApiClient apiClient = manager.apiClient;
                        FiamLog.logi("Fetching campaigns from service.");
                        SecurityProviderInstaller installer = apiClient.providerInstaller;
                        try {
                            // Installs or updates the security provider first; if Play services
                            // are missing or repairable, the stack trace is printed and the fetch
                            // continues anyway.
                            ProviderInstaller.installIfNeeded(installer.context);
                        } catch (GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
                            e.printStackTrace();
                        }
                        CampaignGrpcClient grpcClient = apiClient.grpcClientProvider.get();
                        GeneratedMessageLite.Builder requestBuilder = CampaignsRequest.newBuilder();
                        String gcmSenderId = apiClient.firebaseApp.getOptions().getGcmSenderId();
                        requestBuilder.copyOnWrite();
                        CampaignsRequest.setProjectNumber((CampaignsRequest) requestBuilder.instance, gcmSenderId);
                        // Sends every stored impression so the request reports all campaigns
                        // already seen.
                        Internal.ProtobufList seenCampaigns = impressions.getImpressionsList();
                        requestBuilder.copyOnWrite();
                        CampaignsRequest.addAllImpressions((CampaignsRequest) requestBuilder.instance, seenCampaigns);
                        GeneratedMessageLite.Builder signalsBuilder = ClientSignals.newBuilder();
                        // Client signals carry the SDK level, default locale string and default
                        // time zone id.
                        String platformVersion = String.valueOf(Build.VERSION.SDK_INT);
                        signalsBuilder.copyOnWrite();
                        ClientSignals.setPlatformVersion((ClientSignals) signalsBuilder.instance, platformVersion);
                        String languageCode = Locale.getDefault().toString();
                        signalsBuilder.copyOnWrite();
                        ClientSignals.setLanguageCode((ClientSignals) signalsBuilder.instance, languageCode);
                        String id = TimeZone.getDefault().getID();
                        signalsBuilder.copyOnWrite();
                        ClientSignals.setTimeZone((ClientSignals) signalsBuilder.instance, id);
                        Context context = apiClient.context;
                        CampaignsResponse noResponse = null;
                        String versionName;
                        try {
                            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                        } catch (PackageManager.NameNotFoundException e) {
                            Log.e("FIAM.Headless", "Error finding versionName : " + e.getMessage());
                            versionName = null;
                        }
                        // The app version is set only when the package lookup succeeded and
                        // returned a non-empty name.
                        if (!TextUtils.isEmpty(versionName)) {
                            signalsBuilder.copyOnWrite();
                            ClientSignals.setAppVersion((ClientSignals) signalsBuilder.instance, versionName);
                        }
                        ClientSignals signals = (ClientSignals) signalsBuilder.build();
                        requestBuilder.copyOnWrite();
                        CampaignsRequest.setClientSignals((CampaignsRequest) requestBuilder.instance, signals);
                        GeneratedMessageLite.Builder appBuilder = ClientAppInfo.newBuilder();
                        String applicationId = apiClient.firebaseApp.getOptions().getApplicationId();
                        appBuilder.copyOnWrite();
                        ClientAppInfo.setGmpAppId((ClientAppInfo) appBuilder.instance, applicationId);
                        // The app info ties the request to this installation through its id and
                        // auth token.
                        String instanceId = installation.getId();
                        appBuilder.copyOnWrite();
                        ClientAppInfo.setAppInstanceId((ClientAppInfo) appBuilder.instance, instanceId);
                        String instanceToken = installation.getAuthToken().getToken();
                        appBuilder.copyOnWrite();
                        ClientAppInfo.setAppInstanceIdToken((ClientAppInfo) appBuilder.instance, instanceToken);
                        ClientAppInfo appInfo = (ClientAppInfo) appBuilder.build();
                        requestBuilder.copyOnWrite();
                        CampaignsRequest.setClientApp((CampaignsRequest) requestBuilder.instance, appInfo);
                        CampaignsRequest request = (CampaignsRequest) requestBuilder.build();
                        CampaignServiceStub stub = grpcClient.stub;
                        TimeUnit unit = TimeUnit.MILLISECONDS;
                        RpcChannel channel = stub.channel;
                        io.grpc.b callOptions = stub.callOptions;
                        if (unit != null) {
                            RpcDeadline deadline = new RpcDeadline(30000000000L);
                            io.grpc.b.a deadlineBuilder = io.grpc.b.b(callOptions);
                            deadlineBuilder.a = deadline;
                            io.grpc.b timedOptions = new io.grpc.b(deadlineBuilder);
                            Checks.checkNotNull(channel, "channel");
                            RpcMethodDescriptor method = CampaignServiceGrpc.fetchCampaignsMethod;
                            // The method descriptor is created lazily with double-checked locking
                            // on the service class, so concurrent first calls build at most one
                            // instance.
                            if (method == null) {
                                synchronized (CampaignServiceGrpc.class) {
                                    method = CampaignServiceGrpc.fetchCampaignsMethod;
                                    if (method == null) {
                                        String fullName = RpcMethodDescriptor.fullMethodName(
                                                "google.internal.firebase.inappmessaging.v1.sdkserving.InAppMessagingSdkServing",
                                                "FetchEligibleCampaigns");
                                        CampaignsRequest requestPrototype = CampaignsRequest.getDefaultInstance();
                                        ExtensionRegistryLite registry = ProtoMarshallers.registry;
                                        ProtoMarshallers.Marshaller requestMarshaller = new ProtoMarshallers.Marshaller<>(requestPrototype);
                                        CampaignsResponse responsePrototype = CampaignsResponse.getDefaultInstance();
                                        ProtoMarshallers.Marshaller responseMarshaller = new ProtoMarshallers.Marshaller<>(responsePrototype);
                                        method = CampaignServiceGrpc.fetchCampaignsMethod =
                                                new RpcMethodDescriptor<>(fullName, requestMarshaller, responseMarshaller);
                                    }
                                }
                            }
                            Logger callsLogger = BlockingCalls.logger;
                            // The caller executor runs the call's callbacks on this thread, and
                            // the blocking stub type makes the call behave synchronously.
                            BlockingCalls.CallerExecutor executor = new BlockingCalls.CallerExecutor();
                            io.grpc.b.a blockingBuilder = io.grpc.b.b(
                                    timedOptions.c(BlockingCalls.stubTypeOption, BlockingCalls.StubType.BLOCKING));
                            blockingBuilder.b = executor;
                            RpcCall call = channel.newCall(method, new io.grpc.b(blockingBuilder));
                            boolean interrupted = false;
                            Object responseObject;
                            // Blocking unary call: drain callbacks on this thread until the future completes.
                            try {
                                BlockingCalls.CallFuture future = BlockingCalls.futureUnaryCall(call, request);
                                // Keeps draining callbacks until the response future completes; an
                                // interrupt cancels the call but the loop continues until the
                                // cancellation finishes the future.
                                while (!future.isDone()) {
                                    try {
                                        executor.waitAndDrain();
                                    } catch (InterruptedException e) {
                                        interrupted = true;
                                        call.cancel("Thread interrupted", e);
                                    }
                                }
                                executor.shutdown();
                                // getUnchecked unwraps the future's result once the executor has
                                // been shut down.
                                responseObject = BlockingCalls.getUnchecked(future);
                            } catch (RuntimeException | Error e) {
                                BlockingCalls.cancelThrow(call, e);
                                throw null;
                            } finally {
                                // Restores the thread's interrupt status after the loop swallowed
                                // the InterruptedException, so callers can still see it.
                                if (interrupted) {
                                    Thread.currentThread().interrupt();
                                }
                            }
                            CampaignsResponse fetched = (CampaignsResponse) responseObject;
                            // Expiration outside (now + 1 min, now + 3 days) is replaced by now + 1 day.
                            if (fetched.getExpirationMillis() < System.currentTimeMillis() + 60000L
                                    || fetched.getExpirationMillis() > System.currentTimeMillis() + 259200000L) {
                                // Builds an editable copy and sets expiration to now plus 86400000
                                // ms. Example: a response expiring 5 days out (432000000 ms)
                                // exceeds the 259200000 ms bound and is rebuilt to expire one day
                                // from now.
                                GeneratedMessageLite.Builder copyBuilder = (GeneratedMessageLite.Builder) fetched
                                        .dynamicMethod(GeneratedMessageLite.MethodToInvoke.NEW_BUILDER);
                                copyBuilder.mergeFrom(fetched);
                                GeneratedMessageLite.Builder responseBuilder = (CampaignsResponse.Builder) copyBuilder;
                                long expiration = System.currentTimeMillis() + 86400000L;
                                responseBuilder.copyOnWrite();
                                CampaignsResponse.setExpirationMillis((CampaignsResponse) responseBuilder.instance, expiration);
                                fetched = (CampaignsResponse) responseBuilder.build();
                            }
                            return fetched;
                        }
                        NullChecks.reportNull("units");
                        return noResponse;
                    }
                default:
                    {
                        RateLimitState state = (RateLimitState) this.owner;
                        RateLimitRule rule = (RateLimitRule) this.payload;
                        RateCounter counter = (RateCounter) obj;
                        // Builds a copy of the counter with its value raised by one. Example:
                        // value 4 becomes 5, and the start time is copied unchanged.
                        GeneratedMessageLite.Builder counterBuilder = RateCounter.newBuilder(counter);
                        counterBuilder.copyOnWrite();
                        RateCounter.clearValue((RateCounter) counterBuilder.instance);
                        long value = counter.getValue() + 1L;
                        counterBuilder.copyOnWrite();
                        RateCounter.setValue((RateCounter) counterBuilder.instance, value);
                        RateCounter updated = (RateCounter) counterBuilder.build();
                        GeneratedMessageLite.Builder stateBuilder = RateLimitState.newBuilder(state);
                        String key = rule.getKey();
                        // Fails fast with a NullPointerException on a null key before anything is
                        // put into the map.
                        key.getClass();
                        stateBuilder.copyOnWrite();
                        // Stores the incremented counter under the rule's key, replacing any
                        // earlier counter for that key in the returned state.
                        RateLimitState.getMutableCounters((RateLimitState) stateBuilder.instance).put(key, updated);
                        return (RateLimitState) stateBuilder.build();
                    }
            }
        } catch (Throwable thrown) {
            // Rethrows any throwable, including checked exceptions, unchanged and without
            // wrapping; the generic cast is erased, so no cast happens at runtime.
            throw rethrow(thrown);
        }
    }

    @Override
    public Object create(ComponentLookup lookup) {
        String name = (String) this.owner;
        // The owner string is the trace section name for kind 4 and the library name for every
        // other kind.
        switch (this.kind) {
            case 4:
                {
                    ComponentSpec component = (ComponentSpec) this.payload;
                    try {
                        // The trace section spans the component's creation, and the finally block
                        // closes it even if creation throws.
                        Trace.beginSection(name);
                        return component.creator.create(lookup);
                    } finally {
                        Trace.endSection();
                    }
                }
            default:
                {
                    // The Context is fetched from the lookup and passed to the extractor to
                    // produce the version string paired with the name.
                    String version = ((LibraryVersions.Extractor) this.payload)
                            .extract(((ComponentRegistry) lookup).get(Context.class));
                    return new VersionEntry(name, version);
                }
        }
    }

    @Override
    public Object execute() {
        UploadCoordinator coordinator = (UploadCoordinator) this.owner;
        switch (this.kind) {
            // Kind 20 answers whether the event store holds pending events for the target; other
            // kinds record the given events as successful and return null.
            case 20:
                {
                    TransportTarget target = (TransportTarget) this.payload;
                    return coordinator.eventStore.hasPendingEventsFor(target);
                }
            default:
                {
                    Iterable iterable = (Iterable) this.payload;
                    coordinator.eventStore.recordSuccess(iterable);
                    return null;
                }
        }
    }

    @Override
    public void onRefresh() {
        switch (this.kind) {
            case 3:
                {
                    ListingFragment fragment = (ListingFragment) this.owner;
                    ListingBinding binding = (ListingBinding) this.payload;
                    KPropertyRef<Object>[] properties = ListingFragment.delegatedProperties;
                    ListingViewModel viewModel = fragment.getViewModel();
                    CoroutineLauncher.launch(ViewModelScopes.scopeOf(viewModel), new ListingReloadTask(viewModel, null));
                    // Hides the content and error groups (8 is View.GONE) and shows the progress
                    // bar (0 is View.VISIBLE) while the reload runs.
                    binding.contentGroup.setVisibility(8);
                    binding.errorGroup.setVisibility(8);
                    binding.progressBar.setVisibility(0);
                    String selectedId = fragment.selectedId;
                    // When an item was selected before the refresh, the selection task is launched
                    // again with that id after the reload task.
                    if (selectedId != null) {
                        ListingViewModel selectionModel = fragment.getViewModel();
                        CoroutineLauncher.launch(ViewModelScopes.scopeOf(selectionModel),
                                new ListingSelectTask(selectionModel, selectedId, null));
                    }
                    return;
                }
            case 6:
                {
                    FavoritesBinding binding = (FavoritesBinding) this.owner;
                    FavoritesFragment fragment = (FavoritesFragment) this.payload;
                    FavoritesFragment.Companion companion = FavoritesFragment.Companion;
                    // Shows the refresh spinner before asking the adapter to reload its data.
                    binding.swipeRefresh.setRefreshing(true);
                    ProductsAdapter adapter = fragment.favoriteProductsAdapter;
                    if (adapter == null) {
                        Intrinsics.h("favoriteProductsAdapter");
                        throw null;
                    }
                    adapter.refresh();
                    return;
                }
            default:
                {
                    SwipeRefreshLayout layout = (SwipeRefreshLayout) this.owner;
                    ProductsFragment fragment = (ProductsFragment) this.payload;
                    KPropertyRef<Object>[] properties = ProductsFragment.delegatedProperties;
                    // Shows the spinner and reloads products for the fragment's current source id
                    // in the view model's scope.
                    layout.setRefreshing(true);
                    ProductsViewModel viewModel = fragment.getViewModel();
                    String id = fragment.source.getId();
                    CoroutineLauncher.launch(ViewModelScopes.scopeOf(viewModel), new ProductsLoadTask(viewModel, id, null));
                    return;
                }
        }
    }

    @Override
    public void onContinueLoadingRequested(LoadableMedia media) {
        // Forwards the request to the wrapped callback with the owner wrapper, not the inner
        // media, so the outer callback sees only the wrapper.
        MediaPeriodWrapper period = (MediaPeriodWrapper) this.owner;
        ((LoadableMedia.Callback) this.payload).onContinueLoadingRequested(period);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
