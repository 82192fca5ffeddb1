package async.promise;

/**
 * Tracks the main thread of the JVM and runs registered hooks once it is no longer alive.
 *
 * <p>The first registered hook starts a daemon thread that polls the main thread every 100 milliseconds
 * and runs the hooks, off the main thread, after it has ended.</p>
 */
public final class MainThreadWatcher {
	/**
	 * Whether registering the first hook starts the watcher thread.
	 */
	public static volatile boolean running = true;
	/**
	 * The combined hook registered via {@link #addShutdownHook(Runnable)}.
	 */
	public static volatile Runnable shutdownHook;

	/**
	 * The root thread group of the JVM.
	 */
	public static final ThreadGroup rootGroup;
	static {
		ThreadGroup group = Thread.currentThread().getThreadGroup();
		ThreadGroup root = group;
		// getParent is null only at the top, so group ends as the root of the current thread's
		// tree.
		while ((root = root.getParent()) != null) {
			group = root;
		}
		rootGroup = group;
	}

	/**
	 * Returns the main thread of the JVM.
	 *
	 * <p>The main thread is identified by its ID being equal to 1.
	 * If no thread with ID 1 is found, the thread that loaded this class is returned instead.</p>
	 *
	 * @return the main thread, never null
	 */
	public static Thread getMainThread() {
		return mainThread;
	}

	/**
	 * The main thread instance, found when the class is initialised.
	 */
	public static final Thread mainThread;
	static {
		Thread result = Thread.currentThread();
		Thread[] enumerated = listThreads();
		for (Thread current : enumerated) {
			if (current.getId() == 1) {
				result = current;
			}
		}
		mainThread = result;
	}

	/**
	 * Returns the current shutdown hook.
	 *
	 * <p>The returned runnable is executed by the watcher thread after the main thread has ended.</p>
	 *
	 * @return the runnable to execute after the main thread terminates; may be null if none registered
	 */
	public static Runnable getShutdownHook() {
		return shutdownHook;
	}

	/**
	 * Lists all threads in the root thread group.
	 */
	public static Thread[] listThreads() {
		// Doubled because activeCount is an estimate; enumerate silently drops threads that don't
		// fit.
		Thread[] threads = new Thread[rootGroup.activeCount() * 2];
		int listed = rootGroup.enumerate(threads);
		Thread[] result = new Thread[listed];
		System.arraycopy(threads, 0, result, 0, listed);
		return result;
	}

	/**
	 * Adds a runnable to be executed once the main thread terminates.
	 *
	 * <p>When multiple hooks are registered, they are executed in the order they were added.
	 * The hook is not run on the main thread but by the watcher thread after the main thread has ended.
	 * If the watcher thread is interrupted, the hooks are not run.</p>
	 *
	 * @param hook the runnable to add as a shutdown hook
	 */
	public static synchronized void addShutdownHook(Runnable hook) {
		// Only the first hook starts a watcher; later hooks wrap the existing one, which the
		// watcher reads only after the main thread ends, so they still run.
		if (shutdownHook == null) {
			shutdownHook = hook;
			// With running false at first registration, no watcher is ever started, not even by
			// later hooks.
			if (running) {
				final Thread mainThreadWatcher = new Thread() {
					public final Object lock = new Object();
					@Override
					public void run() {
						while (getMainThread().isAlive()) {
							synchronized (lock) {
								try {
									// Nothing notifies lock, so the wait is a 100 ms sleep between
									// checks.
									this.lock.wait(100);
								}
								catch (InterruptedException e) {
									//Interrupted => stop without running the hooks
									return;
								}
							}
						}
						//Main thread has terminated, run our off main thread shutdown task
						getShutdownHook().run();
					}
				};
				// Daemon, so the watcher itself does not keep the JVM alive.
				mainThreadWatcher.setDaemon(true);
				mainThreadWatcher.start();
			}
		}
		else {
			final Runnable previous = shutdownHook;
			shutdownHook = new Runnable() {
				@Override
				public void run() {
					previous.run();
					hook.run();
				}
			};
		}
	}
}
