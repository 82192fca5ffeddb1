package e.b;

/** The same callback pair under another name: see net.callback.ErrorCallback. */
public interface ErrorCallback extends net.callback.ErrorCallback {
}
