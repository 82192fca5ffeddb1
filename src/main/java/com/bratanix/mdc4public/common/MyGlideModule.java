/*
 * Fetches an image URL through ImageLoader and waits for it, then returns the absolute path of the
 * local file. An empty URL, an interrupted wait or a failed load all give null.
 */
package com.bratanix.mdc4public.common;

import android.content.Context;
import android.text.TextUtils;

import app.storage.ImageLoader;

import com.bumptech.glide.module.AppGlideModule;

import java.io.File;
import java.util.concurrent.ExecutionException;

/**
 * Describe: 使用同步方式，使用Glide框架获取缓存好的图片
 */

public class MyGlideModule extends AppGlideModule {

    public static String getCachedImagePath(Context context, String imgUrl) {
        if (TextUtils.isEmpty(imgUrl)) {
            return null;
        }
        try {
            File imgFile = ImageLoader.with(context).download(imgUrl).submit(100, 100).get();
            return imgFile.getAbsolutePath();
        } catch (InterruptedException | ExecutionException e) {
            // The error is only printed, and control falls through to the null return below.
            e.printStackTrace();
        }
        return null;
    }
}
