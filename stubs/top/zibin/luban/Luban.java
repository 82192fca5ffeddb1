package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for Luban (top.zibin.luban): compresses a picture on a background thread by decoding it sampled
 * down to at most 1280 pixels on its longer side and saving it as JPEG; a file the filter refuses, or no larger
 * than ignoreBy KB, passes through as it is. The builder's short names are the ones some callers use.
 */
public class Luban {

    private static final int MAX_SIDE = 1280;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /** with(context) */
    public static Builder c(Context context) {
        return with(context);
    }

    public static class Builder {

        private final Context context;
        private String path;
        private int ignoreKb = 100;
        private String targetDir;
        private CompressionPredicate predicate;
        private OnRenameListener renameListener;
        private OnCompressListener compressListener;

        Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder load(String path) {
            this.path = path;
            return this;
        }

        public Builder ignoreBy(int kb) {
            this.ignoreKb = kb;
            return this;
        }

        public Builder setTargetDir(String dir) {
            this.targetDir = dir;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setRenameListener(OnRenameListener listener) {
            this.renameListener = listener;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.compressListener = listener;
            return this;
        }

        /** Compresses on a background thread; the listener hears on the main thread. */
        public void launch() {
            Handler main = new Handler(Looper.getMainLooper());
            // Luban skips its callbacks when no compress listener is set. Here a null listener
            // makes the listener::onStart reference throw NullPointerException inside launch().
            OnCompressListener listener = compressListener;
            main.post(listener::onStart);
            AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
                try {
                    File file = compress();
                    main.post(() -> listener.onSuccess(file));
                } catch (IOException | RuntimeException e) {
                    main.post(() -> listener.onError(e));
                }
            });
        }

        private File compress() throws IOException {
            File source = new File(path);
            if ((predicate != null && !predicate.a(path)) || source.length() <= ignoreKb * 1024L) {
                return source;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = 1;
            // Luban chooses the sample size from the picture's aspect ratio and rotates JPEGs to
            // match their EXIF orientation. This stub only doubles the sample size until the
            // longer side is at most MAX_SIDE, and it saves the pixels as decoded.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                throw new IOException("not a picture: " + path);
            }
            String name = renameListener != null ? renameListener.a(path) : System.currentTimeMillis() + ".jpg";
            File file = new File(targetDir != null ? targetDir : context.getCacheDir().getPath(), name);
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
            } finally {
                bitmap.recycle();
            }
            return file;
        }

        /** load(path) */
        public Builder a(String path) {
            return load(path);
        }

        /** ignoreBy(kb) */
        public Builder a(int kb) {
            return ignoreBy(kb);
        }

        /** setTargetDir(dir) */
        public Builder b(String dir) {
            return setTargetDir(dir);
        }

        /** filter(predicate) */
        public Builder a(CompressionPredicate predicate) {
            return filter(predicate);
        }

        /** setRenameListener(listener) */
        public Builder a(OnRenameListener listener) {
            return setRenameListener(listener);
        }

        /** setCompressListener(listener) */
        public Builder a(OnCompressListener listener) {
            return setCompressListener(listener);
        }

        /** launch() */
        public void b() {
            launch();
        }
    }
}
