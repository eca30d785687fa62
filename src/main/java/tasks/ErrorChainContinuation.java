/*
 * Guards a continuation for continueWithTask. A failed antecedent yields a new task failed with
 * the same error, and a cancelled one yields the shared cancelled ZERO_TASK. Only a successful
 * antecedent runs the wrapped continuation, through continueWith, whose task carries the
 * continuation's return value.
 */
package tasks;

public final class ErrorChainContinuation implements Continuation2
{
    public final Continuation2 continuation;

    public ErrorChainContinuation(Continuation2 continuation)
    {
        this.continuation = continuation;
    }

    @Override
    public final Object then(Task2 task)
    {
        boolean flag;
        synchronized (task.lock)
        {
            flag = task.getError() != null;
        }
        if (flag)
        {
            Exception exception = task.getError();
            TaskCompletionSource taskcompletionsource = new TaskCompletionSource();
            taskcompletionsource.setError(exception);
            return taskcompletionsource.task;
        }
        if (task.isCancelled())
        {
            return Task2.ZERO_TASK;
        } else
        {
            return task.continueWith(continuation);
        }
    }
}
