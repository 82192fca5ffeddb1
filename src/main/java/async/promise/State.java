package async.promise;

/**
 * State used by {@link Promise} to track its current lifecycle phase.
 */
public enum State {
    /**
     * The promise has not yet been settled (neither fulfilled nor rejected).
     */
    PENDING,
    /**
     * The promise has been successfully fulfilled with a value.
     */
    FULFILLED,
    /**
     * The promise has been rejected with an error.
     */
    REJECTED
}
