/*
 * Runs a runnable either inline on the caller's thread or by posting it to a Handler, chosen by
 * mode; the no-argument constructor selects mode 1, which posts to a new Handler on the main
 * looper.
 */
package app.exec;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import handlers.HandlerProvider;

public final class MainThreadExecutor implements Executor {
    public static volatile MainThreadExecutor instance;

    public int mode;

    public MainThreadExecutor() {
        this(1);
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (mode) {
            case 0:
                runnable.run();
                return;
            case 1:
                new Handler(Looper.getMainLooper()).post(runnable);
                return;
            case 2:
                HandlerProvider.getHandler().post(runnable);
                return;
            // Mode 0 and any value other than 1 or 2 run the runnable synchronously before execute
            // returns.
            default:
                runnable.run();
                return;
        }
    }

    public MainThreadExecutor(int mode) {
        this.mode = mode;
    }
}
