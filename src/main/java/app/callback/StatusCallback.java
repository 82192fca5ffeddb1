/*
 * Callback pair that reports whether an operation succeeded or failed.
 */
package app.callback;

public interface StatusCallback {

  public void onSuccess();

  public void onFailure();

}
