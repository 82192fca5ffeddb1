package async.promise;

/**
 * Functional interface that supplies an asynchronous result as a {@link Promise}.
 *
 * @param <T> the type of value that the promise will eventually hold
 */
public interface PromiseSupplier<T> {
    /**
     * Executes this supplier and returns a promise representing the asynchronous computation.
     *
     * @return a promise that will be resolved with the computed value
     */
    Promise<T> call();
}
