/*
 * Starts block as a ty1 task on the given executor and returns an ik4 holding a q84 seeded with
 * hk4.b plus the linked future.
 */
package unnamed

object TaskLauncher {
    @JvmStatic
    fun launchTask(owner: ud1, label: String, executor: ly5, block: () -> Unit): ik4 {
        val liveData = q84(hk4.b)
        val completer = l70.a<Any>()
        val future = l70.d<Any>(completer)
        completer.b = future
        completer.a = n41::class.java

        try {
            val task = ty1(owner, label, block, liveData, completer, 1)
            (executor as my5).execute(task)
            completer.a = Unit
        } catch (e: Exception) {
            future.a(e)
        }

        return ik4(liveData, future)
    }
}
