/*
 * Lets a task be scheduled without the scheduler keeping it alive. The constructor deposits the
 * runnable into a DepositHolder, which keeps it strongly reachable, and records a weak reference
 * to itself. weakWrap swaps such a runnable for a WeakRunnable that reaches it only through that
 * weak reference, so once the holder and other strong references are gone, the WeakRunnable runs
 * nothing and its other calls do nothing. A null holder leaves the weak reference null, and
 * weakWrap then returns the runnable unchanged.
 */
package threading;

import android.util.Log;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * runnable held by a DepositHolder; the scheduled wrapper keeps only a weak reference,
 * so the runnable can be released together with its holder;
 */
public abstract class AutoReleaseRunnable extends MeasuredRunnable {

    public static final String TAG2 = "AutoReleaseRunnable";

    public final WeakReference<AutoReleaseRunnable> holderRef;

    /**
     * @param depositHolder hold the runnable
     * @see DepositHolder
     */
    public AutoReleaseRunnable(DepositHolder depositHolder) {
        if (depositHolder == null) {
            holderRef = null;
            Log.i(TAG2, "deposit holder is null");
        } else {
            depositHolder.add(this);
            // The holder was given this runnable first, so the weak reference stays resolvable for
            // as long as the holder is reachable.
            holderRef = new WeakReference<>(this); // weak reference to this runnable
        }
    }

    /**
     * if the runnable is AutoReleaseRunnable
     *
     * @param runnable maybe AutoReleaseRunnable
     * @return same runnable or new instance
     */
    public static Runnable weakWrap(Runnable runnable) {
        WeakReference<AutoReleaseRunnable> holderRef = null;
        if (runnable instanceof AutoReleaseRunnable) {
            holderRef = ((AutoReleaseRunnable) runnable).getHolderRef();
        }
        // Plain runnables, and AutoReleaseRunnables built with a null holder, pass through
        // unchanged.
        return holderRef != null ? new WeakRunnable(holderRef) : runnable;
    }

    public final WeakReference<AutoReleaseRunnable> getHolderRef() {
        return holderRef;
    }

    public static final class WeakRunnable implements TimedRunnable {

        public final WeakReference<AutoReleaseRunnable> ref;

        public final long id;

        /**
         * The id is copied at construction, so getId stays the same after the target is collected;
         * it is -1 when the target was already gone.
         */
        public WeakRunnable(WeakReference<AutoReleaseRunnable> ref) {
            this.ref = ref;
            if (ref == null) {
                this.id = -1L;
            } else {
                AutoReleaseRunnable runnable = ref.get();
                this.id = runnable == null ? -1L : runnable.getId();
            }
        }

        @Override
        public void markEnqueued() {
            if (ref != null) {
                AutoReleaseRunnable runnable = ref.get();
                if (runnable != null) {
                    runnable.markEnqueued();
                }
            }
        }

        @Override
        public long getId() {
            return this.id;
        }

        @Override
        public void setQueueSize(int queueSize) {
            if (ref != null) {
                AutoReleaseRunnable runnable = ref.get();
                if (runnable != null) {
                    runnable.setQueueSize(queueSize);
                }
            }
        }

        @Override
        public void run() {
            if (ref == null) {
                return;
            }

            AutoReleaseRunnable runnable = ref.get();
            if (runnable != null) {
                // Calls execute rather than run so that MeasuredRunnable's wait and execution
                // checks wrap the work.
                runnable.execute();
            } else {
                Log.i(TAG2, "runnable is released");
            }
        }

    }

}
