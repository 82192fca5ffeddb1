/*
 * Builds the app's storage paths once, when the class is first loaded: a base folder named MDCApp
 * under the app's external files directory, or under internal files when external storage is
 * unavailable, with every other directory and file as a fixed string under it. Values only name
 * paths; nothing here creates folders.
 */
package app.storage;

import android.app.Application;

import com.bratanix.mdc4public.MDCPublicApplication;

import java.io.File;

/**
 * @description:应用存取路径
 */
public class StoragePaths {

    public static String basePath;

    public static String getBasePath() {
        return basePath;
    }

    static {
        // Runs on first use of the class, so the application instance must be available by then.
        Application context = MDCPublicApplication.getInstance();
        File externalDir = context.getExternalFilesDir(null); // null 表示根目录
        if (externalDir != null) {
            basePath = externalDir.getAbsolutePath() + File.separator + "MDCApp" + File.separator;
        } else {
            // 外部存储不可用，使用内部存储
            basePath = context.getFilesDir() + File.separator + "MDCApp" + File.separator;
        }
    }

    public interface DirectoryPaths {
        /**
         * Interface constants are initialised when the interface is first used, and getBasePath
         * forces StoragePaths to load first, so each path embeds the base; for example
         * IMAGE_CAPTURE_DIR becomes the base followed by Image/Capture/.
         */
        String IMAGE_DIR = getBasePath() + "Image" + File.separator;
        String VIDEO_DIR = getBasePath() + "Video" + File.separator;
        String APK_DIR = getBasePath() + "Apk" + File.separator;
        String FILE_DIR = getBasePath() + "File" + File.separator;
        String DBA_DIR = getBasePath() + "DBApp" + File.separator;
        String MP3_DIR = FILE_DIR + "mp3" + File.separator;
        String IMAGE_CAPTURE_DIR = IMAGE_DIR +"Capture" + File.separator;
        String IMAGE_AFTER_COMPRESS_DIR = IMAGE_DIR +"AfterCompress" + File.separator;
        String IMAGE_SCREEN_CAPTURE_DIR = IMAGE_DIR +"ScreenCapture" + File.separator;
        String DATABASE_FILE = DBA_DIR + "MDCPublicDB.db";
        String MONITOR_CONFIG_FILE = getBasePath() + "monitorConfig.json";
        // The names the screens read.
        String fileDir = FILE_DIR;
        String videoDir = VIDEO_DIR;
        String mp3Dir = MP3_DIR;
        String apkDir = APK_DIR;
        String dbAppDir = DBA_DIR;
        String captureDir = IMAGE_CAPTURE_DIR;
        String afterCompressDir = IMAGE_AFTER_COMPRESS_DIR;
        String screenCaptureDir = IMAGE_SCREEN_CAPTURE_DIR;
        String FILE_PATH_IMAGE = IMAGE_SCREEN_CAPTURE_DIR;
        String monitorConfigFile = MONITOR_CONFIG_FILE;
    }

    public interface Dirs extends DirectoryPaths {
        String AFTER_COMPRESS_DIR = IMAGE_AFTER_COMPRESS_DIR;
    }
}
