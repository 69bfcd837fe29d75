package unnamed

/**
 * Collects actions through [UpdateApi.update], runs all of them and rethrows the first failure
 * with later failures attached as suppressed.
 */
class SuspendActionRunner<T> {
    companion object {
        suspend fun runAll(list: List<*>, api: UpdateApi) {
            val actions = ArrayList<suspend () -> Unit>()
            api.update(ActionCollector(list, actions, null))

            // Every action runs even after one fails; the first failure is thrown and later ones
            // are attached as suppressed.
            var failure: Throwable? = null
            for (action in actions) {
                try {
                    action()
                } catch (e: Throwable) {
                    if (failure == null) {
                        failure = e
                    } else {
                        failure.addSuppressed(e)
                    }
                }
            }

            failure?.let {
                throw it
            }
        }
    }
}
