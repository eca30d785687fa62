package compat;

/**
 * The expanded form of a text notification: its long text.
 */
public final class NotificationStyle {
    public CharSequence bigText;
}
