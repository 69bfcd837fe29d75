package unnamed

class TableObserver(tables: Array<String>, private val notifier: ResultCallback<Any?>) : t53.a(tables) {

    /**
     * Which tables changed is ignored; any change invalidates the whole result.
     */
    override fun a(tables: Set<String>) {
        val executor = zi.y()
        val invalidation = Runnable { notifier.invalidate() }
        // Runs at once when already on the main thread, otherwise posts to it
        if (executor.d.z()) {
            invalidation.run()
            return
        }
        executor.z(invalidation)
    }
}
