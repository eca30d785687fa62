/*
 * Wraps a Runnable as a Callable: call runs the task, then returns the stored result in mode 1 or
 * null in mode 0, where the stored object is the HandlerScheduler given to that constructor.
 */
package app.exec;

import java.util.concurrent.Callable;

public final class RunnableCallable implements Callable {
    public final int mode;
    public final Runnable task;
    // Mode 1: the value returned by call(); mode 0: the owning scheduler.
    public final Object result;

    public RunnableCallable(Runnable task, Object result) {
        this.mode = 1;
        this.task = task;
        this.result = result;
    }

    @Override
    public final Object call() {
        switch (mode) {
            case 0:
                task.run();
                return null;
            default:
                task.run();
                return result;
        }
    }

    @Override
    public final String toString() {
        // Only mode 1 prints task and result; mode 0 falls back to Object's class-and-hash form.
        switch (mode) {
            case 1:
                StringBuilder sb2 = new StringBuilder("Callable(task: ");
                sb2.append(this.task);
                sb2.append(", result: ");
                sb2.append(result);
                sb2.append(")");
                return sb2.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Arguments come scheduler first, unlike the mode-1 constructor.
     */
    public RunnableCallable(HandlerScheduler scheduler, Runnable task) {
        this.mode = 0;
        this.result = scheduler;
        this.task = task;
    }
}
