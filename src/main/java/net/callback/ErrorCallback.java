package net.callback;

import e.b.e_2;

/**
 * Error half of the callback pair: onError gets the remote method's name and the error.
 */
public interface ErrorCallback extends e_2 {

    void onError(String name, Throwable error);

    @Override
    default void a(String name, Throwable error) {
        onError(name, error);
    }
}
