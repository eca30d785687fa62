/*
 * Runs a continuation against its completed antecedent task and settles a TaskCompletionSource
 * from what happens, so the task returned by continueWith or continueWithTask completes.
 */
package tasks;

import java.util.concurrent.CancellationException;

/**
 * Kind 0 completes the source with the continuation's result; kind 1 expects the continuation
 * to return a task and forwards that task's outcome.
 */
public final class CompletionRunnable implements Runnable
{
    public final int kind;
    public final TaskCompletionSource completionSource;
    public final Continuation2 continuation;
    public final Task2 task;

    public CompletionRunnable(TaskCompletionSource completionSource, Continuation2 continuation, Task2 task, int kind)
    {
        this.completionSource = completionSource;
        this.continuation = continuation;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void run()
    {
        int mode = kind;
        Task2 antecedent = task;
        Continuation2 next = continuation;
        TaskCompletionSource source = completionSource;
        switch (mode)
        {
        case 0:
            try
            {
                source.setResult(next.then(antecedent));
            }
            catch (CancellationException cancellationException)
            {
                // A CancellationException cancels the source instead of failing it; if the source
                // is already complete, run throws IllegalStateException.
                if (!source.task.trySetCancelled())
                {
                    throw new IllegalStateException("Cannot cancel a completed task.");
                }
            }
            catch (Exception exception)
            {
                source.setError(exception);
                return;
            }
            return;

        default:
            try
            {
                // A return value that is not a Task2 raises ClassCastException here, and the
                // generic catch turns it into the source's error.
                Task2 chained = (Task2)next.then(antecedent);
                if (chained == null)
                {
                    // A null task completes the source at once with a null result.
                    source.setResult(null);
                } else
                {
                    // Otherwise the source stays pending until the returned task finishes, when
                    // TaskForwarder copies its cancellation, error or result onto it.
                    chained.continueWith(new TaskForwarder(this));
                    return;
                }
            }
            catch (CancellationException cancellationException)
            {
                if (!source.task.trySetCancelled())
                {
                    throw new IllegalStateException("Cannot cancel a completed task.");
                }
            }
            catch (Exception exception)
            {
                source.setError(exception);
            }
            break;
        }
    }
}
