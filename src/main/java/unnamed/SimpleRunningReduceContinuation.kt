/*
 * Turns an upstream flow into a running reduction: the first value is emitted unchanged and each
 * later value is combined with the previous result by operation, and every intermediate result
 * goes downstream. invoke receives the downstream collector, create stores it in collector, and
 * invokeSuspend collects upstream through a Collector sharing one accumulator seeded with
 * CoreUtils.PLACEHOLDER. For upstream 1, 2, 3 with operation adding its arguments, downstream
 * receives 1, 3, 6. Collector.emit runs as a resumable state machine whose frame keeps its
 * position across suspensions of operation or of downstream.emit.
 */
package unnamed

@DebugMetadata(className = "androidx.paging.FlowExtKt\$simpleRunningReduce\$1", sourceFile = "FlowExt.kt", lineNumbers = [63], methodName = "invokeSuspend", version = 1)
class SimpleRunningReduceCoroutine(
    private val upstream: Flow<Any?>,
    operation: TriFunction<Any?, Any?, in Continuation<Any?>, out Any?>,
    continuation: Continuation<in SimpleRunningReduceCoroutine>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<FlowCollector<Any?>, Continuation<*>, Any?> {
    private var collector: Any? = null
    private var label = 0
    private val operation = operation as TriFunction<Any?, Any?, Continuation<Any?>, Any?>

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val coroutine = SimpleRunningReduceCoroutine(upstream, operation, completion as Continuation<Any?>)
        // The collector passed to create becomes the downstream that the label 0 branch of
        // invokeSuspend reads.
        coroutine.collector = value
        return coroutine as Continuation<Unit>
    }

    override fun invoke(collector: FlowCollector<Any?>, completion: Continuation<*>): Any? {
        return (create(collector, completion) as SimpleRunningReduceCoroutine).invokeSuspend(kotlin.Result.success(Unit))
    }

    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            // On resume with label 1 the upstream collection has finished, so only a failure needs
            // rethrowing before returning Unit.
            ResultKt.throwOnFailure(result)
        } else {
            ResultKt.throwOnFailure(result)
            val downstream = collector as FlowCollector<Any?>
            val accumulator = StringRef<Any?>()
            // PLACEHOLDER marks that no value has arrived yet, so the first upstream value is
            // taken as-is instead of being passed to operation.
            accumulator.element = CoreUtils.PLACEHOLDER
            val reducer = Collector(accumulator, operation, downstream)
            label = 1
            // label is 1 before collect so that a resume after suspension skips rebuilding the
            // accumulator and just completes.
            if (upstream.collect(reducer, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }

    // Folds each upstream value into the accumulator and emits the running result
    class Collector<T>(
        val accumulator: StringRef<Any?>,
        operation: TriFunction<in T, in T, in Continuation<in T>, out Any?>,
        downstream: FlowCollector<in T>
    ) : FlowCollector<Any?> {
        val operation = operation as TriFunction<Any?, Any?, Continuation<Any?>, Any?>
        val downstream = downstream as FlowCollector<Any?>

        override fun emit(value: Any?, continuation: Continuation<Any?>): Any? {
            @DebugMetadata(className = "androidx.paging.FlowExtKt\$simpleRunningReduce\$1\$1", sourceFile = "FlowExt.kt", lineNumbers = [68, 70], methodName = "emit", version = 1)
            class EmitContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
                var spilledRef: Any? = null
                var label = 0
                var result: Any? = null

                override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
                    this.result = result.value
                    label = label or Integer.MIN_VALUE
                    return this@Collector.emit(null, this)
                }
            }

            val frame: EmitContinuation
            // A frame is reused only when it is this EmitContinuation and has its sign bit set by
            // its own invokeSuspend; the bit is then removed so the when sees the real label.
            // Otherwise a new frame wraps the caller's continuation.
            if (continuation is EmitContinuation && continuation.label and Int.MIN_VALUE != 0) {
                frame = continuation
                frame.label -= Int.MIN_VALUE
            } else {
                frame = EmitContinuation(continuation)
            }
            val result = frame.result
            val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
            val acc: Any?
            val target: StringRef<Any?>
            when (frame.label) {
                0 -> {
                    ResultKt.throwOnFailure(result)
                    var next = value
                    val element = accumulator.element
                    // Example: accumulator holding 1 and value 2 calls operation(1, 2); with the
                    // accumulator still at PLACEHOLDER, value itself becomes the new accumulation.
                    if (element !== CoreUtils.PLACEHOLDER) {
                        // The accumulator is kept in the frame so the label 1 branch can still
                        // reach it after operation suspends.
                        frame.spilledRef = accumulator
                        frame.label = 1
                        next = operation.invoke(element, value, frame)
                        if (next === suspended) {
                            return suspended
                        }
                    }
                    acc = next
                    target = accumulator
                }
                1 -> {
                    target = frame.spilledRef as StringRef<Any?>
                    ResultKt.throwOnFailure(result)
                    // After operation suspended, its result comes back as the frame result and
                    // becomes the new accumulation.
                    acc = result
                }
                2 -> {
                    // Label 2 means downstream.emit suspended and has now finished, so the value
                    // was already delivered.
                    ResultKt.throwOnFailure(result)
                    return Unit
                }
                else -> {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            // target is the accumulator in both the label 0 and the label 1 paths, so the
            // following read returns acc.
            target.element = acc
            val element = accumulator.element
            // The spilled reference is dropped and label set to 2 before emitting, so a resume
            // after downstream suspends returns at once without reducing again.
            frame.spilledRef = null
            frame.label = 2
            if (downstream.emit(element, frame) === suspended) {
                return suspended
            }
            return Unit
        }
    }
}
