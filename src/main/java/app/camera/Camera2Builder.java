/*
 * Stores camera2 settings in the mutable config of a wrapped CameraX builder: capture-request
 * options keyed by CaptureRequest.Key, and a session capture callback. Each setter returns this,
 * so calls can be chained.
 */
package app.camera;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

import androidx.camera.core.impl.Config;

import androidx.camera.camera2.impl.Camera2ImplConfig;
import androidx.camera.camera2.impl.Camera2ImplConfigKt;

import androidx.camera.core.ExtendableBuilder;

public final class Camera2Builder {
    public ExtendableBuilder<?> config;
    public Camera2Builder(ExtendableBuilder<?> config) {
        this.config = config;
    }
    public Camera2Builder setCaptureRequestOption(CaptureRequest.Key key, Object value) {
        Config.Option option = Camera2ImplConfigKt.createCaptureRequestOption(key);
        // The key is first wrapped into a config option. The value is then stored at
        // ALWAYS_OVERRIDE priority, so it takes precedence over the same option held at a lower
        // priority.
        config.getMutableConfig().insertOption(option, Config.OptionPriority.ALWAYS_OVERRIDE, value);
        return this;
    }
    public Camera2Builder setSessionCaptureCallback(CameraCaptureSession.CaptureCallback sessionCaptureCallback) {
        // Unlike the option setter above, this uses the insert form that takes no explicit
        // priority.
        config.getMutableConfig().insertOption(Camera2ImplConfig.SESSION_CAPTURE_CALLBACK_OPTION, sessionCaptureCallback);
        return this;
    }
}
