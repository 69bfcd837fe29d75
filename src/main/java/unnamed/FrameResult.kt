/*
 * Pairs a status with optional frame metadata; toString labels it Result3A.
 */
package unnamed

internal data class FrameResult(
  val status: Status,
  val frameMetadata: FrameMetadata?
) {
  override fun toString(): String = "Result3A(status=$status, frameMetadata=$frameMetadata)"
}
