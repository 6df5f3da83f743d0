package lifecycle;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * Ties a stream to the owner's lifecycle: it is disposed on the matching down event.
 */
public final class LifecycleBindings {

    public static <T> AutoDisposeConverter<T> bind(LifecycleOwner owner) {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner));
    }
}
