/*
 * Derives thread pool sizes from the processor count and keeps one shared MainThreadExecutor; for
 * example, 4 processors give a core size of 5 and a maximum of 9.
 */
package tasks;

import app.exec.MainThreadExecutor;

public final class TaskDefaults {
    public static final TaskDefaults INSTANCE = new TaskDefaults();

    public static final int CORE_POOL_SIZE;
    public static final int MAX_POOL_SIZE;

    public final MainThreadExecutor cache = new MainThreadExecutor();

    static {
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        CORE_POOL_SIZE = availableProcessors + 1;
        MAX_POOL_SIZE = availableProcessors * 2 + 1;
    }
}
