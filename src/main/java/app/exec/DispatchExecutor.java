/*
 * Executor whose behaviour depends on mode and on what target holds: a single-thread
 * ExecutorService (0), a Handler (1), a Handler reached through a g_2 listener (2), a per-thread
 * nesting counter (3), or a ThreadFactory that starts a new thread per task (4). The Handler,
 * listener and thread-factory constructors set modes 1, 2 and 4; the int constructor keeps the
 * given mode, using a ThreadLocal for 3 and a single-thread ExecutorService for any other value;
 * the no-argument constructor selects 3.
 */
package app.exec;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;

import tasks.TaskExecutors;

import threads.ExecutorThreadFactory;

import workers.WorkerThreadFactory;

public final class DispatchExecutor implements Executor {
    public static volatile DispatchExecutor instance;

    public int mode;
    public final Object target;

    public DispatchExecutor() {
        this(3);
    }

    /**
     * Undoes one increment made by mode 3 of execute and must follow one: reaching zero removes
     * the thread's entry so idle threads keep no value, and a call with no entry stores -1.
     */
    public final void decrementDepth() {
        int i;
        Integer num = (Integer) ((ThreadLocal) this.target).get();
        if (num == null) {
            i = 0;
        } else {
            i = num.intValue();
        }
        int depth = i - 1;
        if (depth == 0) {
            ((ThreadLocal) this.target).remove();
        } else {
            ((ThreadLocal) this.target).set(depth);
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        int i;
        switch (mode) {
            case 0:
                ((ExecutorService) this.target).execute(runnable);
                return;
            case 1:
                // Dereferences runnable so a null fails with NullPointerException before anything
                // is posted.
                runnable.getClass();
                if (((Handler) this.target).post(runnable)) {
                    return;
                }
                // Handler.post returns false when its looper is quitting; that becomes a rejection
                // instead of a dropped task.
                throw new RejectedExecutionException(this.target + " is shutting down");
            case 2:
                ((Handler) ((androidx.appcompat.app.g_2) this.target).c).post(runnable);
                return;
            case 3:
                // Runs inline until the nesting depth on this thread exceeds 15, then hands off.
                Integer num = (Integer) ((ThreadLocal) this.target).get();
                if (num == null) {
                    i = 0;
                } else {
                    i = num.intValue();
                }
                // Example: a task that re-submits itself from inside run() executes inline for
                // nesting levels 1 through 15; the 16th nested call goes to TaskExecutors'
                // executor, so the stack stops growing.
                int depth = i + 1;
                ((ThreadLocal) this.target).set(depth);
                try {
                    if (depth <= 15) {
                        runnable.run();
                    } else {
                        TaskExecutors.INSTANCE.executor.execute(runnable);
                    }
                    return;
                } finally {
                    // Restores the count even when the task throws, so a failure doesn't push
                    // later calls on this thread toward the hand-off.
                    decrementDepth();
                }
            default:
                ((ThreadFactory) this.target).newThread(runnable).start();
                return;
        }
    }

    public DispatchExecutor(int mode) {
        this.mode = mode;
        if (mode != 3) {
            // ExecutorThreadFactory is given this instance.
            this.target = Executors.newSingleThreadExecutor(new ExecutorThreadFactory(this));
            return;
        }
        this.target = new ThreadLocal();
    }

    public DispatchExecutor(Handler mainThread) {
        this.mode = 1;
        this.target = mainThread;
    }

    public DispatchExecutor(androidx.appcompat.app.g_2 listener) {
        this.mode = 2;
        this.target = listener;
    }

    public DispatchExecutor(WorkerThreadFactory threadFactory) {
        this.mode = 4;
        this.target = threadFactory;
    }
}
