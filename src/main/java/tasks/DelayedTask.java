package tasks;

import analytics.AnalyticsEvents;


/**
 * Posted 500 ms after the sign-in (kind 4) or sign-up (kind 5) screen opens: logs that the screen
 * was shown.
 */
public final class DelayedTask implements Runnable {
    public final int kind;

    public DelayedTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        AnalyticsEvents.trackEvent(kind == 4 ? "login_page_show" : "register_page_show");
    }
}
