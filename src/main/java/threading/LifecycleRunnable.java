/*
 * Ties a task to an androidx Lifecycle through a static id-to-runnable map instead of direct
 * references. The constructor takes the id assigned by MeasuredRunnable, adds an observer that
 * removes that id on ON_DESTROY, and stores the runnable unless the lifecycle is already
 * destroyed. wrapLifecycle swaps a bound runnable for a LifecycleIdRunnable that looks the id up
 * on every call. Once the entry is removed, a queued or delayed wrapper finds nothing and skips
 * the task instead of touching a dead screen.
 */
package threading;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.concurrent.ConcurrentHashMap;

/**
 * runnable bound to a lifecycle;
 * registered by id when created with a lifecycle, removed when the lifecycle is destroyed;
 */
public abstract class LifecycleRunnable extends MeasuredRunnable {

    public static final String TAG3 = "LifecycleRunnable";

    // lifecycle runnables by id; put in constructor, removed on lifecycle destroy
    public static final ConcurrentHashMap<Long, LifecycleRunnable> runnables = new ConcurrentHashMap<>();

    /**
     * True whenever a lifecycle was passed, even an already destroyed one.
     */
    public final boolean lifecycleBound;

    public LifecycleRunnable(Lifecycle lifecycle) {
        if (lifecycle != null) {
            lifecycleBound = true;
            // Safe to call here because the id is a field initializer of MeasuredRunnable, which
            // runs before this constructor body.
            final long id = getId();
            lifecycle.addObserver(new LifecycleDestroyObserver(id));
            // For a lifecycle already in DESTROYED no entry is stored, so the id wrapper built
            // later finds nothing and the task is dropped.
            if (lifecycle.getCurrentState() != Lifecycle.State.DESTROYED) {
                runnables.put(id, this);
            }
            Log.i(TAG3, "register runnable:" + id);
        } else {
            lifecycleBound = false;
            Log.i(TAG3, "lifecycle is null");
        }
    }

    /**
     * if the runnable is LifecycleRunnable, and it's activated
     *
     * @param runnable maybe LifecycleRunnable
     * @return wrapped or raw runnable
     */
    public static Runnable wrapLifecycle(Runnable runnable) {
        if (runnable instanceof LifecycleRunnable) {
            LifecycleRunnable lifecycleRunnable = (LifecycleRunnable) runnable;
            // Runnables created without a lifecycle are returned as they are and hold no map
            // entry.
            if (lifecycleRunnable.lifecycleBound) {
                runnable = new LifecycleIdRunnable(lifecycleRunnable.getId());
            }
        }
        return runnable;
    }

    public static ConcurrentHashMap getRunnables() {
        return runnables;
    }

    public static class LifecycleDestroyObserver implements LifecycleObserver {

        public final long id;

        public LifecycleDestroyObserver(long id) {
            this.id = id;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            Log.i(TAG3, new StringBuilder("remove runnable id:").append(id).toString());
            // After this removal, the map no longer references the runnable, so every
            // LifecycleIdRunnable with this id becomes a no-op.
            runnables.remove(id);
        }

    }

    /**
     * run saved runnable by id, if it's not released.
     */
    public static class LifecycleIdRunnable implements TimedRunnable {

        public final long id;

        public LifecycleIdRunnable(long id) {
            this.id = id;
        }

        @Override
        public void markEnqueued() {
            LifecycleRunnable runnable = runnables.get(id);
            if (runnable != null) {
                runnable.markEnqueued();
            }
        }

        public long getId() {
            return this.id;
        }

        @Override
        public void setQueueSize(int queueSize) {
            LifecycleRunnable runnable = runnables.get(id);
            if (runnable != null) {
                runnable.setQueueSize(queueSize);
            }
        }

        @Override
        public void run() {
            // Looked up at run time rather than captured, so a destroy between posting and running
            // is still honoured.
            LifecycleRunnable runnable = runnables.get(id);
            if (runnable != null) {
                runnable.execute();
            } else {
                Log.i(TAG3, "runnable is released");
            }
        }

    }

}
