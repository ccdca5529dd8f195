/*
 * Provides a Glide Transformation that returns the given resource unchanged, shared through a
 * single static instance.
 */
package image.decode;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

/**
 * A transformation that returns the passed in resource unchanged.
 */
public final class IdentityTransformation implements Transformation {
    public static final Transformation INSTANCE = new IdentityTransformation();

    @SuppressWarnings({"unchecked", "deprecation"})
    public static IdentityTransformation getInstance() {
        // The cast always succeeds because INSTANCE is constructed as an IdentityTransformation.
        return (IdentityTransformation) INSTANCE;
    }

    /**
     * Nothing is added to the digest, so applying this transformation leaves the disk cache key
     * unchanged.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Do nothing.
    }

    @NonNull
    @Override
    public Resource transform(@NonNull Context context, @NonNull Resource resource, int outWidth, int outHeight) {
        // The requested width and height are ignored, and the same resource object is returned.
        return resource;
    }
}
