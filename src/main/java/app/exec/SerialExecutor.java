/*
 * Queues runnables and drains them through one shared runner that is submitted to a delegate
 * executor. The queue's lock guards the queue, state and runSequence, and state decides whether
 * execute submits the runner or only enqueues.
 */
package app.exec;

import androidx.appcompat.widget.j_2;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

import runnables.DispatchRunnable;

public final class SerialExecutor implements Executor {
    public final Executor delegate;
    public final ArrayDeque queue = new ArrayDeque();
    public final DispatchRunnable runner = new DispatchRunnable(this, 2);
    public int state = 1;
    public long runSequence = 0;

    public SerialExecutor(Executor executor) {
        if (executor == null) {
            throw new NullPointerException("executor");
        }
        this.delegate = executor;
    }

    @Override
    public final void execute(Runnable runnable) {
        if (runnable == null) {
            throw new NullPointerException("runnable");
        }
        long sequence;
        j_2 queuedTask;
        synchronized (this.queue) {
            int i = this.state;
            // In states 3 and 4 the raw runnable is only enqueued and nothing is submitted,
            // leaving it to a runner submitted earlier; in other states it is wrapped in a j_2 and
            // the runner is submitted.
            if (i == 4 || i == 3) {
                this.queue.add(runnable);
                return;
            }
            // Snapshot of the counter so the update after submission can tell whether the state
            // moved meanwhile.
            sequence = this.runSequence;
            queuedTask = new j_2(this, runnable, 5);
            this.queue.add(queuedTask);
            this.state = 2;
        }
        try {
            this.delegate.execute(this.runner);
        } catch (RuntimeException | Error th2) {
            synchronized (this.queue) {
                int i2 = this.state;
                // Only a wrapper still in the queue while the state is 1 or 2 can be taken back.
                boolean removed = (i2 == 1 || i2 == 2) && this.queue.removeLastOccurrence(queuedTask);
                // A rejection is only swallowed when the queued task could not be taken back.
                if (!(th2 instanceof RejectedExecutionException) || removed) {
                    throw th2;
                }
            }
            return;
        }
        if (this.state != 2) {
            return;
        }
        // State goes from 2 to 3 only if neither the counter nor the state changed since
        // submission; otherwise the newer state stays.
        synchronized (this.queue) {
            if (this.runSequence == sequence && this.state == 2) {
                this.state = 3;
            }
        }
    }
}
