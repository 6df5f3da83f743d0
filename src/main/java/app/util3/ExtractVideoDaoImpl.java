package app.util3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Background work under an id (the frame strips' frame extraction), cancelled together by that id.
 */
public final class ExtractVideoDaoImpl {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Map<String, List<Future<?>>> TASKS = new HashMap<>();

    private ExtractVideoDaoImpl() {
    }

    public static synchronized void execute(String id, Runnable task) {
        TASKS.computeIfAbsent(id, key -> new ArrayList<>()).add(EXECUTOR.submit(task));
    }

    /** Stops the tasks of the id that have not run yet, and interrupts running ones if asked. */
    public static synchronized void cancel(String id, boolean mayInterruptIfRunning) {
        List<Future<?>> tasks = TASKS.remove(id);
        if (tasks != null) {
            for (Future<?> task : tasks) {
                task.cancel(mayInterruptIfRunning);
            }
        }
    }
}
