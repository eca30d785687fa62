package app.emailsync.ui;

/**
 * The mailbox list's listener: ClickDispatcher kind 16 reads the activity from it (a BoxedValue) to confirm a stop.
 */
public interface EmailConfigListener {
}
