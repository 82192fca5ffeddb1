/*
 * Keeps named single-thread executors. getPool returns the LazyExecutor under a name, creating a
 * one-thread pool on first request under a global lock. Each LazyExecutor builds its
 * ThreadPoolExecutor on first execute, and builds a new one if the previous was shut down.
 */
package app.util;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {
    public static Map<String, LazyExecutor> pools = new HashMap<>();
    public static final Object lock = new Object();

    public static class LazyExecutor {
        public ThreadPoolExecutor executor;
        public int corePoolSize;
        public int maxPoolSize;
        public long keepAliveTime;

        public LazyExecutor(int corePoolSize, int maxPoolSize,
                     long keepAliveTime) {
            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveTime = keepAliveTime;
        }

        public synchronized void execute(Runnable runnable) {
            // Null tasks are ignored rather than thrown.
            if (runnable == null) {
                return;
            }
            if (executor == null || executor.isShutdown()) {
                // The queue is unbounded, so queued tasks wait instead of being rejected.
                // keepAliveTime is in milliseconds, and because core equals max, the single core
                // thread does not time out.
                executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<Runnable>(), Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());
            }
            executor.execute(runnable);
        }
    }

    public static LazyExecutor getDefaultPool() {
        return getPool("DEFAULT_SINGLE_POOL_NAME");
    }

    public static LazyExecutor getPool(String uid) {
        synchronized (lock) {
            LazyExecutor pool = pools.get(uid);
            if (pool == null) {
                pool = new LazyExecutor(1, 1, 7L);
                pools.put(uid, pool);
            }
            return pool;
        }
    }
}
