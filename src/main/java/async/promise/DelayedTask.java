package async.promise;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * A utility class for running a task after a delay.
 * <p>
 * The class provides two shared executors, a primary and a secondary one; each schedule call picks one of them.
 * <p>
 * The class also registers a hook that, once the main thread has ended, replaces both executors:
 * the old primary executor is stopped, and the tasks still queued on the old secondary executor are run at once.
 */
public class DelayedTask {
    /**
     * Executor used when scheduling with {@code primary} set.
     */
    public static volatile ScheduledExecutorService primaryExecutor = Executors.newSingleThreadScheduledExecutor();

    /**
     * Executor used by default.
     */
    public static volatile ScheduledExecutorService secondaryExecutor = Executors.newSingleThreadScheduledExecutor();

    static {
        MainThreadWatcher.addShutdownHook(new Runnable() {
            @Override
            public void run() {
                {
                    // Each new executor is installed before the old one stops, so schedule calls
                    // made meanwhile land on a live executor.
                    ScheduledExecutorService prev = DelayedTask.getPrimaryExecutor();
                    DelayedTask.setPrimaryExecutor(Executors.newSingleThreadScheduledExecutor());
                    // Tasks queued on the old primary executor are dropped and a running one is
                    // interrupted.
                    prev.shutdownNow();
                }
                {
                    ScheduledExecutorService prev = DelayedTask.getSecondaryExecutor();
                    DelayedTask.setSecondaryExecutor(Executors.newSingleThreadScheduledExecutor());
                    // Queued secondary tasks run at once on the watcher thread, ignoring their
                    // remaining delay.
                    for (Runnable r : prev.shutdownNow()) {
                        r.run();
                    }
                }
            }
        });
    }

    /*
     * Replaces the primary executor and returns the new one.
     */
    public static ScheduledExecutorService setPrimaryExecutor(ScheduledExecutorService executor) {
        primaryExecutor = executor;
        return executor;
    }

    /*
     * Return the currently configured primary executor.
     */
    public static ScheduledExecutorService getPrimaryExecutor() {
        return primaryExecutor;
    }

    /*
     * Return the currently configured secondary executor.
     */
    public static ScheduledExecutorService getSecondaryExecutor() {
        return secondaryExecutor;
    }

    /*
     * Replaces the secondary executor and returns the new one.
     */
    public static ScheduledExecutorService setSecondaryExecutor(ScheduledExecutorService executor) {
        secondaryExecutor = executor;
        return executor;
    }

    /**
     * The task to run after the delay.
     */
    public final Runnable task;

    /**
     * Creates a delayed task for the given runnable.
     */
    public DelayedTask(Runnable task) {
        this.task = task;
    }

    /**
     * The currently pending task (if any). Null when idle.
     */
    public volatile Future<?> pending = null;

    /**
     * Cancels the currently pending task, if any.
     */
    public synchronized void cancel() {
        if (pending != null) {
            // true interrupts the task if it is already running.
            pending.cancel(true);
            pending = null;
        }
    }

    /**
     * Schedules the task on the secondary executor to run after the specified number of milliseconds.
     * Any previously scheduled task is cancelled.
     */
    public synchronized void schedule(final int delay) {
        // Always uses the secondary executor.
        scheduleOn(delay, false);
    }

    /**
     * Schedules the task to run after the specified number of milliseconds,
     * on the primary executor if {@code primary} is set, else on the secondary one.
     * Any previously scheduled task is cancelled.
     */
    public synchronized void scheduleOn(final int delay, boolean primary) {
        // Cancelling first keeps at most one pending run per instance; both steps run under this
        // instance's lock.
        cancel();
        // The executor field is read at call time, so after the shutdown hook swaps executors new
        // schedules go to the replacement.
        pending = (primary ? primaryExecutor : secondaryExecutor).schedule(task, delay, TimeUnit.MILLISECONDS);
    }
}
