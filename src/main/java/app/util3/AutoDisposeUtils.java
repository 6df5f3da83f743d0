package app.util3;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDisposeConverter;

import lifecycle.LifecycleBindings;

/**
 * Converter for {@code .as(...)} that disposes a stream when the owner's lifecycle ends.
 */
public final class AutoDisposeUtils {

    private AutoDisposeUtils() {
    }

    public static <T> AutoDisposeConverter<T> of(LifecycleOwner owner) {
        return LifecycleBindings.bind(owner);
    }
}
