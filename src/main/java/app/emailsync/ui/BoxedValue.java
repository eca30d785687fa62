/*
 * Wraps one object, fixed at construction, as an EmailConfigListener.
 */
package app.emailsync.ui;

public final class BoxedValue implements EmailConfigListener {
    public final Object value;

    public BoxedValue(Object obj) {
        this.value = obj;
    }
}
