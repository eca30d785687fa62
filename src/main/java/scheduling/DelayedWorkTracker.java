/*
 * Keeps a WorkScheduler, a second object and an untyped map, all set in the constructor.
 */
package scheduling;

import androidx.work.Logger;

import java.util.HashMap;

/**
 * Keeps the scheduler and the pending delayed work together.
 */
public final class DelayedWorkTracker {
    /**
     * Logger.tagWithPrefix adds the WorkManager log prefix to the class name.
     */
    public static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");

    public final WorkScheduler scheduler;
    public final androidx.dynamicanimation.animation.a clock;

    /**
     * A raw HashMap that starts empty; nothing here adds entries to it.
     */
    public final HashMap pendingTasks;

    public DelayedWorkTracker(WorkScheduler scheduler, androidx.dynamicanimation.animation.a clock) {
        this.scheduler = scheduler;
        this.clock = clock;
        this.pendingTasks = new HashMap<>();
    }
}
