package unnamed

/**
 * Handle without a parent whose disposal does nothing.
 */
object NonDisposableHandle : DisposeHandle, ChildLink {
    override fun dispose() {}
    /**
     * Always declines a child's cancellation, since this handle has no parent.
     */
    override fun childCancelled(cause: Throwable): Boolean = false
    override val parent: Job? get() = null
    override fun toString(): String = "NonDisposableHandle"
}
