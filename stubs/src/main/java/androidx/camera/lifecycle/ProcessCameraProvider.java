// Stand-in for CameraX (androidx.camera 1.0.1, which zxing-lite 2.1.1 calls; not served here, and no camera runs
// under Robolectric): only the members zxing-lite calls.
// Binding gives the one camera: it has a torch and a zoom from 1x to 4x, and its image analysis sees the picture the run
// shows it (show): one frame when bound, and one each time a new picture is shown.
package androidx.camera.lifecycle;

import android.graphics.Bitmap;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.UseCase;
import androidx.camera.core.ZoomState;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();
    private static final float MIN_ZOOM = 1f;
    private static final float MAX_ZOOM = 4f;
    private static Bitmap picture;
    private ImageAnalysis analysis;

    public static ListenableFuture<ProcessCameraProvider> getInstance(android.content.Context context) {
        return Futures.immediateFuture(INSTANCE);
    }

    /** What the camera sees from now on (null: nothing). */
    public static synchronized void show(Bitmap bitmap) {
        picture = bitmap;
        INSTANCE.capture();
    }

    public synchronized Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        for (UseCase useCase : useCases) {
            if (useCase instanceof ImageAnalysis) {
                analysis = (ImageAnalysis) useCase;
            }
        }
        capture();
        return new BoundCamera();
    }

    public synchronized void unbindAll() {
        analysis = null;
    }

    private void capture() {
        if (analysis != null && picture != null) {
            analysis.capture(picture);
        }
    }

    private static final class BoundCamera implements Camera, CameraControl, CameraInfo {
        private final MutableLiveData<Integer> torch = new MutableLiveData<>(0);
        private final MutableLiveData<ZoomState> zoom = new MutableLiveData<>(zoomState(MIN_ZOOM));

        @Override
        public CameraControl getCameraControl() {
            return this;
        }

        @Override
        public CameraInfo getCameraInfo() {
            return this;
        }

        @Override
        public ListenableFuture<Void> enableTorch(boolean on) {
            torch.setValue(on ? 1 : 0);
            return Futures.immediateVoidFuture();
        }

        @Override
        public ListenableFuture<Void> setZoomRatio(float ratio) {
            zoom.setValue(zoomState(ratio));
            return Futures.immediateVoidFuture();
        }

        @Override
        public ListenableFuture<Void> setLinearZoom(float linearZoom) {
            return setZoomRatio(MIN_ZOOM + linearZoom * (MAX_ZOOM - MIN_ZOOM));
        }

        @Override
        public ListenableFuture<Void> startFocusAndMetering(FocusMeteringAction action) {
            return Futures.immediateVoidFuture();
        }

        @Override
        public LiveData<ZoomState> getZoomState() {
            return zoom;
        }

        @Override
        public LiveData<Integer> getTorchState() {
            return torch;
        }

        @Override
        public boolean hasFlashUnit() {
            return true;
        }

        private static ZoomState zoomState(float ratio) {
            return new ZoomState() {
                @Override
                public float getZoomRatio() {
                    return ratio;
                }

                @Override
                public float getMaxZoomRatio() {
                    return MAX_ZOOM;
                }

                @Override
                public float getMinZoomRatio() {
                    return MIN_ZOOM;
                }

                @Override
                public float getLinearZoom() {
                    return (ratio - MIN_ZOOM) / (MAX_ZOOM - MIN_ZOOM);
                }
            };
        }
    }
}
