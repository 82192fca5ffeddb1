package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextPaint;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;

public class BitmapUtil {

    static {
        new TextPaint();
    }

    /**
     * Decode a bitmap from a file, sampling it down according to the file size to avoid out of memory issues
     *
     * @param sourceImageFile     The file to read the bitmap from
     * @return The decoded bitmap, or null if the image data could not be decoded
     */
    public static Bitmap decodeSampledBitmap(File sourceImageFile) {
        try (BufferedInputStream in = new BufferedInputStream(new FileInputStream(sourceImageFile.getAbsolutePath()))) {

            final BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 uses 2 bytes per pixel and drops alpha, which halves memory against
            // ARGB_8888.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            long size = sourceImageFile.length();
            // Sampling goes by file size, not pixel size. A 5 MB file decodes at a quarter of its
            // width and height, and files under 2 MB decode at full size.
            if (size >= 8388608) {  // 8M
                options.inSampleSize = 8;
            } else if (size >= 4194304) {  // 4M
                options.inSampleSize = 4;
            } else if (size >= 2097152) {  // 2M
                options.inSampleSize = 2;
            }
            return BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
