package async.promise;

/**
 * Functional interface for asynchronous transformation of promise results.
 * <p>
 * Unlike {@link Mapper}, this interface allows the transformation to return
 * another promise, enabling chaining of asynchronous operations. The downstream
 * promise adopts the outcome of the returned promise.
 *
 * @param <R> the type of the transformed result
 * @param <V> the type of the input value
 */
public interface PromiseMapper<R, V> extends Handler<R, V> {

    /**
     * Applies an asynchronous transformation to a value, returning a promise of the transformed result.
     * <p>
     * The returned promise may resolve to a different type than the input, allowing
     * type-changing transformations for asynchronous operations.
     *
     * @param value the value to transform
     * @return a promise that will resolve with the transformed value
     * @throws Throwable if the transformation fails synchronously
     */
    Promise<R> apply(V value) throws Throwable;
}
