/*
 * Runs background work on one shared thread pool whose queue hands out the highest-priority
 * waiting task first, and lets callers hold new tasks back with pause. executeRunnable and
 * executeTask wrap work in PrioritizedTask. Before each task, the pool's beforeExecute checks
 * paused and waits on resumeCondition until resume clears the flag and signals. MainThreadTask
 * posts its start and end hooks to the main looper around work done on the pool thread.
 */
package app.util

import android.os.Handler
import android.os.Looper
import android.util.Log
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.locks.ReentrantLock

object BackgroundExecutor {
    @JvmField val instance: BackgroundExecutor = this
    /**
     * Pool threads read this in beforeExecute before they take pauseLock, so volatile makes a
     * pause visible to them at once.
     */
    @Volatile private var paused = false
    private val mainHandler = Handler(Looper.getMainLooper())
    // 自定义 ThreadFactory
    private val threadFactory = object : ThreadFactory {
        private val counter = AtomicLong()
        override fun newThread(runnable: Runnable): Thread {
            Thread("Thread name" + counter)
            return Thread(runnable)
        }
    }

    // 自定义 ThreadPoolExecutor
    private class LoggingThreadPool(
        corePoolSize: Int,
        maximumPoolSize: Int,
        keepAliveTime: Long,
        unit: TimeUnit,
        workQueue: PriorityBlockingQueue<Runnable>,
        threadFactory: ThreadFactory
    ) : ThreadPoolExecutor(
        corePoolSize,
        maximumPoolSize,
        keepAliveTime,
        unit,
        workQueue,
        threadFactory
    ) {
        override fun beforeExecute(t: Thread?, r: Runnable?) {
            super.beforeExecute(t, r)
            Log.d(TAG, "  任务开始${t?.name}")
            // Only tasks not yet started are held; a task already running finishes. Each held task
            // parks its worker thread until resume.
            if(paused) {
                Log.d(TAG, " beforeExecute 任务暂停" + t?.name)
                pauseLock.lock()
                try {
                    while (paused) {
                        resumeCondition.await()
                    }
                } finally {
                    pauseLock.unlock()
                }
            }
        }

        override fun afterExecute(r: Runnable?, t: Throwable?) {
            super.afterExecute(r, t)
            Log.d(TAG, " afterExecute 任务完成${Thread.currentThread().name}")
        }


    }
    val TAG = BackgroundExecutor::class.simpleName
    private val pauseLock = ReentrantLock()

    private val resumeCondition = pauseLock.newCondition()

    abstract class MainThreadTask<T> : Runnable {
        override fun run() {
            // Both hooks are only posted, so onBefore may still be waiting while doWork runs here.
            // The main looper keeps post order, so onBefore still runs before onAfter.
            mainHandler.post(object : Runnable{
                override fun run() {
                    onBefore()
                }

            })
            doWork()
            mainHandler.post(object : Runnable{
                override fun run() {
                    onAfter()
                }
            })
        }

        abstract fun onAfter()
        abstract fun onBefore()
        abstract fun doWork()
    }
    class PrioritizedTask(val priority: Int, val task: Runnable) : Runnable, Comparable<PrioritizedTask> {
        override fun run() {
            task.run();
        }

        /**
         * The queue takes the smallest element first, so the order is reversed: 5.compareTo(0) is
         * -1, and a priority 5 task leaves the queue before a priority 0 one.
         */
        override fun compareTo(other: PrioritizedTask): Int {
            return if (priority < other.priority) {
                1
            } else if (priority > other.priority) {
                -1
            } else {
                0
            }
        }
    }
    private val executor: ThreadPoolExecutor = run {
        // A PriorityBlockingQueue never reports full, so the pool stays at the core size (cores +
        // 1, e.g. 9 on 8 cores). New tasks start at once until that many threads exist, and only
        // later tasks are ordered by priority. 10 is only the initial capacity.
        val NUMBER_OF_CORES = Runtime.getRuntime().availableProcessors() + 1
        LoggingThreadPool (
            NUMBER_OF_CORES,
            2 * NUMBER_OF_CORES + 1,
            30, TimeUnit.SECONDS,
            PriorityBlockingQueue(10),
            threadFactory = threadFactory
        )
    }

    fun executeTask(priority: Int = 0, r :MainThreadTask<PrioritizedTask>) {
        executor.execute(PrioritizedTask(priority, r))
    }
    fun executeRunnable(priority: Int = 0, task: Runnable) {
        executor.execute(PrioritizedTask(priority, task))
    }

    @Synchronized
    fun pause() {
        paused = true
    }

    @Synchronized
    fun resume() {
        // The flag is cleared and the signal sent under pauseLock, so a worker inside the while
        // loop cannot miss the wakeup.
        pauseLock.lock()
        paused = false
        resumeCondition.signalAll()
        pauseLock.unlock()
    }

    fun shutdown() {
        executor.shutdown()
    }
    fun shutdownNow() {
        executor.shutdownNow()
    }
}
