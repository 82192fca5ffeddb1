package net.callback;

import e.b.c_2;

/**
 * Success half of the callback pair that ServiceApi hands to the Hprose client: onSuccess gets
 * the remote method's answer. http.callback, request.callback, async.callback and e.b name the
 * same pair; their types extend this one.
 */
public interface SuccessCallback<T> extends c_2<T> {

    void onSuccess(T result);

    @Override
    default void a(T result) {
        onSuccess(result);
    }
}
