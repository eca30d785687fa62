// Stand-in for CameraX (androidx.camera 1.0.1, which zxing-lite 2.1.1 calls; not served here, and no camera runs
// under Robolectric): only the members zxing-lite calls.
package androidx.camera.core;

import androidx.lifecycle.LiveData;

public interface CameraInfo {
    LiveData<ZoomState> getZoomState();

    /** TorchState: 0 off, 1 on. */
    LiveData<Integer> getTorchState();

    boolean hasFlashUnit();
}
