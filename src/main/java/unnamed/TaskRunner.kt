/*
 * Schedules tasks held in TaskQueue objects onto a shared thread pool, keeping each queue in one
 * of two lists: ready (future tasks waiting, none active) or running (one active task). Worker
 * threads take work through runnableItem, which moves a due task into the running state or sleeps
 * until the earliest task falls due. finishTask then hands the queue back to the ready list.
 * readyQueue wakes a sleeping worker or starts another one when queues change, and the wait and
 * notify calls require the caller to hold this runner's monitor.
 */
package unnamed

import java.util.ArrayList
import java.util.TimeZone
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.logging.Logger

class TaskRunner(val backend: Backend) {
    val logger: Logger = LOG
    /**
     * Queue ids count up from here, so the first queue made by newQueue gets 10000.
     */
    var nextQueueId = 10000
    var executingCount = 0
    var maxExecuting = 0
    val runningQueues = ArrayList<TaskQueue>()
    val readyQueues = ArrayList<TaskQueue>()
    val runnable = TaskRunnerRunnable(this, 4)
    /**
     * True while one thread sleeps inside runnableItem; other callers then return null instead of
     * also sleeping.
     */
    var waiting: Boolean = false
    /**
     * Absolute System.nanoTime value at which the sleeping thread expects to wake.
     */
    var nextWakeTime: Long = 0

    /**
     * Only the head task of each ready queue is considered, and a task is due when its
     * lastTimestamp is not after now.
     */
    val runnableItem: NamedItem?
        get() {
            val timeZone: TimeZone = Util.timeZone
            while (readyQueues.isNotEmpty()) {
                val now = System.nanoTime()
                // Set to 1 when more than one task is ready to run
                var i = 0
                var readyTask: NamedItem? = null
                var minDelay = Long.MAX_VALUE
                val iterator = readyQueues.iterator()

                while (iterator.hasNext()) {
                    val task = iterator.next().futureTasks[0]
                    // A task stamped 3,000,000 ns after now has delay 3,000,000 and only lowers
                    // minDelay; a stamp in the past clamps to 0 and makes the task due.
                    val delay = Math.max(0L, task.lastTimestamp - now)
                    if (delay > 0L) {
                        minDelay = Math.min(delay, minDelay)
                    } else if (readyTask != null) {
                        i = 1
                        break
                    } else {
                        readyTask = task
                    }
                }

                // The picked task gets lastTimestamp -1 and leaves its queue's future tasks, and
                // its queue moves from ready to running with it as the active task, so no other
                // worker takes a second task from that queue meanwhile.
                if (readyTask != null) {
                    val readyTimeZone: TimeZone = Util.timeZone
                    readyTask.lastTimestamp = -1L
                    val taskQueue: TaskQueue = readyTask.owner!!
                    taskQueue.futureTasks.remove(readyTask)
                    readyQueues.remove(taskQueue)
                    taskQueue.activeTask = readyTask
                    runningQueues.add(taskQueue)

                    // Another worker is started when a second due task was seen, or when other
                    // queues are still ready and no thread is sleeping to pick them up.
                    if (i != 0 || !waiting && readyQueues.isNotEmpty()) {
                        launchExecutor()
                    }
                    return readyTask
                } else {
                    if (waiting) {
                        // A sleeper already exists: it is woken only if this scan found a task due
                        // sooner than its planned wake, and this caller returns null.
                        if (minDelay < nextWakeTime - now) {
                            (this as Object).notify()
                        }
                        return null
                    }
                    waiting = true
                    this.nextWakeTime = now + minDelay
                    try {
                        val waitTimeZone: TimeZone = Util.timeZone

                        // The delay is split for Object.wait: 2,500,000 ns waits 2 ms plus 500,000
                        // ns.
                        if (minDelay > 0L) {
                            val nanosPerMilli: Long = 1000000
                            val millis = minDelay / nanosPerMilli
                            val nanos = minDelay - nanosPerMilli * millis
                            if (millis > 0L || minDelay > 0L) {
                                (this as Object).wait(millis, nanos.toInt())
                            }
                        }
                    } catch (ie: InterruptedException) {
                        // An interrupt cancels every queue; ready queues left with no future tasks
                        // are dropped from the ready list.
                        val interruptTimeZone: TimeZone = Util.timeZone
                        var tasks = runningQueues
                        for (i in tasks.size - 1 downTo 0) {
                            tasks[i].cancelAll()
                        }
                        tasks = readyQueues
                        for (i in tasks.size - 1 downTo 0) {
                            val taskQueue = tasks[i]
                            taskQueue.cancelAll()
                            if (taskQueue.futureTasks.isEmpty()) {
                                tasks.removeAt(i)
                            }
                        }
                    } finally {
                        // Resetting in finally lets the outer loop rescan, and lets a later caller
                        // sleep, whether the wait ended by timeout, notify or interrupt.
                        waiting = false
                    }
                }
            }
            return null
        }

    class Backend(threadFactory: NamedThreadFactory) {
        /**
         * No core threads and a hand-off queue: each execute reuses an idle thread or starts a new
         * one, and idle threads end after 60 seconds.
         */
        val executor = ThreadPoolExecutor(0, Integer.MAX_VALUE,
            60L, TimeUnit.SECONDS, SynchronousQueue(), threadFactory)
    }

    fun newQueue(): TaskQueue {
        val i: Int = synchronized(this) {
            // Incremented under the lock, so concurrent calls never get the same id.
            nextQueueId++
        }
        return TaskQueue(this, SignatureBuilder.concat(i, "Q"))
    }

    /**
     * A queue with no active task is added to the ready list once if it has future tasks and
     * removed if it has none; a queue with an active task stays where it is. Either way a sleeping
     * worker is woken, or, if none sleeps, another is launched.
     */
    fun readyQueue(ao: TaskQueue) {
        val timeZone: TimeZone = Util.timeZone
        if (ao.activeTask == null) {
            if (ao.futureTasks.isNotEmpty()) {
                val bytes = ByteArrays.EMPTY
                if (!readyQueues.contains(ao)) {
                    readyQueues.add(ao)
                }
            } else {
                readyQueues.remove(ao)
            }
        }
        if (waiting) {
            (this as Object).notify()
        } else {
            launchExecutor()
        }
    }

    fun launchExecutor() {
        val timeZone: TimeZone = Util.timeZone
        // With maxExecuting 0, a call at count 0 passes, raises the count to 1 and runs the shared
        // runnable; a later call at count 1 returns without launching.
        if (executingCount > maxExecuting) return
        executingCount++
        val taskRunnable: Runnable = runnable
        backend.executor.execute(taskRunnable)
    }

    companion object {
        @JvmField
        val LOG: Logger = Logger.getLogger(TaskRunner::class.java.name)

        @JvmField
        val DEFAULT = TaskRunner(Backend(NamedThreadFactory("${Util.libraryName} TaskRunner", true)))

        @JvmStatic
        fun finishTask(
            taskRunner: TaskRunner,
            task: NamedItem,
            delayNanos: Long,
            skipLaunch: Boolean
        ) {
            val timeZone: TimeZone = Util.timeZone

            // Only the queue's active task may finish, and any other task fails the check below;
            // the queue's cancelled flag is read and reset, and the queue leaves the running list.
            val c = task.owner!!
            if (c.activeTask === task) {
                val canceled = c.cancelled
                c.cancelled = false
                c.activeTask = null
                taskRunner.runningQueues.remove(c)
                // A delay of -1 means no repeat; otherwise the task is rescheduled unless the
                // queue was cancelled meanwhile or is cancelable.
                if (delayNanos != -1L && !canceled && !c.cancelable) {
                    c.reschedule(task, delayNanos, true)
                }
                // The queue returns to the ready list only when future tasks remain, and
                // skipLaunch lets the caller avoid starting another worker.
                if (c.futureTasks.isNotEmpty()) {
                    taskRunner.readyQueues.add(c)
                    if (!skipLaunch) {
                        taskRunner.launchExecutor()
                    }
                }
                return
            }
            Checks.fail("Check failed.")
        }
    }
}
