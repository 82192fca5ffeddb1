package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;

/**
 * Stand-in for OkGo's base Request: a URL and a tag (for OkGo.cancelTag), sent through the shared
 * OkHttp client by execute. A call that failed to connect or read is sent again up to the retry
 * count; a cancelled call calls nothing back.
 */
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected Object tag;

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** The OkHttp request of this method and body. */
    protected abstract okhttp3.Request.Builder build();

    public void execute(AbsCallback<T> callback) {
        callback.onStart(this);
        OkGo okGo = OkGo.getInstance();
        Call call = okGo.getOkHttpClient().newCall(build().url(url).tag(tag).build());
        call.enqueue(new Callback() {
            int retries = okGo.getRetryCount();

            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) return;
                if (retries-- > 0) {
                    call.clone().enqueue(this);
                } else {
                    fail(e);
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try (okhttp3.Response answer = response) {
                    if (!answer.isSuccessful()) {
                        throw new IOException("HTTP " + answer.code() + " from " + url);
                    }
                    T body = callback.convertResponse(answer);
                    deliver(() -> callback.onSuccess(new Response<>(body)));
                } catch (Throwable e) {
                    if (!call.isCanceled()) fail(e);
                }
            }

            void fail(Throwable e) {
                e.printStackTrace();
                deliver(() -> callback.onError(new Response<>(null)));
            }

            void deliver(Runnable result) {
                okGo.getDelivery().post(() -> {
                    result.run();
                    callback.onFinish();
                });
            }
        });
    }
}
