package com.lzy.okgo.model;

/** Stand-in for OkGo's Response: what a request gave, converted by its callback. */
public class Response<T> {
    private final T body;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
