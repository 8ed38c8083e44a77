package garteto.executors

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The app's executors: the main thread, a shared background pool, and one serial executor per name. */
object TaskExecutors {
    /**
     * Bound to the main looper, so everything posted here runs on the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Keyed by name; entries are never removed, so each named thread lives on once created.
     */
    private val serial = ConcurrentHashMap<String, ExecutorService>()
    /**
     * Grows as needed and reuses idle threads, with no upper bound on thread count.
     */
    private val pool: ExecutorService = Executors.newCachedThreadPool()

    /** Runs each task on the main thread. */
    @JvmField val MAIN: Executor = Executor { mainHandler.post(it) }
    /**
     * Other names for MAIN; all are the same executor.
     */
    @JvmField val MainExecutor: Executor = MAIN
    @JvmField val mainExecutor: Executor = MAIN
    @JvmField val mainThread: Executor = MAIN
    @JvmField val main: Executor = MAIN

    /** The shared background pool. */
    @JvmField val BACKGROUND: Executor = pool
    /**
     * Other names for BACKGROUND; all are the one cached pool.
     */
    @JvmField val background: Executor = pool
    @JvmField val backgroundExecutor: Executor = pool
    @JvmField val computationExecutor: Executor = pool
    @JvmField val executor: Executor = pool

    /** One background thread named [name]: the tasks given under one name run one after another. */
    @JvmStatic
    fun named(name: String): ExecutorService = serial.getOrPut(name) {
        // The thread takes the caller's name, so it shows under that name in thread dumps.
        Executors.newSingleThreadExecutor { runnable -> Thread(runnable, name) }
    }

    /**
     * Aliases of named(): the same name gives the same executor from any of them.
     */
    @JvmStatic fun getExecutor(name: String): ExecutorService = named(name)
    @JvmStatic fun forName(name: String): ExecutorService = named(name)
    @JvmStatic fun background(name: String): ExecutorService = named(name)
    @JvmStatic fun getBackgroundExecutor(name: String): ExecutorService = named(name)

    /** The shared pool; [name] names the caller only. */
    @JvmStatic
    fun getPooledExecutor(name: String): Executor = pool

    /** A task that succeeds on the main thread after [delayMillis], unless [cancellation] is cancelled first. */
    @JvmStatic
    fun getTimedTask(delayMillis: Long, cancellation: CancellationTokenSource?): Task<Void?> {
        // With a token, cancelling it ends the task as cancelled before the delay runs out.
        val source = cancellation?.let { TaskCompletionSource<Void?>(it.token) } ?: TaskCompletionSource()
        // This callback stays posted after a cancel; trySetResult on a finished task does nothing.
        mainHandler.postDelayed({ source.trySetResult(null) }, delayMillis)
        return source.task
    }

    /**
     * Alias of getTimedTask.
     */
    @JvmStatic
    fun delayedTask(delayMillis: Long, cancellation: CancellationTokenSource?): Task<Void?> =
        getTimedTask(delayMillis, cancellation)
}
