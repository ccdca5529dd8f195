package image.decode;

import androidx.annotation.NonNull;

import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.load.engine.Resource;

/**
 * Wraps one non-null object. Its size is always 1 and, by default, recycle does nothing.
 */
public abstract class SimpleResource implements Resource {
    /**
     * The resource we are wrapping.
     */
    public final Object data;

    /**
     * Constructor.
     *
     * @param data The data to wrap.
     */
    public SimpleResource(@NonNull Object data) {
        // A null argument fails here, at construction, rather than later in get.
        this.data = Preconditions.checkNotNull(data);
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public final Object get() {
        return data;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Class getResourceClass() {
        return (Class) data.getClass();
    }

    @Override
    public final int getSize() {
        // A fixed size of 1, whatever the wrapped object holds.
        return 1;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void recycle() {
        // Do nothing as by default there is no required cleanup.
    }
}
