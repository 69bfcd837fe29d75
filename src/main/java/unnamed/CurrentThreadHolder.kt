package unnamed

/**
 * Thread-local holder for the current thread's [ThreadRef], created lazily on first access.
 */
object CurrentThreadHolder {

    @JvmField
    val currentThreadValue = ThreadLocal<ThreadRef?>()

    @JvmStatic
    fun getCurrent(): ThreadRef {
        // Each thread gets its own ThreadRef on first call; later calls on that thread return the
        // same instance.
        return currentThreadValue.get() ?: setupThreadRef()
    }

    private fun setupThreadRef(): ThreadRef {
        return ThreadRefImpl(Thread.currentThread()).also {
            currentThreadValue.set(it)
        }
    }
}
