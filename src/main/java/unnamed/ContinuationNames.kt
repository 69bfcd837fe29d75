/*
 * Keeps the experimental coroutine Continuation class's qualified name as one shared FqName
 * constant.
 */
package unnamed

object ContinuationNames {
    @JvmField
    val CONTINUATION_FQ_NAME = FqName("kotlin.coroutines.experimental.Continuation")
}
