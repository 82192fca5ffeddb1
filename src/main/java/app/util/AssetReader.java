/*
 * Reads a whole text file from the app's assets as UTF-8 and returns it as one string, or null if
 * opening or reading fails.
 */
package app.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

/**
 * Assets 文件读取工具类
 */
public class AssetReader {

    /**
     * 从 assets 路径中读取指定文本文件的内容
     * @param context 上下文
     * @param fileName 文件路径（相对于 assets 根目录）
     * @return 文件内容字符串，读取失败返回 null
     */
    public static String readAssetText(Context context, String fileName) {
        InputStream inputStream = null;
        Writer writer = null;
        try {
            inputStream = context.getAssets().open(fileName);
            writer = new StringWriter();

            // Characters are copied in 1024-char chunks until read returns -1, so a file of any
            // length is read fully.
            char[] buffer = new char[1024];
            Reader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }

            return writer.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // The streams are closed in finally on success and on failure; a close error is only
            // logged and does not change the result.
            try {
                if (inputStream != null) inputStream.close();
                if (writer != null) writer.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
