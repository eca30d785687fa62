/*
 * Narrows the parent's error handling to the checked CameraAccessException. Both overrides call
 * the system CameraManager directly instead of going through super, and they turn that exception
 * into a CameraException, one through CameraException.wrap and one through the constructor.
 * Runtime exceptions are not inspected here, so they pass straight through, shutter-sound ones
 * included.
 */
package camera;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;

import app.exec.SerialExecutor;

public final class Camera2ManagerWrapper extends CameraManagerWrapper {
    @Override // camera.CameraManagerWrapper, cameracompat.CameraManagerBase
    public final CameraCharacteristics getCameraCharacteristics2(String cameraId) throws CameraException {
        try {
            return ((CameraManager) this.cameraManager).getCameraCharacteristics(cameraId);
        } catch (CameraAccessException e) {
            throw CameraException.wrap(e);
        }
    }

    @Override // camera.CameraManagerWrapper, cameracompat.CameraManagerBase
    public final void openCamera2(String cameraId, SerialExecutor serialExecutor, CameraDevice.StateCallback stateCallback) throws CameraException {
        try {
            ((CameraManager) this.cameraManager).openCamera(cameraId, serialExecutor, stateCallback);
        } catch (CameraAccessException e) {
            throw new CameraException(e);
        }
    }

    /**
     * Takes the same context and settings as the parent and adds no state of its own.
     */
    public Camera2ManagerWrapper(Context context, CameraSettings cameraSettings) {
        super(context, cameraSettings);
    }
}
