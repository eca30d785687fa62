/*
 * Adapts a one-shot callable, due at an absolute wall-clock time in milliseconds, to
 * RunnableScheduledFuture. Result and cancellation live in a CallbackFuture built from this
 * object, the handler and the callable. run() takes the completer out of the pending slot once and
 * completes it with the callable's value or exception, while every state query and get is answered
 * by that future.
 */
package app.exec;

import android.os.Handler;

import java.util.concurrent.Callable;
import java.util.concurrent.Delayed;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

import futures.CallbackFuture;
import futures.Completer;

import okio.y_2;

public final class DelayedFuture implements RunnableScheduledFuture {
    // Completer of the future; taken at most once by run().
    public final AtomicReference pending = new AtomicReference(null);
    /**
     * Absolute time on the System.currentTimeMillis clock, not a delay; getDelay subtracts the
     * current time from it.
     */
    public final long triggerTimeMillis;
    public final Callable callable;
    public final CallbackFuture future;

    public DelayedFuture(Handler handler, long triggerTimeMillis, Callable callable) {
        this.triggerTimeMillis = triggerTimeMillis;
        this.callable = callable;
        this.future = y_2.k(new androidx.appcompat.app.g_2(this, 5, handler, callable));
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        return this.future.cancel(mayInterruptIfRunning);
    }

    @Override
    public final int compareTo(Object other) {
        Delayed delayed = (Delayed) other;
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // Orders by remaining delay in milliseconds; other must be a Delayed or the cast throws
        // ClassCastException.
        return Long.compare(getDelay(timeUnit), delayed.getDelay(timeUnit));
    }

    @Override
    public final Object get() {
        // Reads go to the delegate, while cancel and isCancelled go through the CallbackFuture
        // itself.
        return this.future.delegate.get();
    }

    @Override
    public final long getDelay(TimeUnit timeUnit) {
        // Negative once overdue; for example, a trigger 1500 ms ahead gives getDelay(SECONDS) = 1,
        // because convert truncates.
        return timeUnit.convert(this.triggerTimeMillis - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    @Override
    public final boolean isCancelled() {
        return this.future.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return this.future.delegate.isDone();
    }

    @Override
    public final boolean isPeriodic() {
        return false;
    }

    @Override
    public final void run() {
        // getAndSet(null) lets only the first run() complete the future; a later or concurrent
        // run(), or one made while the slot is still empty, finds null and does nothing.
        Completer completer = (Completer) this.pending.getAndSet(null);
        if (completer != null) {
            try {
                completer.set(this.callable.call());
            } catch (Exception e) {
                completer.setException(e);
            }
        }
    }

    @Override
    public final Object get(long timeout, TimeUnit timeoutUnit) throws InterruptedException, TimeoutException {
        return this.future.delegate.get(timeout, timeoutUnit);
    }
}
