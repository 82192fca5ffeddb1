/*
 * Sends OkGo GET requests and a multipart file upload, tagging each with the calling Activity so
 * that cancelRequests can cancel every pending request started for that Activity in one call.
 * getInstance creates one shared helper on first use.
 */
package app.api;

import android.app.Activity;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.util.List;

public class HttpHelper {
    public static HttpHelper instance;

    public static HttpHelper getInstance() {
        if (instance == null) {
            instance = new HttpHelper();
        }
        return instance;
    }

    public void getText(Activity activity, String url, StringCallback callback){
        OkGo.<String>get(url).tag(activity).execute(callback);
    }

    public void getFile(Activity activity, String url, FileCallback callback){
        OkGo.<File>get(url).tag(activity).execute(callback);
    }

    /**
     * A GET whose answer the callback converts: a StringCallback gets the text, a FileCallback
     * the saved file.
     */
    public <T> void request(Activity activity, String url, AbsCallback<T> callback){
        OkGo.<T>get(url).tag(activity).execute(callback);
    }
    public static void cancelRequests(Activity activity) {
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), activity);
    }

    public void uploadFiles(Activity activity, String fileExt, List<File> files, StringCallback callback){
        // The extension goes into the lx query parameter, and all files share an empty form-field
        // name; the base URL is the mdc4public.server system property, or a built-in default when
        // it is unset.
        OkGo.<String>post(System.getProperty("mdc4public.server", "https://service.example") + "/file/UploadForJCYGZB?lx=" + fileExt).addFileParams("", files).tag(activity).execute(callback);
    }
}
