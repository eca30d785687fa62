package tasks;

import app.exec.DispatchExecutor;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutors {
    /**
     * An {@link ExecutorService} that can be used to execute tasks in parallel.
     */
    public final ExecutorService executor;

    /**
     * A single-threaded executor to schedule delayed tasks.
     */
    public final ScheduledExecutorService scheduledExecutor;

    public final DispatchExecutor serialExecutor;

    public TaskExecutors() {
        String property = System.getProperty("java.runtime.name");
        // The runtime name is matched case-insensitively; a missing property falls through to the
        // cached pool.
        if (property != null && property.toLowerCase(Locale.US).contains("android")) {
            // On Android use a bounded pool sized from the processor count.
            executor = new ThreadPoolExecutor(TaskDefaults.CORE_POOL_SIZE,
                    TaskDefaults.MAX_POOL_SIZE, 1L, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>());
            // Let idle core threads time out as well.
            ((ThreadPoolExecutor) executor).allowCoreThreadTimeOut(true);

        } else {
            // Outside Android, threads are created on demand with no fixed upper bound.
            executor = Executors.newCachedThreadPool();
        }

        // Delayed tasks run one at a time on this single thread.
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        serialExecutor = new DispatchExecutor();
    }

    /**
     * Built when the class loads; Task2's static initializer reads its executors.
     */
    public static final TaskExecutors INSTANCE = new TaskExecutors();
}
