package app.camera;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

import androidx.camera.core.impl.Config;

import cameraconfig.Camera2Options;

import configbuilder.MutableConfigBuilder;

/**
 * Adds camera2 options to the mutable config of the builder it wraps. Each setter returns this for
 * chaining.
 */
public final class Camera2Builder {
    public MutableConfigBuilder config;
    public Camera2Builder(MutableConfigBuilder config) {
        this.config = config;
    }
    public Camera2Builder setCaptureRequestOption(CaptureRequest.Key key, Object value) {
        Config.Option option = Camera2Options.createCaptureRequestOption(key);
        // ALWAYS_OVERRIDE makes this value win over one set for the same key at any other
        // priority.
        config.getMutableConfig().insertOption(option, Config.OptionPriority.ALWAYS_OVERRIDE, value);
        return this;
    }
    public Camera2Builder setSessionCaptureCallback(CameraCaptureSession.CaptureCallback sessionCaptureCallback) {
        // The callback is inserted at the default priority, unlike the capture request options
        // above.
        config.getMutableConfig().insertOption(Camera2Options.SESSION_CAPTURE_CALLBACK_OPTION, sessionCaptureCallback);
        return this;
    }
}
