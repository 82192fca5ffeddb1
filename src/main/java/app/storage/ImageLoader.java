package app.storage;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Glide facade (the app's MyGlideModule is its module): with(context) gives the request manager the
 * screens chain load/placeholder/error/into on.
 */
public class ImageLoader {

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
