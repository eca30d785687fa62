/*
 * Waits in a Task2's pending list and runs when that task completes, scheduling a
 * CompletionRunnable on its executor that then settles the shared TaskCompletionSource. Kind 0 is
 * registered by continueWith and kind 1 by continueWithTask. The return value is always null,
 * because the outcome travels through the completion source.
 */
package tasks;

import androidx.fragment.app.z_2;

import java.util.concurrent.Executor;

/**
 * Schedules a {@link CompletionRunnable} of the same kind once the observed task completes.
 */
public final class ChainContinuation implements Continuation2
{
    public final int kind;
    public final TaskCompletionSource completionSource;
    public final Continuation2 continuation;
    public final Executor executor;

    public ChainContinuation(TaskCompletionSource completionSource, Continuation2 continuation, Executor executor, int kind)
    {
        this.completionSource = completionSource;
        this.continuation = continuation;
        this.executor = executor;
        this.kind = kind;
    }

    @Override
    public final Object then(Task2 task)
    {
        TaskCompletionSource source = completionSource;
        Continuation2 next = continuation;
        Executor target = executor;
        int mode = kind;
        // Both outer branches behave the same: mode 0 schedules a kind-0 runnable and any other
        // mode a kind-1 one. For example, mode 1 falls to the outer default, then the inner
        // default, and schedules kind 1.
        switch (mode)
        {
            case 0:
                switch (mode)
                {
                    case 0:
                        try
                        {
                            target.execute(new CompletionRunnable(source, next, task, 0));
                        }
                        catch (Exception exception)
                        {
                            // If the executor throws, the exception wrapped in z_2 fails the
                            // source so the chained task still completes; setError itself throws
                            // if the source was already completed.
                            source.setError(new z_2(exception));
                        }
                        break;
                    default:
                        try
                        {
                            target.execute(new CompletionRunnable(source, next, task, 1));
                        }
                        catch (Exception exception)
                        {
                            source.setError(new z_2(exception));
                        }
                }
                return null;
            default:
                switch (mode)
                {
                    case 0:
                        try
                        {
                            target.execute(new CompletionRunnable(source, next, task, 0));
                        }
                        catch (Exception exception)
                        {
                            source.setError(new z_2(exception));
                        }
                        break;
                    default:
                        try
                        {
                            target.execute(new CompletionRunnable(source, next, task, 1));
                        }
                        catch (Exception exception)
                        {
                            source.setError(new z_2(exception));
                        }
                }
                break;
        }
        return null;
    }
}
