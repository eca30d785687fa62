// Stand-in for CameraX (androidx.camera 1.0.1, which zxing-lite 2.1.1 calls; not served here, and no camera runs
// under Robolectric): only the members zxing-lite calls.
package androidx.camera.core;

import java.nio.ByteBuffer;

public interface ImageProxy extends AutoCloseable {
    @Override
    void close();

    int getFormat();

    int getWidth();

    int getHeight();

    PlaneProxy[] getPlanes();

    interface PlaneProxy {
        ByteBuffer getBuffer();
    }
}
