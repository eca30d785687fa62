/*
 * Closeable database handle exposing its name, statement opening and write-ahead logging.
 */
package app.storage2;

import java.io.Closeable;

public interface SqliteDatabase extends Closeable {
    String getDatabaseName();

    SqliteResource openStatement();

    void setWriteAheadLoggingEnabled(boolean enabled);
}
