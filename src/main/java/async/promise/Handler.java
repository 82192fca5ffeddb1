package async.promise;

/**
 * Common type of the handlers that a {@link Promise} accepts.
 *
 * @param <R> the type of the handler's result
 * @param <V> the type of the handler's input
 */
public interface Handler<R, V> {
}
