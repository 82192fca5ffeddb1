package async.promise;

/**
 * Record used by {@link Promise} to store linked callbacks.
 * <p>
 * A link captures the success and failure handlers to be invoked when the
 * promise is settled, and the downstream promise that will be settled with the
 * result.
 *
 * @param <R> the type of the downstream promise's result
 * @param <V> the type of the upstream promise's value
 */
public final class Link<R, V> {
    /**
     * Success handler to be called when the promise is fulfilled.
     */
    public final Handler<R, V> success;
    /**
     * Failure handler to be called when the promise is rejected.
     */
    public final Handler<R, Throwable> failure;
    /**
     * The promise that will be settled with the result of the handlers.
     */
    public final Promise<R> promise;

    /**
     * Creates a new link with the given handlers and downstream promise.
     *
     * @param success the success handler; may be {@code null}
     * @param failure the failure handler; may be {@code null}
     * @param promise the downstream promise to settle
     */
    public Link(Handler<R, V> success, Handler<R, Throwable> failure, Promise<R> promise) {
        // Either handler may be null: a null success forwards the value and a null failure
        // forwards the error unchanged to promise.
        this.success = success;
        this.failure = failure;
        // Links made by Promise.chain always carry the new promise that chain returns, so promise
        // is never null there.
        this.promise = promise;
    }
}
