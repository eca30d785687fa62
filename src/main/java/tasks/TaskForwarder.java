/*
 * Attached by a kind-1 CompletionRunnable to the task its continuation returned, it copies that
 * task's outcome onto the runnable's completion source, checking cancellation first, then an
 * error, then the result. It always returns null, and cancelling a source that is already complete
 * throws IllegalStateException.
 */
package tasks;

public final class TaskForwarder implements Continuation2
{
    public final CompletionRunnable runnable;

    public TaskForwarder(CompletionRunnable completionrunnable)
    {
        runnable = completionrunnable;
    }

    @Override
    public final Object then(Task2 task)
    {
        CompletionRunnable completionrunnable = runnable;
        boolean flag;
        synchronized (task.lock)
        {
            flag = task.cancelled;
        }
        if (flag)
        {
            if (!completionrunnable.completionSource.task.trySetCancelled())
            {
                throw new IllegalStateException("Cannot cancel a completed task.");
            }
        } else
        if (task.isFaulted())
        {
            completionrunnable.completionSource.setError(task.getError());
        } else
        {
            completionrunnable.completionSource.setResult(task.getResult());
        }
        return null;
    }
}
