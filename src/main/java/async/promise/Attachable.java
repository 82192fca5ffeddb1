package async.promise;

/**
 * An object to which success and failure callbacks can be attached.
 * <p>
 * Resolving a {@link Promise} with an attachable object makes the promise adopt
 * the outcome that the object reports to the attached callbacks.
 */
public interface Attachable<V> {

    /**
     * Attaches callbacks to this object and returns a new promise.
     * <p>
     * {@code onSuccess} is to be called with the value once this object succeeds,
     * {@code onFailure} with the error once it fails.
     *
     * @param onSuccess optional callback to handle fulfillment; may be {@code null}
     * @param onFailure optional callback to handle rejection; may be {@code null}
     * @return a promise that will be settled according to the results of the callbacks
     */
    Promise<?> attach(Callback<V> onSuccess
                    , Callback<Throwable> onFailure);
}
