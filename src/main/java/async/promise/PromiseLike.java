package async.promise;

/**
 * Marker interface implemented by {@link Promise}. It has no methods.
 *
 * @see Promise
 */
public interface PromiseLike {
}
