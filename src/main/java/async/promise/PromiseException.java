package async.promise;

/**
 * Exception used as the rejection reason of a {@link Promise}, for example when a promise
 * is resolved with itself.
 */
public class PromiseException extends RuntimeException {
	/**
	 * Fixed so serialized instances stay compatible as long as the class's form is unchanged.
	 */
	public static final long serialVersionUID = 5704911936656763854L;
	/**
	 * Creates a new exception with no detail message.
	 */
	public PromiseException() {
	}
	/**
	 * Creates a new exception with the given detail message.
	 *
	 * @param message the detail message
	 */
	public PromiseException(String message) {
		super(message);
	}
}
