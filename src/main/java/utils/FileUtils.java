/*
 * Static helper whose one method passes through to FileUtil for the external storage path.
 */
package utils;

import com.ralverel.box.FileUtil;

public final class FileUtils {

    private FileUtils() {
    }

    /** The root of the external storage, where the screens keep their downloads. */
    public static String getRootDir() {
        return FileUtil.getExternalStorageDir();
    }
}
