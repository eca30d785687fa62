/*
 * Closeable with no added members; SqliteDatabase.openStatement returns it.
 */
package app.storage2;

import java.io.Closeable;

public interface SqliteResource extends Closeable {
}
