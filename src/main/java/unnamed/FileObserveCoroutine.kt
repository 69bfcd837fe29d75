/*
 * Turns changes to one file into Unit signals on a SharedCollection, sending one Unit when a
 * shared directory observer passes a name equal to the file's name. Callbacks are registered per
 * canonical parent directory under a lock. A directory's observer starts watching with its first
 * callback and stops once its last callback is removed.
 */
package unnamed

import java.io.File

class FileObserveCoroutine(private val file: File) {

    suspend fun observe(scope: SharedCollection<Unit>) {
        val changeMatcher: (String) -> Unit = { name ->
            if (name == file.name)
                scope.offerSafely(Unit)
        }

        val directory = file.parentFile.canonicalFile.path
        // one shared observer per directory; it starts watching with its first callback
        synchronized(MulticastFileObserver.b) {
            val observer = MulticastFileObserver.c.getOrPut(directory) { MulticastFileObserver(directory) }
            observer.a.add(changeMatcher)
            if (observer.a.size == 1) {
                observer.startWatching()
            }
        }
        val disposeListener = Disposable {
            synchronized(MulticastFileObserver.b) {
                val observer = MulticastFileObserver.c[directory]
                if (observer != null) {
                    observer.a.remove(changeMatcher)
                    if (observer.a.isEmpty()) {
                        MulticastFileObserver.c.remove(directory)
                        observer.stopWatching()
                    }
                }
            }
        }

        // One Unit is sent before any change is seen. The disposer given to awaitClose removes
        // this callback and, for the directory's last callback, stops and drops its observer.
        scope.send(Unit)
        scope.awaitClose { disposeListener.dispose() }
    }
}
