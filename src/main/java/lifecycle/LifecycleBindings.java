package lifecycle;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import binding.LifecycleBinding;

public final class LifecycleBindings {

    private LifecycleBindings() {
    }

    /** Disposes the subscription at the lifecycle event that matches the one it started in. */
    public static <T> LifecycleBinding<T> bind(LifecycleOwner owner) {
        return upstream -> upstream.as(AutoDispose.<T>autoDisposable(AndroidLifecycleScopeProvider.from(owner)));
    }
}
