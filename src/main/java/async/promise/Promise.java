package async.promise;

import java.lang.reflect.Array;
import java.util.LinkedList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A promise represents a value that may not be available yet but will be resolved asynchronously.
 * <p>
 * A promise is pending until it is fulfilled with a value or rejected with an error; after that
 * its state no longer changes.
 * <p>
 * Handlers are attached with {@link #then(Callback)}, {@link #attach(Callback, Callback)},
 * {@link #map(Mapper)}, {@link #mapBoth(Mapper, Mapper)}, {@link #recover(PromiseMapper)} and
 * {@link #andFinally(Runnable)}; each returns a new promise settled by the outcome of the handlers.
 * <p>
 * Resolving a promise with another promise or with an {@link Attachable} makes it adopt that outcome.
 * <p>
 * Delayed promises ({@link #supplyAfter(long, PromiseSupplier)}) run on a shared scheduled executor,
 * which is replaced and shut down once the main thread has ended (see {@link MainThreadWatcher}).
 */
public final class Promise<V> implements Thenable<V>, PromiseLike, Attachable<V> {
	public volatile V value;
	public volatile Throwable error;
	/**
	 * Links waiting for settlement, guarded by this promise's lock; drained in attach order when
	 * it settles.
	 */
	public final LinkedList<Link<?, V>> listeners = new LinkedList<>();
	/**
	 * The compare-and-set from PENDING makes a promise settle at most once; later fulfill or fail
	 * calls are ignored.
	 */
	public volatile AtomicReference<State> state = new AtomicReference<>(State.PENDING);

	/*
	 * Checks whether an object is a Promise.
	 */
	public static final boolean isPromise(Object candidate) {
		return candidate instanceof Promise;
	}

	/*
	 * Checks whether an object implements Attachable.
	 */
	public static final boolean isAttachable(Object candidate) {
		return candidate instanceof Attachable;
	}

	/*
	 * Creates a new promise that adopts the outcome of the given one.
	 */
	public static final <T> Promise<T> copyOf(Promise<T> promise) {
		Promise<T> copy = new Promise<>();
		copy.resolveWith(promise);
		return copy;
	}

	/*
	 * Converts a value to a promise: returns the promise itself if already a promise, otherwise creates a fulfilled promise.
	 */
	public static final Promise<?> toPromise(Object candidate) {
		// A non-promise Attachable is resolved by fulfilled, so the result adopts its outcome
		// instead of holding it.
		return isPromise(candidate) ? (Promise<?>) candidate : fulfilled(candidate);
	}

	/*
	 * Creates a promise resolved with the given value.
	 */
	public static final <T> Promise<T> fulfilled(T value) {
		Promise<T> fulfilled = new Promise<>();
		// resolve adopts a promise or Attachable argument rather than storing it.
		fulfilled.resolve(value);
		return fulfilled;
	}

	public static volatile ScheduledExecutorService timerExecutor = Executors.newSingleThreadScheduledExecutor();

	/**
	 * Returns the current scheduler used for asynchronous operations.
	 *
	 * @return the scheduled executor service used for timer‑based promises (e.g., {@link #supplyAfter})
	 */
	public static ScheduledExecutorService getTimerExecutor() {
		return timerExecutor;
	}

	static {
		// Once the main thread has ended, swap in a fresh executor and stop the old one
		MainThreadWatcher.addShutdownHook(new Runnable() {
			@Override
			public void run() {
				// The replacement is installed first, so later supplyAfter calls use it; timer
				// tasks still queued on the old one are dropped and their promises never settle.
				ScheduledExecutorService previous = Promise.getTimerExecutor();
				Promise.setTimerExecutor(Executors.newSingleThreadScheduledExecutor());
				previous.shutdownNow();
			}
		});
	}

	/**
	 * Sets the scheduler to be used for asynchronous operations.
	 *
	 * @param timerExecutor the scheduled executor service to use for timer‑based promises
	 * @return the given scheduler
	 */
	public static ScheduledExecutorService setTimerExecutor(ScheduledExecutorService timerExecutor) {
		Promise.timerExecutor = timerExecutor;
		return timerExecutor;
	}

	/*
	 * Hands a value to a handler, or resolves the promise with it directly if there is no handler.
	 */
	public final <R, V> void dispatch(Handler<R, V> callback, Promise<R> promise, V value) {
		// Without a handler the value passes through resolve unchanged.
		if (callback != null) {
			invoke(callback, promise, value);
		} else {
			//Forward result
			promise.resolve(value);
		}
	}

	/*
	 * Invokes a handler and resolves the promise with its result,
	 * or rejects the promise if the handler throws.
	 */
	public final <R, V> void invoke(Handler<R, V> callback, Promise<R> promise, V value) {
		try {
			// Checked in this order, so a handler of several types counts as the first match. A
			// Callback's result is discarded and the promise is fulfilled with null.
			if (callback instanceof Callback) {
				((Callback<V>) callback).accept(value);
				promise.resolve((Void) null);
				return;
			}
			if (callback instanceof Mapper<R, V> mapper) {
				// Through resolve, a Mapper that returns a promise or Attachable has it adopted.
				promise.resolve(mapper.apply(value));
				return;
			}
			if (callback instanceof PromiseMapper) {
				promise.resolve(((PromiseMapper<R, V>) callback).apply(value));
			}
		} catch (Throwable error) {
			promise.reject(error);
		}
	}

	/*
	 * Invokes a failure handler, or rejects the promise if there is no handler.
	 */
	public final <R> void invokeOnError(Handler<R, Throwable> callback, Promise<R> promise, Throwable error) {
		if (callback != null) {
			invoke(callback, promise, error);
		} else {
			promise.reject(error);
		}
	}

	/*
	 * Fulfills this promise with the given value if it is still pending,
	 * and hands the value to the success handlers of all waiting links.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public final synchronized <R> void fulfill(V result) {
		// Handlers run synchronously on the settling thread, under this promise's lock, in the
		// order they were attached.
		if (state.compareAndSet(State.PENDING, State.FULFILLED)) {
			value = result;
			while (!listeners.isEmpty()) {
				Link link = listeners.poll();
				dispatch(link.success, link.promise, result);
			}
		}
	}

	/*
	 * Makes this promise adopt the outcome of another promise.
	 * A null promise fulfills this one with null; resolving with itself rejects it.
	 */
	public final void resolveWith(Promise<V> otherPromise) {
		if (otherPromise == null) {
			fulfill(null);
		} else if (otherPromise == this) {
			// Adopting itself could never settle, so it is rejected instead.
			reject(new PromiseException("Self resolution"));
		} else {
			// If the other promise is already settled, this one settles before the call returns.
			otherPromise.forwardTo(this);
		}
	}

	/*
	 * Forwards the outcome of this promise to the given promise.
	 */
	public final void forwardTo(Promise<V> successor) {
		Callback<V> success = new Callback<V>() {
			@Override
			public void accept(V r) {
				successor.resolve(r);
			}
		};
		Callback<Throwable> failure = new Callback<Throwable>() {
			@Override
			public void accept(Throwable t) {
				successor.reject(t);
			}
		};
		attach(success, failure);
	}

	/*
	 * Rejects this promise with the given error if it is still pending,
	 * and hands the error to the failure handlers of all waiting links.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public final synchronized <R> void fail(Throwable error) {
		if (state.compareAndSet(State.PENDING, State.REJECTED)) {
			this.error = error;
			while (!listeners.isEmpty()) {
				Link link = listeners.poll();
				invokeOnError(link.failure, link.promise, error);
			}
		}
	}

	/**
	 * Attaches success and failure callbacks to this promise.
	 *
	 * <p>The returned promise is fulfilled with {@code null} once the invoked callback returns,
	 * or rejected if it throws. A missing callback forwards this promise's outcome.</p>
	 *
	 * @param success handler for successful results (may be {@code null})
	 * @param failure handler for errors (may be {@code null})
	 */
	@Override
	public final Promise<?> attach(Callback<V> success, Callback<Throwable> failure) {
		return chain(success, failure);
	}

	/**
	 * Attaches a callback to be executed when the promise resolves successfully.
	 * Equivalent to {@link #attach(Callback, Callback)} with a null failure handler.
	 *
	 * @return a promise settled once the callback has run
	 */
	public final Promise<?> then(Callback<V> success) {
		return attach(success, null);
	}

	/**
	 * Chains another promise to this promise using a {@link Handler}.
	 * The returned promise adopts the outcome of the attached callbacks.
	 *
	 * @param success callback to handle successful results; may be {@code null}
	 * @param failure callback to handle errors; may be {@code null}
	 * @param          <R>     the type of the new promise's result; fulfill with {@code null} for void callbacks
	 * @return a promise that resolves with the result of the invoked callbacks
	 */
	public final synchronized <R> Promise<R> chain(Handler<R,V> success, Handler<R,Throwable> failure) {
		Promise<R> nextPromise = new Promise<>();
		// Shares the lock with fulfill and fail, so a link is either queued before settlement and
		// drained there, or dispatched here; it is never missed.
		switch (state.get()) {
			case FULFILLED:
				// Already settled: the handler runs on the caller's thread before chain returns.
				this.dispatch(success, nextPromise, this.value);
				break;
			case REJECTED:
				this.invokeOnError(failure, nextPromise, error);
				break;
			case PENDING:
			default:
				// Add to the queue to be forwarded
				this.listeners.offer(new Link<>(success, failure, nextPromise));
				break;
		}
		return nextPromise;
	}

	/**
	 * Chains a mapper that transforms the result of this promise.
	 * The returned promise is resolved with the result of the mapper; errors are forwarded.
	 *
	 * @param  mapper functional interface to compute the mapped value
	 * @param <R> the type of the new promise's result
	 *
	 * @return a new promise representing the mapped result
	 */
	public final <R> Promise<R> map(Mapper<R,V> mapper) {
		return chain(mapper, null);
	}

	/**
	 * Chains mappers for both the result and the error of this promise.
	 * The returned promise is resolved with the result of the invoked mapper.
	 *
	 * @param success functional interface to compute the return value on success
	 * @param failure functional interface to compute the return value on failure
	 * @param <R> the type of the transform's result
	 *
	 * @return a new promise representing the mapped result or transformed error
	 */
	public final <R> Promise<R> mapBoth(Mapper<R,V> success, Mapper<R,Throwable> failure) {
		return chain(success, failure);
	}

	/**
	 * Chains a mapper that transforms an error into a new promise, which the returned promise adopts.
	 * A successful value is forwarded.
	 *
	 * @param failure functional interface to compute the return value on failure
	 * @param <R> the type of the transform's result
	 *
	 * @return a new promise representing the forwarded result or transformed error
	 */
	public final <R> Promise<R> recover(PromiseMapper<R,Throwable> failure) {
		return chain(null, failure);
	}

	/**
	 * Chains a task to be executed whether this promise succeeds or fails.
	 * Like a {@code finally} block, the returned promise settles with the same value or error
	 * as this promise, unless the task throws.
	 *
	 * @param task the action to execute
	 * @return a promise that will settle with the same outcome as this promise
	 */
	public final Promise<V> andFinally(final Runnable task) {
		return mapBoth(new Mapper<V,V>() {
			@Override
			public V apply(V r) {
				task.run();
				// Return the value when resolved to continue the pipeline
				return r;
			}
		}, new Mapper<V,Throwable>() {
			@Override
			public V apply(Throwable r) {
				task.run();
				// rethrow never returns; the throw only satisfies the compiler. The original error
				// leaves apply and invoke rejects the result with it.
				throw rethrow(r);
			}

			// Rethrows any throwable without declaring it
			@SuppressWarnings("unchecked")
			private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
				// T is inferred as an unchecked type and the cast is erased, so a checked
				// exception passes through unwrapped.
				throw (T) thrown;
			}
		});
	}

	/**
	 * Waits for all promises to fulfill, then fulfills with an array of results in the same order.
	 * If any promise rejects, the returned promise rejects with that error.
	 * Entries that are not promises are taken as values.
	 *
	 * @param values values or promises to wait for; if {@code null}, the result is fulfilled with {@code null}
	 * @param cls    the component type of the result array
	 *
	 * @param <T>    the result type of the promises
	 *
	 * @return a promise that fulfills with all results, or rejects on the first error
	 */
	public static final <T> Promise<T[]> allOf(Object[] values, Class<T> cls) {
		if (values == null) {
			// A null array gives a null result, not an empty array.
			return Promise.<T[]>fulfilled(null);
		}
		final int n = values.length;
		final T[] results;
		// Other component types need a reflective array, so each result must be assignable to cls.
		if (cls == Object.class) {
			// Fast path: use unchecked cast
			@SuppressWarnings("unchecked")
			T[] unchecked = (T[]) new Object[n];
			results = unchecked;
		} else {
			results = (T[]) Array.newInstance(cls, n);
		}
		if (n == 0) {
			// With no entries nothing would count down, so the result is fulfilled at once.
			return Promise.fulfilled(results);
		}
		// Use an atomic counter to keep track of remaining promises to fulfill
		final AtomicInteger remaining = new AtomicInteger(n);
		// Only fulfillments decrement remaining; e.g. with 3 entries the third fulfillment, in
		// whatever order, takes it from 1 to 0 and resolves the array.
		final Promise<T[]> all = new Promise<>();
		for (int i = 0; i < n; i++) {
			// Already-settled entries run their callbacks inside this call, so the result may
			// settle before the loop ends.
			collectInto(all, remaining, results, values[i], i);
		}
		return all;
	}

	@SuppressWarnings("unchecked")
	public static <T> void collectInto(final Promise<T[]> all, final AtomicInteger remaining, final T[] results
			, Object entry, final int i) {
		((Promise<T>) toPromise(entry)).attach(new Callback<T>() {
			@Override
			public void accept(T r) {
				// Each callback writes only its own index, so results keep the input order.
				results[i] = r;
				if (remaining.decrementAndGet() == 0) {
					all.resolve(results);
				}
			}
		}, new Callback<Throwable>() {
			@Override
			public void accept(Throwable t) {
				// The first rejection settles the result; anything arriving later is ignored.
				all.reject(t);
			}
		});
	}

	/**
	 * Waits for all promises to fulfill, then returns an array of results in the same order.
	 * <p>
	 * If any promise rejects, the returned promise rejects with that error.
	 */
	public static final Promise<Object[]> allOf(Object[] values) {
		return allOf(values, Object.class);
	}

	/**
	 * Creates a promise that executes the given {@link PromiseSupplier} after the specified delay and then
	 * adopts the outcome of the supplied promise.
	 *
	 * @param supplier a supplier of the promise whose outcome the result mirrors; if it throws,
	 *                 the result is rejected with that error
	 * @param delay    the delay after which the asynchronous action is executed
	 * @param unit     the time unit of the delay parameter
	 * @param <T>      the type of the result
	 * @return a Promise that will be resolved (or rejected) according to the outcome
	 */
	public static final <T> Promise<T> supplyAfter(long delay, TimeUnit unit, final PromiseSupplier<T> supplier) {
		final Promise<T> promise = new Promise<>();
		// Uses the current executor; once it is shut down, schedule throws
		// RejectedExecutionException from supplyAfter itself.
		timerExecutor.schedule(new Runnable() {
			@Override
			public void run() {
				try {
					// If the supplier function returns a promise, the fulfilled promise
					// adopts its state.
					promise.resolve(supplier.call());
				}
				catch (Throwable t) {
					promise.reject(t);
				}
			}
		}, delay, unit);
		return promise;
	}


	/**
	 * Creates a promise that executes the given {@link PromiseSupplier} after the specified delay and then
	 * adopts the outcome of the supplied promise.
	 *
	 * @param supplier a supplier of the promise whose outcome the result mirrors
	 * @param delayMs    the time, in milliseconds, before the supplier is called
	 * @param <T>      the type of the provided result supplied by the PromiseSupplier
	 * @return a Promise that mirrors the outcome of the supplier's result
	 */
	public static final <T> Promise<T> supplyAfter(long delayMs, final PromiseSupplier<T> supplier) {
		return supplyAfter(delayMs, TimeUnit.MILLISECONDS, supplier);
	}

	/**
	 * Creates a promise that is already rejected with the given reason.
	 *
	 * @param reason the rejection reason
	 * @return a new rejected promise
	 */
	public static final <T> Promise<T> rejected(Throwable reason) {
		Promise<T> promise = new Promise<>();
		promise.reject(reason);
		return promise;
	}

	/**
	 * Resolves this promise.
	 * <p>
	 * If the value is a promise, this promise adopts its outcome; if it is an {@link Attachable},
	 * this promise settles with the first outcome reported to the attached callbacks; otherwise
	 * this promise is fulfilled with the value. Has no effect once this promise is settled.
	 *
	 * @param value the success value
	 */
	@SuppressWarnings("unchecked")
	public final void resolve(final Object value) {
		// Promise is tested first because every Promise is also Attachable; resolveWith handles
		// self-resolution.
		if (isPromise(value)) {
			// Adopt the outcome of the other promise
			resolveWith(Promise.class.cast(value));
		} else if (isAttachable(value)) {
			subscribe(Attachable.class.cast(value));
		} else {
			// It's a regular value, so just resolve with the value
			fulfill((V) value);
		}
	}

	/**
	 * The once flag lets only the first of success, failure, or an exception from attach take
	 * effect, however often the Attachable calls back.
	 */
	public final void subscribe(Attachable<V> atach) {
		// Use a boolean "to call once" flag
		final AtomicBoolean once = new AtomicBoolean(true);
		final Callback<V> onResolve = new Callback<V>() {
			@Override
			public void accept(V v) {
				// resolve, not fulfill, so a promise or Attachable value is followed in turn.
				if (once.compareAndSet(true, false))
					resolve(v);
			}
		};
		final Callback<Throwable> onReject = new Callback<Throwable>() {
			@Override
			public void accept(Throwable r) {
				if (once.compareAndSet(true, false))
					reject(r);
			}
		};
		try {
			atach.attach(onResolve, onReject);
		}
		catch (Throwable t) {
			if (once.compareAndSet(true, false))
				reject(t);
		}
	}

	/**
	 * Rejects this promise with an error. Has no effect once this promise is settled.
	 *
	 * @param error the failure reason
	 */
	public final void reject(Throwable error) {
		fail(error);
	}
}
