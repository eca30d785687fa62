/*
 * Wraps the base camera manager so that camera failures surface as CameraException. Availability
 * callbacks go straight to the system CameraManager held in cameraManager.
 * getCameraCharacteristics2 defers to the base, and openCamera2 calls the system manager with the
 * given serial executor. Both turn one specific runtime failure, recognised by
 * isShutterSoundError, into a CameraException, and rethrow every other runtime exception
 * unchanged.
 */
package camera;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Build;

import cameracompat.CameraManagerBase;
import app.exec.SerialExecutor;
import tasks.CameraAvailabilityCallback;

public class CameraManagerWrapper extends CameraManagerBase {
    @Override // cameracompat.CameraManagerBase
    public CameraCharacteristics getCameraCharacteristics2(String cameraId) throws CameraException {
        try {
            return super.getCameraCharacteristics2(cameraId);
        } catch (RuntimeException e) {
            if (isShutterSoundError(e)) {
                throw new CameraException(e);
            }
            throw e;
        }
    }

    @Override // cameracompat.CameraManagerBase
    public void openCamera2(String cameraId, SerialExecutor serialExecutor, CameraDevice.StateCallback stateCallback) throws CameraException {
        try {
            ((CameraManager) this.cameraManager).openCamera(cameraId, serialExecutor, stateCallback);
        } catch (CameraAccessException e) {
            throw new CameraException(e);
        } catch (IllegalArgumentException | SecurityException e) {
            throw e;
        } catch (RuntimeException e) {
            if (isShutterSoundError(e)) {
                throw new CameraException(e);
            }
            throw e;
        }
    }

    @Override // cameracompat.CameraManagerBase
    public final void registerAvailabilityCallback2(SerialExecutor serialExecutor, CameraAvailabilityCallback cameraAvailabilityCallback) {
        ((CameraManager) this.cameraManager).registerAvailabilityCallback(serialExecutor, cameraAvailabilityCallback);
    }

    @Override // cameracompat.CameraManagerBase
    public final void unregisterAvailabilityCallback2(CameraAvailabilityCallback cameraAvailabilityCallback) {
        ((CameraManager) this.cameraManager).unregisterAvailabilityCallback(cameraAvailabilityCallback);
    }

    // True for a plain RuntimeException on API 28 whose top frame is _enableShutterSound.
    public static boolean isShutterSoundError(RuntimeException runtimeException) {
        StackTraceElement[] stackTrace;
        // Returns false unless the class is RuntimeException itself and not a subclass. For
        // example, an IllegalStateException returns false even on that SDK level.
        if (Build.VERSION.SDK_INT != 28 || !runtimeException.getClass().equals(RuntimeException.class) || (stackTrace = runtimeException.getStackTrace()) == null || stackTrace.length < 0) {
            return false;
        }
        // Only the method name of the top frame is compared; the class that declares it is not
        // checked.
        return "_enableShutterSound".equals(stackTrace[0].getMethodName());
    }

    public CameraManagerWrapper(Context context, CameraSettings cameraSettings) {
        super(context, cameraSettings);
    }
}
