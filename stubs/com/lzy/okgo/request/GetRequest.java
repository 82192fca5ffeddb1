package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

/** Stand-in for OkGo's GetRequest. */
public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder build() {
        return new okhttp3.Request.Builder().get();
    }
}
