/*
 * Decodes an ImageDecoder.Source into a Glide Resource by turning Glide decode options into
 * settings on the platform ImageDecoder. decode and handles cast the untyped source and delegate
 * to decodeImage and acceptsSource. decodeImage reads the options once and passes a header
 * listener to the subclass's decodeWithListener, which performs the actual decode. When the header
 * is read, the listener sets the allocator, memory policy, target size and color space from those
 * options and from the image's own size and color space.
 */
package image.decode;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.HardwareConfigState;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.PreferredColorSpace;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.Downsampler;

import java.io.IOException;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

/**
 * A decoder use to decode image.
 */
public abstract class ImageDecoderBase implements ResourceDecoder {
    /**
     * Shared hardware-bitmap state, queried on each decode to decide whether hardware memory may
     * be used.
     */
    public final HardwareConfigState hardwareConfig = HardwareConfigState.getInstance();

    @Override
    public Resource decode(
            Object source, int width, int height, Options options
    ) throws IOException {
        // The source must be an ImageDecoder.Source; any other type throws ClassCastException.
        return decodeImage((ImageDecoder.Source) source, width, height, options);
    }

    @Override
    public boolean handles(Object source, Options options) {
        // Always true, because acceptsSource accepts every source.
        return acceptsSource((ImageDecoder.Source) source, options);
    }

    public final Resource decodeImage(
            ImageDecoder.Source source, int requestedWidth, int requestedHeight, Options options
    ) throws IOException {
        final DecodeFormat decodeFormat =
                (DecodeFormat) options.get(Downsampler.DECODE_FORMAT);
        // Read without a null check: the options must carry a downsample strategy, because
        // getScaleFactor is called on it later.
        final DownsampleStrategy downsampleStrategy = (DownsampleStrategy) options.get(DownsampleStrategy.OPTION);
        final Option allowHardwareOption =
                Downsampler.ALLOW_HARDWARE_CONFIG;
        // A missing option counts as false, so hardware allocation is considered only when it is
        // explicitly allowed.
        final boolean allowHardwareConfig =
                options.get(allowHardwareOption) != null && (Boolean) options.get(allowHardwareOption);
        final PreferredColorSpace preferredColorSpace =
                (PreferredColorSpace) options.get(Downsampler.PREFERRED_COLOR_SPACE);
        // The listener captures the option values read above and applies them only once the
        // subclass's decode reaches the image header.
        return decodeWithListener(
                source,
                requestedWidth,
                requestedHeight,
                new ImageDecoder.OnHeaderDecodedListener() {
                    @Override
                    public void onHeaderDecoded(
                            @NonNull ImageDecoder decoder,
                            @NonNull ImageDecoder.ImageInfo info,
                            @NonNull ImageDecoder.Source source) {
                        // Hardware memory is chosen only when the shared state permits it for the
                        // requested size and the option allows it. In every other case the decode
                        // uses software memory.
                        if (hardwareConfig.isHardwareConfigAllowed(
                                requestedWidth, requestedHeight, allowHardwareConfig, false)) {
                            decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
                        } else {
                            decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
                        }

                        // Only an RGB_565 request switches to the low-RAM memory policy; other
                        // formats keep the decoder's default.
                        if (decodeFormat == DecodeFormat.PREFER_RGB_565) {
                            decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
                        }

                        decoder.setOnPartialImageListener(
                                new ImageDecoder.OnPartialImageListener() {
                                    @Override
                                    public boolean onPartialImage(@NonNull ImageDecoder.DecodeException e) {
                                        // Abort decoding instead of keeping a partial image.
                                        return false;
                                    }
                                });

                        Size size = info.getSize();
                        // Integer.MIN_VALUE in either dimension means no size was requested, so
                        // the image's own width or height is used in its place.
                        int targetWidth =
                                requestedWidth == Integer.MIN_VALUE ? size.getWidth() : requestedWidth;
                        int targetHeight =
                                requestedHeight == Integer.MIN_VALUE ? size.getHeight() : requestedHeight;

                        // The scale is computed from the full image size and the target size. For
                        // example, if the strategy returns 0.25 for a 4000x3000 image, the rounded
                        // target size becomes 1000x750.
                        float strategyScale =
                                downsampleStrategy.getScaleFactor(
                                        size.getWidth(), size.getHeight(), targetWidth, targetHeight);
                        int resizeWidth = Math.round(size.getWidth() * strategyScale);
                        int resizeHeight = Math.round(size.getHeight() * strategyScale);
                        if (Log.isLoggable("ImageDecoder", Log.VERBOSE)) {
                            new StringBuilder("Resizing from [")
                                    .append(size.getWidth())
                                    .append("x")
                                    .append(size.getHeight())
                                    .append("] to [")
                                    .append(resizeWidth)
                                    .append("x")
                                    .append(resizeHeight)
                                    .append("] scaleFactor: ")
                                    .append(strategyScale);
                        }

                        // The decoder scales to this size while decoding, so no separate resize
                        // step follows.
                        decoder.setTargetSize(resizeWidth, resizeHeight);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            // Display P3 is chosen only when it was preferred and the image
                            // reports a wide-gamut color space; every other case decodes to sRGB.
                            boolean useP3 =
                                    preferredColorSpace == PreferredColorSpace.DISPLAY_P3
                                            && info.getColorSpace() != null
                                            && info.getColorSpace().isWideGamut();
                            decoder.setTargetColorSpace(
                                    ColorSpace.get(useP3 ? ColorSpace.Named.DISPLAY_P3 : ColorSpace.Named.SRGB));
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            decoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
                        }
                    }
                });
    }

    /**
     * Subclasses perform the decode itself and must pass this listener to ImageDecoder so the
     * settings above take effect. The Resource they return is what decode hands back.
     */
    public abstract Resource decodeWithListener(
            ImageDecoder.Source source,
            int requestedWidth,
            int requestedHeight,
            ImageDecoder.OnHeaderDecodedListener listener)
            throws IOException;

    /**
     * Final and unconditional, so subclasses cannot narrow the sources this decoder accepts.
     */
    public final boolean acceptsSource(ImageDecoder.Source source, Options options) {
        return true;
    }

}
