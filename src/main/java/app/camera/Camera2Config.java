/*
 * Holds camera2 capture-request options as a CameraX Config, filled through a nested builder that
 * gathers them in a mutable options bundle. fromConfig starts a builder from an existing config,
 * copying only options whose id starts with the capture-request prefix, each with its source
 * priority and value. setCaptureRequestOption adds further options, and build wraps the bundle in
 * an OptionsBundle for the result.
 */
package app.camera;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.MutableConfig;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.ReadableConfig;

import androidx.camera.camera2.impl.Camera2ImplConfigKt;

import androidx.camera.core.ExtendableBuilder;

public class Camera2Config implements ReadableConfig {
    public final Config config;
    public Camera2Config(Config config) {
        this.config = config;
    }
    @Override
    public Config getConfig() {
        return config;
    }
    public static final class Builder implements ExtendableBuilder<Camera2Config> {
        public final MutableOptionsBundle mutableConfig;
        public Builder() {
            mutableConfig = MutableOptionsBundle.create();
        }
        public static Builder fromConfig(Config baseConfig) {
            Builder builder = new Builder();
            // findOptions calls the lambda once per matching option. Because copyOption always
            // returns true the search never stops early, so every matching option is copied.
            baseConfig.findOptions(
                    "camera2.captureRequest.option.",
                    optionName -> {
                        return copyOption(builder, baseConfig, (Config.Option) optionName);
                    });
            return builder;
        }
        @Override
        public MutableConfig getMutableConfig() {
            return mutableConfig;
        }
        public static boolean copyOption(Builder dst,
                                         Config src, Config.Option option) {
            @SuppressWarnings("unchecked") // Options/values are being copied directly from Config
            Config.Option<Object> objectOpt = (Config.Option<Object>) option;
            // The priority is read from the source and reused, so an option held at
            // ALWAYS_OVERRIDE in the source keeps that priority in the builder.
            dst.getMutableConfig().insertOption(objectOpt, src.getOptionPriority(objectOpt), src.retrieveOption(objectOpt));
            // Returning true tells findOptions to continue to the next matching option.
            return true;
        }
        public Camera2Config build() {
           return new Camera2Config(OptionsBundle.from(mutableConfig));
        }
        public Builder setCaptureRequestOption(CaptureRequest.Key key, Object value) {
            Config.Option<Object> option = Camera2ImplConfigKt.createCaptureRequestOption(key);
            // Inserted without an explicit priority, unlike Camera2Builder's ALWAYS_OVERRIDE
            // insert.
            mutableConfig.insertOption(option, value);
            return this;
        }
    }
}
