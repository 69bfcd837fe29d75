/*
 * Gathers static helpers that build strings and sizes or throw exceptions, plus one callback
 * object whose behaviour in several interface methods depends on the id chosen at construction.
 * apply maps a value by id: it returns a source's items, turns an error into an empty result,
 * filters displayable content, or serializes a message to bytes. onCompleted starts feature
 * tracking and a periodic check at most once, while the other overrides delegate or return fixed
 * answers.
 */
package unnamed;

import android.content.Context;

import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.crypto.tink.shaded.protobuf.CodedOutputStream;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class Dispatcher implements Continuation, FeatureRegistry.Callback, ComponentCreator, ValueMapper, ValueTransformer, ValuePredicate, ErrorChannel.Handler, VersionRegistry.Extractor, MediaCodecSelector, TaskContinuation {
    public final int id;

    public Dispatcher(int id) {
        this.id = id;
    }

    /**
     * The result is CodedOutputStream.G of value plus the two extra amounts the caller supplies.
     */
    public static int computeSize(int value, int first, int second) {
        return CodedOutputStream.G(value) + first + second;
    }

    public static String appendLong(long value, String prefix) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /**
     * The four strings go into the caller's builder, which keeps them; the method returns the
     * builder's whole text.
     */
    public static String appendAll(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        return builder.toString();
    }

    /**
     * The message joins the string forms of both objects, and a null prints as "null".
     */
    public static void throwIllegalArgument(Object first, Object second) {
        throw new IllegalArgumentException("" + first + second);
    }

    public static void throwIoException(Object value, String message) throws IOException {
        throw new IOException(new StringBuilder(message).append(value).toString());
    }

    public static void throwRuntime(String message) {
        throw new RuntimeException(message);
    }

    public static void throwIllegalArgumentWithDouble(String message, double value) {
        throw new IllegalArgumentException(new StringBuilder(message).append(value).toString());
    }

    /**
     * The message concatenates its parts in order; for example, "Index: ", 5, ", Size: " and 3
     * give "Index: 5, Size: 3".
     */
    public static void throwIndexOutOfBounds(String message, int index, Object middle, int size) {
        String text = new StringBuilder(message).append(index).append(middle).append(size).toString();
        throw new IndexOutOfBoundsException(text);
    }

    /**
     * Appends " at path " and the path to the caller's text, then throws the whole message as a
     * PathSyntaxException.
     */
    public static void throwAtPath(StringBuilder builder, Object path) {
        builder.append((Object) " at path ");
        builder.append(path);
        String message = builder.toString();
        throw new PathSyntaxException(message);
    }

    public static void throwIllegalState(StringBuilder builder, Object first, Object second) {
        builder.append(first);
        builder.append(second);
        String message = builder.toString();
        throw new IllegalStateException(message);
    }

    public static void throwWrapped(Throwable cause) {
        throw new RuntimeException(cause);
    }

    public static void throwIoExceptionFor(Object value, String message) throws IOException {
        String text = new StringBuilder(message).append(value).toString();
        throw new IOException(text);
    }

    /**
     * sneakyThrow lets the checked IOException leave without a throws clause, so callers are not
     * forced to catch it.
     */
    public static void throwUndeclaredIoException(String message) {
        try {
            throw new IOException(message);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void throwFormatError(Object value, String message) {
        throw new ValueFormatException(new StringBuilder(message).append(value).toString());
    }

    public static void throwUndeclaredSecurityException(String message) {
        try {
            throw new GeneralSecurityException(message);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void throwRuntimeFor(Object value, String message) {
        throw new RuntimeException(new StringBuilder(message).append(value).toString());
    }

    @Override
    public List getDecoderInfos(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) throws MediaCodecUtil.DecoderQueryException {
        return MediaCodecUtil.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);
    }

    @Override
    public void accept(Object error) {
        // The argument must be a Throwable; only its message is logged, after a fixed prefix.
        ViewFinder.logError("Service fetch error: " + ((Throwable) error).getMessage());
    }

    @Override
    public Object apply(Object value) {
        // The value's type depends on the id: ItemSource for 13, Throwable for 15, DisplayContent
        // for 17 and ProtoMessage otherwise. A mismatch throws ClassCastException.
        switch (this.id) {
            case 13:
                return ((ItemSource) value).items();
            case 15:
                {
                    Throwable error = (Throwable) value;
                    // The error is not read, so every failure maps to the same EmptyResult.
                    return EmptyResult.INSTANCE;
                }
            case 17:
                {
                    DisplayContent content = (DisplayContent) value;
                    int caseIndex = CoroutineLogger.caseIndex(content.getContent().getTypeCase());
                    // Type-case indices 0 through 3 pass as MaybeResult. Any other index, for
                    // example 4, is logged and yields EmptyMaybe.
                    if (caseIndex == 0 || caseIndex == 1 || caseIndex == 2 || caseIndex == 3) {
                        return MaybeResult.of(content);
                    }
                    ViewFinder.logDebug("Filtering non-displayable message");
                    return EmptyMaybe.INSTANCE;
                }
            default:
                {
                    ProtoMessage message = (ProtoMessage) value;
                    message.getClass();
                    MessageWriter writer = Writers.DEFAULT;
                    writer.getClass();
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // An IOException while writing is swallowed, so whatever bytes were written
                    // before the failure are returned, possibly none.
                    try {
                        writer.write(message, stream);
                    } catch (IOException ignored) {
                    }
                    return stream.toByteArray();
                }
        }
    }

    @Override
    public String extract(Context context) {
        switch (this.id) {
            case 3:
                return FirebaseCommonRegistrar.c(context);
            default:
                return FirebaseCommonRegistrar.a(context);
        }
    }

    @Override
    public Object create(ComponentLookup container) {
        return FirebaseSessionsRegistrar.a((RestrictedLookup) container);
    }

    @Override
    public void onCompleted(boolean enabled) {
        // A false flag returns at once without doing anything.
        if (enabled) {
            AtomicBoolean startedFlag = FeatureTracker.started;
            Class<FeatureTracker> trackerClass = FeatureTracker.class;
            // The start sequence runs under the FeatureTracker class lock, shared with any code
            // synchronized on that class.
            synchronized (trackerClass) {
                Set<Object> crashing = CrashShield.crashingObjects;
                // If FeatureTracker is marked as crashing, nothing starts.
                if (crashing.contains(trackerClass)) {
                    return;
                }
                Throwable failure;
                try {
                    // getAndSet(true) makes startup run once: the first caller sees false and goes
                    // on, and later callers see true and return.
                    if (FeatureTracker.started.getAndSet(true)) {
                        return;
                    }
                    com.facebook.e sdkInstance = com.facebook.e.a_4;
                    // startTracking runs only when o.c() is true, but the periodic task is still
                    // scheduled after this check.
                    if (com.facebook.o.c()) {
                        FeatureTracker.startTracking();
                    }
                    int state = PeriodicChecker.state;
                    // If PeriodicChecker is marked as crashing, the scheduling step is skipped.
                    if (crashing.contains(PeriodicChecker.class)) {
                        return;
                    }
                } catch (Throwable error) {
                    // Any throwable from the start steps is reported to CrashShield against
                    // FeatureTracker, and the method returns.
                    failure = error;
                    CrashShield.handleThrowable(trackerClass, failure);
                    return;
                }
                try {
                    // The task starts with no initial delay, then reruns 500 ms after each run
                    // ends, as scheduleWithFixedDelay spaces runs.
                    PeriodicChecker.executor.scheduleWithFixedDelay(PeriodicChecker.task, 0L, 500L, TimeUnit.MILLISECONDS);
                    return;
                } catch (Throwable error) {
                    // A scheduling failure is reported against PeriodicChecker. If that report
                    // throws, the handler's error is reported against FeatureTracker instead.
                    try {
                        CrashShield.handleThrowable(PeriodicChecker.class, error);
                        return;
                    } catch (Throwable handlerError) {
                        failure = handlerError;
                    }
                }
                CrashShield.handleThrowable(trackerClass, failure);
                return;
            }
        }
    }

    @Override
    public boolean test(Object value) {
        // Returns the negation of the Boolean; a null input throws while unboxing.
        return !(Boolean) value;
    }

    @Override
    public Object then(Task task) {
        // Ignores the task and yields -1, boxed as an Integer.
        return -1;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
