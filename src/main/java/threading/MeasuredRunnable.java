/*
 * Base for tasks that log slow queueing and slow execution. Each instance takes an id from a
 * shared counter when constructed. markEnqueued stamps the enqueue time; checkWaitTime stamps the
 * start and warns when the gap exceeds waitWarnMs; checkExecTime warns when the time since that
 * start exceeds execWarnMs. execute runs these checks around run unless markDirect was called.
 * wrap turns a plain Runnable into a WrappedMeasuredRunnable, so that task also gains these hooks.
 */
package threading;

import android.util.Log;

import java.util.concurrent.atomic.AtomicLong;

/**
 * measured runnable;
 * logs too long waiting in queue and too long execution;
 */
public abstract class MeasuredRunnable implements TimedRunnable {

    public static final String TAG = "ThreadMeasure";

    /**
     * Thresholds in milliseconds, static and mutable, so a change applies to every instance at
     * once.
     */
    public static long waitWarnMs = 1_000L;

    public static long execWarnMs = 1_000L;

    public static final AtomicLong idCounter = new AtomicLong(0L);

    /**
     * -1 means not set: checkWaitTime then skips the wait warning, and checkExecTime logs and
     * returns if startedAt is still -1.
     */
    public long enqueuedAt = -1;

    public long startedAt = -1;

    public int queueSize = -1;

    public boolean direct = false;

    /**
     * getAndIncrement hands out 0, 1, 2 and so on, giving each instance a distinct id within the
     * process.
     */
    public final long id = idCounter.getAndIncrement();

    public static class WrappedMeasuredRunnable extends MeasuredRunnable {

        public final Runnable inner;

        public WrappedMeasuredRunnable(Runnable inner) {
            this.inner = inner;
        }

        public static WrappedMeasuredRunnable wrap2(Runnable inner) {
            return new WrappedMeasuredRunnable(inner);
        }

        /**
         * Both execute and run route to runInner, so timing happens exactly once whichever entry
         * point the caller uses, and the base execute does not measure a second time.
         */
        @Override
        public void execute() {
            runInner();
        }

        @Override
        public void run() {
            runInner();
        }

        public final void runInner() {
            if (inner == null) {
                Log.w(TAG, new StringBuilder("no inner runnable, id:").append(getId()).toString());
                return;
            }

            checkWaitTime();
            inner.run();
            checkExecTime();
        }

    }

    public static TimedRunnable wrap(Runnable runnable) {
        // Any TimedRunnable, including id and weak wrappers, is returned as is; only other
        // runnables get a new measuring wrapper.
        return (runnable instanceof TimedRunnable) ?
                (TimedRunnable) runnable :
                WrappedMeasuredRunnable.wrap2(runnable);
    }

    /**
     * mark the runnable is direct executed, NOT enqueued;
     */
    public void markDirect() {
        this.direct = true;
    }

    @Override
    public void markEnqueued() {
        enqueuedAt = System.currentTimeMillis();
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public void setQueueSize(int queueSize) {
        this.queueSize = queueSize;
    }

    public final String describeQueue() {
        // For example, queueSize 3 gives ", queue:3", and the unset value -1 adds nothing to the
        // log.
        return (queueSize == -1) ? "" : new StringBuilder(", queue:").append(queueSize).toString();
    }

    /**
     * call after run
     */
    public void checkExecTime() {
        if (startedAt == -1) {
            Log.i(TAG, new StringBuilder("not set before exec time, id:").append(id).toString());
            return;
        }

        long exTime = System.currentTimeMillis() - startedAt;
        if (exTime > execWarnMs) {
            Thread currT = Thread.currentThread();
            Log.w(TAG, new StringBuilder("exec too long time, id:").append(id)
                    .append(", last:").append(exTime).append("(ms)")
                    .append(", tName:").append(currT.getName())
                    .append(", tPry:").append(currT.getPriority())
                    .toString());
        }
    }

    /**
     * call before run
     */
    public void checkWaitTime() {
        startedAt = System.currentTimeMillis();
        if (enqueuedAt != -1) {
            // For example, enqueuedAt 1000 and startedAt 2500 give a wait of 1500 ms, which is
            // over the default 1000 ms and is logged.
            final long waitTime = startedAt - enqueuedAt;
            if (waitTime > waitWarnMs) {
                Thread currT = Thread.currentThread();
                Log.w(TAG, new StringBuilder("wait too long in queue, id:").append(id)
                        .append(", wait:").append(waitTime).append("(ms)").append(describeQueue())
                        .append(", tName:").append(currT.getName())
                        .append(", tPry:").append(currT.getPriority())
                        .toString());
            }
        }
    }

    public void execute() {
        // A direct task skips both checks, since it never sat in a queue.
        if (direct) {
            run();
        } else {
            checkWaitTime();
            run();
            checkExecTime();
        }
    }

}
