/*
 * Pins the storage layout. Each path checked here is one base path plus a fixed relative part, and
 * that base is a folder named MDCApp inside storage that carries the app's package name.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoragePathsTest {

    @Test
    public void pathsHangOffTheAppsFilesDirUnderTheNamesScreensRead() {
        // Fixed when the class first loads, so compared with the base it chose then.
        String base = StoragePaths.getBasePath();
        assertTrue(base.endsWith(File.separator + "MDCApp" + File.separator));
        assertTrue(base.contains(RuntimeEnvironment.getApplication().getPackageName()));
        // Directory constants end in a slash, while DATABASE_FILE names a file inside DBApp.
        assertEquals(base + "File/", StoragePaths.DirectoryPaths.fileDir);
        assertEquals(base + "File/mp3/", StoragePaths.DirectoryPaths.mp3Dir);
        assertEquals(base + "Image/AfterCompress/", StoragePaths.Dirs.AFTER_COMPRESS_DIR);
        assertEquals(base + "Image/ScreenCapture/", StoragePaths.DirectoryPaths.FILE_PATH_IMAGE);
        assertEquals(base + "DBApp/MDCPublicDB.db", StoragePaths.DirectoryPaths.DATABASE_FILE);
    }
}
