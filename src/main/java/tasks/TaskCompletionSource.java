/*
 * Lets producers complete the Task2 it creates and owns. setResult and setError each settle the
 * task once and throw IllegalStateException if it was already settled in any way, including by
 * cancellation.
 */
package tasks;

import java.util.concurrent.ExecutorService;

public class TaskCompletionSource
{
    public final int kind;
    public final Task2 task;

    public TaskCompletionSource()
    {
        kind = 0;
        task = new Task2();
    }

    public final void setError(Exception exception)
    {
        // Unlike setResult, the error path writes the task's fields itself under the task's lock,
        // then wakes waiters and runs the pending continuations, the same steps trySetResult takes
        // for a result.
        Task2 task2 = task;
        synchronized (task2.lock)
        {
            if (!task2.completed)
            {
                task2.completed = true;
                task2.error = exception;
                task2.lock.notifyAll();
                task2.runContinuations();
                return;
            }
        }
        throw new IllegalStateException("Cannot set the error on a completed task.");
    }

    public final void setResult(Object obj)
    {
        if (!task.trySetResult(obj))
        {
            throw new IllegalStateException("Cannot set the result of a completed task.");
        }
    }

    @Override
    public final void finalize()
        throws Throwable
    {
        switch (kind)
        {
            case 1:
                try
                {
                    if (task != null)
                    {
                        ExecutorService executorservice = Task2.EXECUTOR;
                    }
                }
                finally
                {
                    super.finalize();
                }
                return;
            default:
                super.finalize();
                return;
        }
    }

}
