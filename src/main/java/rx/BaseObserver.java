package rx;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An Observer that ignores every event; subclasses override the ones they need.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
    }
}
