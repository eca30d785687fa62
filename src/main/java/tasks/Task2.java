/*
 * Holds one asynchronous outcome, which is a result, an error or a cancellation, set once under
 * lock by whichever completion call comes first. Continuations added before completion wait in a
 * list and run through runContinuations; those added after completion are scheduled at once on
 * UI_EXECUTOR. Producers complete tasks through TaskCompletionSource, and continueWith and
 * continueWithTask each return a fresh task that settles after the continuation has run.
 */
package tasks;

import androidx.fragment.app.z_2;

import app.exec.DispatchExecutor;
import app.exec.MainThreadExecutor;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

public final class Task2 {

    public final Object lock = new Object();
    /**
     * Pending ChainContinuation entries. Set to null once they have run; by then completed is
     * true, so nothing is added to the list again.
     */
    public ArrayList continuations = new ArrayList();
    /**
     * Becomes true once, from trySetResult, trySetCancelled or TaskCompletionSource.setError;
     * later attempts leave result, error and cancelled unchanged.
     */
    public boolean completed;
    public Object result;
    public Exception error;
    public boolean cancelled;
    public static final ExecutorService EXECUTOR;
    public static final DispatchExecutor UI_EXECUTOR;
    public static final Task2 TRUE_TASK;
    public static final Task2 FALSE_TASK;
    /** An already cancelled task. */
    public static final Task2 ZERO_TASK;

    public Task2()
    {
    }

    /** Creates a cancelled task; the argument only selects this constructor. */
    public Task2(int marker)
    {
        trySetCancelled();
    }

    /**
     * Creates a task already completed with the given value, which is how TRUE_TASK and FALSE_TASK
     * are built.
     */
    public Task2(Boolean value)
    {
        trySetResult(value);
    }

    public final Task2 continueWith(Continuation2 continuation)
    {
        DispatchExecutor executor = UI_EXECUTOR;
        TaskCompletionSource taskcompletionsource = new TaskCompletionSource();
        boolean flag;
        // The completion check and the add happen under the same lock. Otherwise a completion
        // could run the list between the two steps, and this continuation would never be called.
        synchronized (lock)
        {
            flag = isCompleted();
            if (!flag)
            {
                ArrayList arraylist = continuations;
                arraylist.add(new ChainContinuation(taskcompletionsource, continuation, executor, 0));
            }
        }
        // The task is already complete, so the runnable is scheduled now; if the executor throws,
        // the returned task fails with the exception wrapped in z_2.
        if (flag)
        {
            try
            {
                executor.execute(new CompletionRunnable(taskcompletionsource, continuation, this, 0));
            }
            catch (Exception exception)
            {
                taskcompletionsource.setError(new z_2(exception));
            }
        }
        return taskcompletionsource.task;
    }

    public final Exception getError()
    {
        Object obj = lock;
        synchronized (obj)
        {
            Exception exception = error;
            return exception;
        }
    }

    public final Object getResult()
    {
        Object obj = lock;
        synchronized (obj)
        {
            Object value = result;
            return value;
        }
    }

    public final boolean isCancelled()
    {
        Object obj = lock;
        synchronized (obj)
        {
            boolean flag = cancelled;
            return flag;
        }
    }

    public final boolean isCompleted()
    {
        Object obj = lock;
        synchronized (obj)
        {
            boolean flag = completed;
            return flag;
        }
    }

    public final boolean isFaulted()
    {
        boolean flag = false;
        Object obj = lock;
        synchronized (obj)
        {
            if (getError() != null)
            {
                flag = true;
            }
            return flag;
        }
    }

    public final Task2 continueWithTask(Continuation2 continuation)
    {
        DispatchExecutor executor = UI_EXECUTOR;
        boolean flag;
        // The wrapper runs the continuation only when the antecedent succeeded. Kind 1 makes the
        // returned task follow the task that the wrapper gives back, so after a success it gets
        // the continuation's return value.
        ErrorChainContinuation errorchaincontinuation = new ErrorChainContinuation(continuation);
        TaskCompletionSource taskcompletionsource = new TaskCompletionSource();
        synchronized (lock)
        {
            flag = isCompleted();
            if (!flag)
            {
                ArrayList arraylist = continuations;
                arraylist.add(new ChainContinuation(taskcompletionsource, errorchaincontinuation, executor, 1));
            }
        }
        if (flag)
        {
            try
            {
                executor.execute(new CompletionRunnable(taskcompletionsource, errorchaincontinuation, this, 1));
            }
            catch (Exception exception)
            {
                taskcompletionsource.setError(new z_2(exception));
            }
        }
        return taskcompletionsource.task;
    }

    public final void runContinuations()
    {
        synchronized (lock)
        {
            // Each entry is a ChainContinuation that hands its work to an executor, and the loop
            // runs while the lock is held.
            for (Continuation2 continuation : (ArrayList<Continuation2>) continuations)
            {
                try
                {
                    continuation.then(this);
                }
                catch (RuntimeException exception)
                {
                    throw exception;
                }
                catch (Exception exception)
                {
                    // Checked exceptions are wrapped in a RuntimeException; any throw leaves the
                    // loop before the list is cleared.
                    throw new RuntimeException(exception);
                }
            }
            continuations = null;
        }
    }

    public final boolean trySetCancelled()
    {
        synchronized (lock)
        {
            if (!completed)
            {
                completed = true;
                cancelled = true;
                lock.notifyAll();
                runContinuations();
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false and changes nothing if the task already completed in any way.
     */
    public final boolean trySetResult(Object obj)
    {
        synchronized (lock)
        {
            if (!completed)
            {
                completed = true;
                result = obj;
                lock.notifyAll();
                runContinuations();
                return true;
            }
        }
        return false;
    }

    static 
    {
        // Reading TaskExecutors.INSTANCE creates its thread pools if they do not exist yet.
        EXECUTOR = TaskExecutors.INSTANCE.executor;
        UI_EXECUTOR = TaskExecutors.INSTANCE.serialExecutor;
        MainThreadExecutor cache = TaskDefaults.INSTANCE.cache;
        new Task2(null);
        // These shared tasks are already completed with their Boolean results, and ZERO_TASK is
        // already cancelled.
        TRUE_TASK = new Task2(Boolean.TRUE);
        FALSE_TASK = new Task2(Boolean.FALSE);
        ZERO_TASK = new Task2(0);
    }
}
