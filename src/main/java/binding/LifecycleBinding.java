package binding;

import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.ObservableConverter;

/**
 * Binds an Observable to a lifecycle: {@code observable.as(binding)} gives a proxy whose
 * subscription is disposed when the lifecycle ends.
 */
public interface LifecycleBinding<T> extends ObservableConverter<T, ObservableSubscribeProxy<T>> {
}
