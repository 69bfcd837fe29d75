/*
 * Runs an IsolationBlock in its own coroutine scope, with a level-ranked lock that lets a newer
 * job take over the runner. A job that takes over cancels the previous owner with a
 * RunnerCancellationException tagged with this runner, and run swallows only exceptions carrying
 * this runner, so a superseded run ends quietly.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex

class IsolatedRunner {
    class RunnerLock(val runner: IsolatedRunner) {
        val mutex = Mutex()
        var owner: Job? = null
        var ownerLevel = 0

        // Takes over from the current owner unless it is still active with a higher level
        suspend fun acquire(level: Int, job: Job) : Boolean {
            mutex.lock()
            return try {
                if (owner == null || !owner!!.isActive || ownerLevel < level || ownerLevel == level) {
                    owner?.cancel(RunnerCancellationException(runner))
                    // The old owner is joined while the mutex is still held, so competing acquire
                    // or release calls wait until it has fully stopped.
                    owner?.join()
                    owner = job
                    ownerLevel = level
                    true
                } else false
            } finally {
                mutex.unlock()
            }
        }

        suspend fun release(job: Job) {
            mutex.lock()
            try {
                if (job == owner) owner = null
            } finally {
                mutex.unlock()
            }
        }
    }

    class RunnerCancellationException(val runner: IsolatedRunner) : CancellationException("Cancelled isolated runner")
    val lock = RunnerLock(this)

    suspend fun run(block: IsolationBlock) {
        try {
            coroutineScope {
                block.runBody(this@IsolatedRunner, 0)
            }
        } catch (ex: RunnerCancellationException) {
            if (ex.runner != this) {
                throw ex
            }
        }
    }
}
