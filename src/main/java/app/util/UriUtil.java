/*
 * Copies the content behind a Uri into the app's external files directory and returns the new
 * file's absolute path, or null on failure. The file takes the last segment of the Uri's path as
 * its name. saveUriToCache gets that name from getFileName, then copyUriToFile opens the content
 * through the ContentResolver, and copyStream moves the bytes.
 */
package app.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class UriUtil {

    /**
     * 将 URI 内容保存到应用的外部文件目录，返回其绝对路径
     */
    public static String saveUriToCache(Context context, Uri uri) {
        File cacheDir = context.getExternalFilesDir(null);
        String fileName = getFileName(uri);
        // A null Uri, a path with no '/', or a path ending in '/' gives no usable name, so nothing
        // is written.
        if (TextUtils.isEmpty(fileName)) return null;

        File outputFile = new File(cacheDir + File.separator + fileName);
        // A failed copy is logged and gives null, as a missing name does.
        if (!copyUriToFile(context, uri, outputFile)) return null;

        return outputFile.getAbsolutePath();
    }

    /**
     * 获取 URI 的文件名部分
     */
    public static String getFileName(Uri uri) {
        if (uri == null) return null;

        String result = null;
        String path = uri.getPath();
        int cut = path.lastIndexOf('/');
        if (cut != -1) {
            // Takes everything after the last '/': the path /media/photos/pic.jpg gives pic.jpg.
            result = path.substring(cut + 1);
        }
        return result;
    }

    /**
     * 将 URI 中的内容复制到目标文件
     */
    public static boolean copyUriToFile(Context context, Uri uri, File file) {
        try {
            InputStream input = context.getContentResolver().openInputStream(uri);
            if (input == null) return false;

            OutputStream output;
            // If the output file can't be opened, the input that is already open is closed before
            // the exception reaches the outer catch, which returns false.
            try {
                output = new FileOutputStream(file);
            } catch (IOException e) {
                input.close();
                throw e;
            }
            copyStream(input, output);

            input.close();
            output.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 通用的流拷贝方法
     */
    public static void copyStream(InputStream source, OutputStream target) throws IOException {
        final int bufferSize = 2048;
        byte[] buffer = new byte[bufferSize];
        // Both streams are wrapped in 2048-byte buffers. Closing the wrappers in finally also
        // closes the streams passed in, even when copying throws.
        BufferedInputStream in = new BufferedInputStream(source, bufferSize);
        BufferedOutputStream out = new BufferedOutputStream(target, bufferSize);

        try {
            int bytes;
            while ((bytes = in.read(buffer, 0, bufferSize)) != -1) {
                out.write(buffer, 0, bytes);
            }
            out.flush();
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                // ignore
            }
            try {
                in.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }
}
