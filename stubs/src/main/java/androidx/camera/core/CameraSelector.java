// Stand-in for CameraX (androidx.camera 1.0.1, which zxing-lite 2.1.1 calls; not served here, and no camera runs
// under Robolectric): only the members zxing-lite calls.
package androidx.camera.core;

public final class CameraSelector {
    public static final class Builder {
        public CameraSelector build() {
            return new CameraSelector();
        }
    }
}
