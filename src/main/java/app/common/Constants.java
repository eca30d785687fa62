/*
 * Holds a single ConfigCallback, built once with 19 and shared through a static field.
 */
package app.common;

import app.config.ConfigCallback;

public abstract class Constants {
    public static final ConfigCallback sharedPool = new ConfigCallback(19);
}
