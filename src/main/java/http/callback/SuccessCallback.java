package http.callback;

/** The same callback pair under another name: see net.callback.SuccessCallback. */
public interface SuccessCallback<T> extends net.callback.SuccessCallback<T> {
}
