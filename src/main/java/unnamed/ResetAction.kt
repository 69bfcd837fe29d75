package unnamed

/** Callback that resets its [Resettable]. */
class ResetAction(private val outer: Resettable) : () -> Unit {
  /**
   * Delegates straight to outer.reset each time it is invoked.
   */
  override operator fun invoke() {
    outer.reset()
  }
}
