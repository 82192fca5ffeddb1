/*
 * Value-consuming handler; Promise fulfills the downstream promise with null afterwards.
 */
package async.promise;

public interface Callback<V> extends Handler<Void, V> {
	/**
	 * A throw here rejects the downstream promise instead.
	 */
	void accept(V value);
}
