/*
 * Checks that CacheUtils adds the internal cache directory and the external cache directory,
 * including its subfolders, into one readable size. It also checks that clearAllCache empties both
 * while leaving the cache directory itself in place.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The size the profile screen shows for the cache, and "clear cache". */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CacheUtilsTest {

    @Test
    public void sizeCountsBothCacheFoldersAndClearingEmptiesThem() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        // Clearing first makes the size start at 0B, whatever earlier tests left behind.
        CacheUtils.clearAllCache(context);
        assertEquals("0B", CacheUtils.getTotalCacheSize(context));

        write(new File(context.getCacheDir(), "a.bin"), 1536);
        write(new File(new File(context.getExternalCacheDir(), "image_manager_disk_cache"), "b.bin"), 1024);
        // 1536 + 1024 = 2560 bytes = 2.50 KB, shown with two decimals.
        assertEquals("2.50KB", CacheUtils.getTotalCacheSize(context));
        write(new File(context.getCacheDir(), "c.bin"), 3 * 1024 * 1024);
        // 2560 + 3 × 1048576 = 3148288 bytes, about 3.0024 MB in 1024-based units, shown as
        // 3.00MB.
        assertEquals("3.00MB", CacheUtils.getTotalCacheSize(context));

        CacheUtils.clearAllCache(context);
        assertEquals("0B", CacheUtils.getTotalCacheSize(context));
        assertTrue(context.getCacheDir().isDirectory());
    }

    private static void write(File file, int bytes) throws IOException {
        // mkdirs creates the external image_manager_disk_cache folder, which need not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }
}
