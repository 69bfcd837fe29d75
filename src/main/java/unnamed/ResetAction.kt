package unnamed

/** Callback that resets its [StateHolder]. */
class ResetAction(private val outer: StateHolder<*>) : () -> Unit {
  /**
   * Delegates straight to outer.reset each time it is invoked.
   */
  override operator fun invoke() {
    outer.reset()
  }
}
