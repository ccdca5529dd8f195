package app.camera;

import android.hardware.camera2.CameraCharacteristics;

import androidx.camera.core.CameraInfo;

import app.pool.Preconditions;
import cameraimpl.BmiUtil;

/**
 * Wraps a BmiUtil so that camera2 characteristics can be read from a CameraX CameraInfo.
 */
public final class Camera2Info {
    public final BmiUtil impl;
    public Camera2Info(BmiUtil impl) {
        this.impl = impl;
    }
    public static Camera2Info from(CameraInfo cameraInfo) {
        // Only a CameraInfo that is a BmiUtil is accepted, and any other type fails the argument
        // check.
        Preconditions.checkArgument(cameraInfo instanceof BmiUtil,
                "CameraInfo doesn't contain Camera2 implementation.");
        return ((BmiUtil) cameraInfo).getCamera2Info();
    }
    public Object getCharacteristic(CameraCharacteristics.Key key) {
        return impl.getCharacteristicsCompat().get(key);
    }
}
