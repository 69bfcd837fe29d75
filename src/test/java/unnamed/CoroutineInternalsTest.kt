package unnamed

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

class CoroutineInternalsTest {

    @Test
    fun compiledSuspendLambdaRunsUnderLaunch() {
        var scope: Any? = null
        val block: Function2<f51, r31<in Unit>, Any?> = { s, _ -> scope = s; Unit }
        runBlocking {
            CoroutineLauncher.launch(this, BlockInvoker(block, null)).join()
        }
        assertTrue(scope is kotlinx.coroutines.CoroutineScope)
    }

    @Test
    fun throwOnFailureRethrowsBoxedAndRawFailures() {
        val cause = IllegalStateException("boom")
        for (result in listOf<Any?>(kotlin.Result.failure<Any?>(cause), ResultKt.createFailure(cause))) {
            try {
                ResultKt.throwOnFailure(result)
                fail("expected the failure to be rethrown")
            } catch (e: IllegalStateException) {
                assertSame(cause, e)
            }
        }
        ResultKt.throwOnFailure(kotlin.Result.success("ok"))
        ResultKt.throwOnFailure("ok")
        ResultKt.throwOnFailure(null)
    }

    @Test
    fun suspendWrapperPassesTheResumedValueOn() {
        var delivered: kotlin.Result<Any?>? = null
        val completion = object : kotlin.coroutines.Continuation<Any?> {
            override val context = kotlin.coroutines.EmptyCoroutineContext
            override fun resumeWith(result: kotlin.Result<Any?>) {
                delivered = result
            }
        }
        SuspendWrapper(completion, null).resumeWith(kotlin.Result.success(42))
        assertEquals(kotlin.Result.success<Any?>(42), delivered)
    }
}
