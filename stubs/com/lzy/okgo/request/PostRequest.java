package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** Stand-in for OkGo's PostRequest: a multipart form of the files added, each under its key. */
public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private final MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
    private boolean hasParts;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> addFileParams(String key, List<File> files) {
        for (File file : files) {
            // Each file goes as application/octet-stream here, whereas OkGo guesses its type from
            // the file name.
            form.addFormDataPart(key, file.getName(), RequestBody.create(MediaType.get("application/octet-stream"), file));
            hasParts = true;
        }
        return this;
    }

    @Override
    protected okhttp3.Request.Builder build() {
        return new okhttp3.Request.Builder().post(hasParts ? form.build() : new FormBody.Builder().build());
    }
}
