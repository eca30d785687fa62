/*
 * Keeps one primary and one secondary ByteBuffer in single-element arrays; close, as in
 * try-with-resources, sets both slots to null.
 */
package app.message;

import java.nio.ByteBuffer;

public final class ByteBufferHolder implements AutoCloseable {

    public final ByteBuffer[] primaryBuffers = new ByteBuffer[1];
    public final ByteBuffer[] secondaryBuffers = new ByteBuffer[1];

    @Override
    public final void close() {
        primaryBuffers[0] = null;
        secondaryBuffers[0] = null;
    }

}
