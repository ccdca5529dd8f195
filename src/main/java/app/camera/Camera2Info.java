package app.camera;

import android.hardware.camera2.CameraCharacteristics;

import androidx.camera.core.CameraInfo;

import androidx.core.util.Preconditions;
import androidx.camera.camera2.adapter.CameraInfoAdapter;

/**
 * Wraps a CameraInfoAdapter so that camera2 characteristics can be read from a CameraX CameraInfo.
 */
public final class Camera2Info {
    public final CameraInfoAdapter impl;
    public Camera2Info(CameraInfoAdapter impl) {
        this.impl = impl;
    }
    public static Camera2Info from(CameraInfo cameraInfo) {
        // Only a CameraInfo that is a CameraInfoAdapter is accepted, and any other type fails the argument
        // check.
        Preconditions.checkArgument(cameraInfo instanceof CameraInfoAdapter,
                "CameraInfo doesn't contain Camera2 implementation.");
        return new Camera2Info((CameraInfoAdapter) cameraInfo);
    }
    public Object getCharacteristic(CameraCharacteristics.Key key) {
        return impl.getCameraCharacteristics().get(key);
    }
}
