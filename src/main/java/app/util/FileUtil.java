/*
 * Deletes a file or directory tree depth-first, children before their parent. It stops and returns
 * false at the first entry that can't be deleted.
 */
package app.util;

import java.io.File;

public class FileUtil {

    public static boolean deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (String child : fileOrDirectory.list()) {
                boolean success = deleteRecursively(new File(fileOrDirectory, child));
                if (!success) {
                    return false;
                }
            }
        }
        return fileOrDirectory.delete();
    }
}
