/*
 * Central entry point for running work. It provides three priority executors, lazily created named
 * group pools, a timer pool, a fork-join pool for callables and a main-thread Handler. Runnables
 * go through the same chain before scheduling: LifecycleRunnable.wrapLifecycle, then
 * AutoReleaseRunnable.weakWrap, then MeasuredRunnable.wrap. This lets lifecycle-bound tasks be
 * found by id, held tasks be reached weakly, and plain tasks gain timing. submitTask also adds a
 * PriorityRunnable that sets the thread's OS priority and records queue length. Each pool's
 * afterExecute hook unwraps the FutureTask that submit creates, so task failures are logged
 * instead of being silently stored in the future.
 */
package threading;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.huawei.hms.videoeditor.common.utils.StringUtils;
import com.huawei.hms.videoeditor.sdk.util.SmartLog;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * manage thread pools;
 */
public final class ThreadPools {

    public static final String TAG = "ThreadPoolUtil";

    public static final String MEASURE_TAG = "ThreadMeasure";

    public static final String MAIN_GROUP = "main";

    public static final String TIMER_GROUP = "timer";

    public static final int KEEP_ALIVE_SECONDS = 30;

    public static final int MIN_THREADS = 2;

    public static final int BACKGROUND_THREADS = 2;

    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    public static final int CORE_COUNT = CPU_COUNT;

    /**
     * Clamped between 2 and 4: 8 CPUs give min(7, 4) = 4, while 2 CPUs give min(1, 4) = 1, raised
     * to 2.
     */
    public static final int DEFAULT_POOL_SIZE = Math.max(MIN_THREADS, Math.min(CORE_COUNT - 1, 4));

    // priority levels: 10 emergency, 5 normal, 1 background
    public static final ThreadPoolExecutor EMERGENCY_POOL = new ThreadPoolExecutor(
            MIN_THREADS,
            Integer.MAX_VALUE,
            60, TimeUnit.SECONDS,
            new SynchronousQueue<Runnable>(),
            new NamedThreadFactory(10, null)) {

        // The SynchronousQueue with an unbounded maximum hands each task straight to an idle or
        // newly started thread, so emergency work never waits in a queue; threads beyond the two
        // core ones end after 60 s idle.
        @Override
        public void afterExecute(Runnable r, Throwable t) {
            reportFailure("EMERGENCY_THREAD_POOL", r, t);
        }

    };

    /**
     * Fixed at CORE_COUNT threads with an unbounded queue, so extra tasks wait rather than being
     * rejected while the pool is running.
     */
    public static final ThreadPoolExecutor NORMAL_POOL = new ThreadPoolExecutor(
            CORE_COUNT, CORE_COUNT,
            0L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(),
            new NamedThreadFactory(5, null)) {

        @Override
        public void afterExecute(Runnable r, Throwable t) {
            reportFailure("NORMAL_THREAD_POOL", r, t);
        }

    };

    /**
     * Two threads with an unbounded queue; their tasks also get background OS priority from
     * PriorityRunnable.
     */
    public static final ThreadPoolExecutor BACKGROUND_POOL = new ThreadPoolExecutor(
            BACKGROUND_THREADS, BACKGROUND_THREADS,
            0L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(),
            new NamedThreadFactory(1, null)) {

        @Override
        public void afterExecute(Runnable r, Throwable t) {
            reportFailure("BACKGROUND_THREAD_POOL", r, t);
        }

    };

    public static final ScheduledThreadPoolExecutor TIMER_POOL
            = new ScheduledThreadPoolExecutor(CORE_COUNT, new TimerThreadFactory());

    /**
     * Async mode gives first-in-first-out order for tasks that are never joined; this pool backs
     * submit through currentPool.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static final ForkJoinPool FORK_JOIN_POOL = new ForkJoinPool(
            CORE_COUNT,
            ForkJoinPool.defaultForkJoinWorkerThreadFactory,
            null,
            true
    );

    public static final Handler MAIN_HANDLER
            = new Handler(Looper.getMainLooper());

    /**
     * A plain HashMap, so every read and write goes through GROUP_LOCK.
     */
    public static final Map<String, ThreadPoolExecutor> GROUP_POOLS = new HashMap<>();

    public static final Object GROUP_LOCK = new Object();

    /**
     * Mutable static, read by submit on each call.
     */
    public static ExecutorService currentPool = FORK_JOIN_POOL;

    public static class NamedThreadFactory implements ThreadFactory {

        public final AtomicInteger counter = new AtomicInteger(1);

        public final String prefix;

        public NamedThreadFactory(int priority, String subGroup) {
            final String priorityName = priorityName(priority);
            subGroup = subGroup != null ? StringUtils.str2LowerCase(subGroup) : "def";
            // For example, priority 10 with a null group gives the prefix "x-emrg-def-", and
            // threads named "x-emrg-def-1", "x-emrg-def-2" and so on.
            prefix = new StringBuilder("x-").append(priorityName).append("-").append(subGroup).append("-").toString();
        }

        /**
         * Any value other than 10 or 1, such as 5, maps to "norm".
         */
        public static String priorityName(int priority) {
            if (priority == 10) {
                return "emrg";
            } else if (priority == 1) {
                return "back";
            } else {
                return "norm";
            }
        }

        @Override
        public Thread newThread(@NonNull Runnable r) {
            Thread t = new Thread(r, prefix + counter.getAndIncrement());
            // Only exceptions escaping the thread's own run reach this handler; work given through
            // submit is wrapped in a FutureTask, and its errors surface in afterExecute instead.
            t.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(@NonNull Thread t, @NonNull Throwable throwable) {
                    SmartLog.e(TAG, t.getName() + " : " + throwable.getMessage());
                }
            });
            // A new thread inherits daemon status from the thread creating it, so this makes pool
            // threads non-daemon regardless of caller.
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            return t;
        }
    }

    public static class TimerThreadFactory implements ThreadFactory {

        public final AtomicInteger counter = new AtomicInteger(1);

        public final String prefix = "x-timer-";

        @Override
        public Thread newThread(@NonNull Runnable r) {
            Thread t = new Thread(r, new StringBuilder(prefix).append(counter.getAndIncrement()).toString());
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            return t;
        }

    }

    public static ThreadPoolExecutor selectExecutor(String group, int priority) {
        // A non-empty group takes precedence, and the priority is then ignored; the group pool
        // uses the default size and normal thread naming.
        if (!StringUtils.isEmpty(group)) {
            return getGroupPool(group, -1, -1);
        } else {
            if (priority == 10) {
                return EMERGENCY_POOL;
            } else if (priority == 1) {
                return BACKGROUND_POOL;
            } else {
                return NORMAL_POOL;
            }
        }
    }

    /**
     * 普通优先级
     * @param runnable task
     * @return future
     */
    public static Cancelable submitNormal(Runnable runnable) {
        return submitTask(runnable, 5, null);
    }

    /**
     * 后台优先级
     * @param runnable task
     * @return future
     */
    public static Cancelable submitBackground(final Runnable runnable) {
        return submitTask(runnable, 1, null);
    }

    /**
     * 高优先级
     * @param runnable task
     * @return future
     */
    public static Cancelable submitEmergency(Runnable runnable) {
        return submitTask(runnable, 10, null);
    }

    /**
     * submit task to sub-group thread pool.
     *
     * @param subGroup group name;
     * @param runnable runnable task;
     * @return future
     */
    public static Cancelable submitToGroup(String subGroup, Runnable runnable) {
        return submitTask(runnable, 5, subGroup);
    }

    /**
     * get or create pool with {@param group}
     *
     * @param group     pool name;
     * @param poolSize  >0: set core pool size only when pool created;
     * @param threadPri priority level used in thread names, -1 for normal;
     * @return cached pool or new created pool;
     */
    public static ThreadPoolExecutor getGroupPool(@NonNull final String group, int poolSize, int threadPri) {
        // Size and priority matter only when the pool is first created; later calls with other
        // values get the existing pool unchanged.
        if (poolSize <= 0) {
            poolSize = DEFAULT_POOL_SIZE;
        }

        if (threadPri == -1) {
            threadPri = 5;
        }

        synchronized (GROUP_LOCK) {
            ThreadPoolExecutor pool = GROUP_POOLS.get(group);
            if (pool == null) {
                // Core and maximum are equal, so the pool never grows beyond poolSize, and surplus
                // tasks wait in the unbounded queue.
                pool = new ThreadPoolExecutor(
                        poolSize, poolSize,
                        KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>(),
                        new NamedThreadFactory(threadPri, group)) {

                    @Override
                    public void afterExecute(Runnable r, Throwable t) {
                        reportFailure(new StringBuilder("GROUP_THREAD_POOLS:").append(group).toString(), r, t);
                    }

                };

                // core thread shared in pools, but will release while it's not used;
                pool.allowCoreThreadTimeOut(true); // timeout and release after KEEP_ALIVE_SECONDS

                GROUP_POOLS.put(group, pool);
            }
            return pool;
        }
    }

    public static void recordEvent(long id, String group, int priority, int action, String msg) {
    }

    public static void shutdownGroup(String group) {
        ThreadPoolExecutor pool = null;
        synchronized (GROUP_LOCK) {
            // Removal happens under the lock, so the next getGroupPool with this name builds a
            // fresh pool; shutdown runs outside it and lets queued tasks finish while refusing new
            // ones.
            pool = GROUP_POOLS.remove(group);
        }
        if (pool != null) {
            pool.shutdown();
            SmartLog.i(TAG, "group thread pool shutdown:" + group);
        }
    }

    /**
     * post runnable to main thread;
     *
     * @param runnable task
     * @return cancel handle
     */
    public static Cancelable postToMain(Runnable runnable) {
        // The lifecycle and weak wrappers act on different subclasses, so at most one applies;
        // either result is already a TimedRunnable and passes through MeasuredRunnable.wrap
        // unchanged.
        final TimedRunnable timedRunnable = MeasuredRunnable.wrap(
                AutoReleaseRunnable.weakWrap(
                        LifecycleRunnable.wrapLifecycle(runnable)));
        // post a message maybe postponed, mark at post-queue is NOT accurate;
        timedRunnable.markEnqueued();
        timedRunnable.getId();
        describeTask(runnable);
        MAIN_HANDLER.post(timedRunnable);
        return HandlerCanceler.of(MAIN_HANDLER, timedRunnable);
    }

    /**
     * post runnable to main thread after a delay;
     *
     * @param runnable task
     * @param delayMills delay in milliseconds
     * @return cancel handle
     */
    public static Cancelable postToMainDelayed(Runnable runnable, long delayMills) {
        final TimedRunnable timedRunnable = MeasuredRunnable.wrap(
                AutoReleaseRunnable.weakWrap(
                        LifecycleRunnable.wrapLifecycle(runnable)));
        timedRunnable.getId();
        describeTask(runnable);
        // markEnqueued is not called here, nor in the two timer methods, so enqueuedAt stays -1
        // and the delay is never reported as queue wait.
        MAIN_HANDLER.postDelayed(timedRunnable, delayMills);
        return HandlerCanceler.of(MAIN_HANDLER, timedRunnable);
    }

    /**
     * schedule runnable on the timer pool after a delay;
     *
     * @param runnable task
     * @param delayMills delay
     * @param timeUnit unit of delay
     * @return cancel handle
     */
    public static Cancelable scheduleDelayed(Runnable runnable, long delayMills, TimeUnit timeUnit) {
        final TimedRunnable timedRunnable = MeasuredRunnable.wrap(
                AutoReleaseRunnable.weakWrap(
                        LifecycleRunnable.wrapLifecycle(runnable)));
        timedRunnable.getId();
        describeTask(runnable);
        final ScheduledFuture<?> future = TIMER_POOL.schedule(timedRunnable, delayMills, timeUnit);
        return FutureCanceler.of(future);
    }

    public static Cancelable scheduleAtFixedRate(Runnable runnable, long initialDelay, long period, TimeUnit timeUnit) {
        final TimedRunnable timedRunnable = MeasuredRunnable.wrap(
                AutoReleaseRunnable.weakWrap(
                        LifecycleRunnable.wrapLifecycle(runnable)));
        timedRunnable.getId();
        describeTask(runnable);
        // The same wrapper object runs every period; per the executor's contract, a run that
        // throws ends all later runs.
        final ScheduledFuture<?> future = TIMER_POOL.scheduleAtFixedRate(timedRunnable, initialDelay, period, timeUnit);
        return FutureCanceler.of(future);
    }

    public static Cancelable submitTask(Runnable runnable, int priority, String subGroup) {
        // A null task yields a handle with no future, so its cancel only logs and isCanceled
        // returns false.
        if (runnable == null) {
            SmartLog.e(TAG, new StringBuilder("submit: Task is null, priority:")
                    .append(NamedThreadFactory.priorityName(priority))
                    .append(", group:").append(subGroup)
                    .toString());
            return FutureCanceler.of(null);
        }

        ThreadPoolExecutor executor = selectExecutor(subGroup, priority);

        // queue size before this runnable is added
        final int queueSize = executor.getQueue().size();

        // PriorityRunnable applies the wrap chain itself, so the raw runnable is passed here.
        final TimedRunnable timedRunnable = new PriorityRunnable(runnable, priority);
        timedRunnable.markEnqueued();
        // The length was read before submit, so it counts only the tasks ahead of this one, e.g. 3
        // waiting gives ", queue:3"; the emergency pool's SynchronousQueue always reports 0.
        timedRunnable.setQueueSize(queueSize);
        timedRunnable.getId();
        describeTask(runnable);

        try {
            // A rejection, as from a pool already shut down, is logged and ends in a handle with
            // no future.
            return FutureCanceler.of(executor.submit(timedRunnable));
        } catch (RejectedExecutionException e) { // task rejected
            SmartLog.e(TAG, new StringBuilder("submit: Task is rejected, priority:")
                    .append(NamedThreadFactory.priorityName(priority))
                    .append(", group:").append(subGroup)
                    .toString());
        }
        return FutureCanceler.of(null);
    }

    /**
     * Bypasses the priority pools, the wrap chain and the timing; failures surface only through
     * the returned Future.
     */
    public static <T> Future<T> submit(Callable<T> callable) {
        return currentPool.submit(callable);
    }

    public static ThreadPoolExecutor getExecutor(String subGroup, int priority) {
        return selectExecutor(subGroup, priority);
    }

    public static String describeTask(Runnable runnable) {
        // getCanonicalName returns null for anonymous and local classes.
        return runnable == null ? "" : runnable.getClass().getCanonicalName();
    }

    public static String formatError(Throwable error) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        try {
            // A Throwable without a message is logged as the text "null", and null is returned.
            SmartLog.e(TAG, error.getMessage() + "");
            return error.getMessage();
        } finally {
            pw.close();
        }
    }

    public static void checkFailure(String where, Runnable r, Throwable t) {
        // If future task throws an exception, the exception object won't be throw out,
        // thus you can not catch the exception in thread pool.
        if (t == null && r instanceof FutureTask<?>) {
            try {
                ((FutureTask<?>) r).get();
            } catch (CancellationException ce) {
                t = ce;
            } catch (ExecutionException ee) {
                // Unwraps to the exception the task itself threw.
                t = ee.getCause();
            } catch (InterruptedException ie) {
                // Restores the interrupt flag instead of swallowing it.
                Thread.currentThread().interrupt(); // ignore/reset
            } catch (Throwable throwable) {
                t = throwable;
            } finally {
                if (t != null) {
                    // Cancellation is expected on cancel, so it is logged as a warning; other
                    // failures are logged as errors.
                    if (t instanceof CancellationException) {
                        SmartLog.w(TAG, where + ":" + t);
                    } else {
                        SmartLog.e(TAG, where + ":" + formatError(t));
                    }
                }
            }
        }
    }

    public static void reportFailure(String where, Runnable r, Throwable t) {
        checkFailure(where, r, t);
    }

    /**
     * sets the thread priority before running the wrapped runnable;
     * background tasks run at background thread priority, others at default.
     */
    public static class PriorityRunnable implements TimedRunnable {

        public final TimedRunnable inner;

        public final int priority;

        public PriorityRunnable(Runnable inner, int priority) {
            this.inner = MeasuredRunnable.wrap(
                    AutoReleaseRunnable.weakWrap(
                            LifecycleRunnable.wrapLifecycle(inner)));
            // Priority 1 maps to the background OS priority; 5 and 10 both map to the default.
            this.priority = (priority == 1) ?
                    Process.THREAD_PRIORITY_BACKGROUND : Process.THREAD_PRIORITY_DEFAULT;
        }

        @Override
        public void markEnqueued() {
            if (inner == null) {
                SmartLog.w(TAG, "inner runnable is null, can NOT record submit");
                return;
            }
            inner.markEnqueued();
        }

        @Override
        public long getId() {
            if (inner == null) {
                SmartLog.w(TAG, "inner runnable is null, can NOT getId");
                return -1;
            }
            return inner.getId();
        }

        @Override
        public void setQueueSize(int queueSize) {
            if (inner == null) {
                SmartLog.w(TAG, "inner runnable is null, can NOT record queue");
                return;
            }
            inner.setQueueSize(queueSize);
        }

        @Override
        public void run() {
            if (inner == null) {
                SmartLog.w(TAG, "inner runnable is null, can NOT run");
                return;
            }
            // The OS priority applies to the current pool thread and stays on it after the task,
            // so it is set again on every run before the inner task.
            Process.setThreadPriority(priority);
            // For a measuring wrapper, run performs the timing; the id and weak wrappers instead
            // call execute on their target.
            inner.run();
        }

    }

    public static final class FutureCanceler implements Cancelable {

        public Future<?> future = null;

        public FutureCanceler(@Nullable Future<?> future) {
            this.future = future;
        }

        public static FutureCanceler of(@Nullable Future<?> target) {
            return new FutureCanceler(target);
        }

        @Override
        public void cancel() {
            if (future == null) {
                SmartLog.e(TAG, "future not set, cannot cancel");
            } else {
                // Passing true interrupts the task if it is already running.
                future.cancel(true);
            }
        }

        @Override
        public boolean isCanceled() {
            if (future == null) {
                SmartLog.e(TAG, "future not set, same as canceled");
                // Reports false when no future was set, as after a null or rejected submission.
                return false;
            }
            return future.isCancelled();
        }

    }

}
