package async.promise;

/**
 * Marker interface implemented by {@link Promise}, carrying the type of its value. It has no methods.
 *
 * @param <V> the type of the value
 */
public interface Thenable<V> {
}
