package threading;

import android.os.Handler;

/**
 * cancel handle of a runnable posted to a Handler: cancel removes it from the handler's queue;
 */
public final class HandlerCanceler implements Cancelable {

    public final Handler handler;

    public final Runnable runnable;

    public boolean canceled = false;

    public HandlerCanceler(Handler handler, Runnable runnable) {
        this.handler = handler;
        this.runnable = runnable;
    }

    public static HandlerCanceler of(Handler handler, Runnable runnable) {
        return new HandlerCanceler(handler, runnable);
    }

    @Override
    public void cancel() {
        handler.removeCallbacks(runnable);
        canceled = true;
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

}
