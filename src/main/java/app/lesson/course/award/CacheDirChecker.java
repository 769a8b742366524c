/*
 * Reports whether a directory holds at least one non-empty regular file inside one of its
 * immediate subdirectories. Any exception while listing is printed and treated as false.
 */
package app.lesson.course.award;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;
import java.util.List;

public class CacheDirChecker {

    /** The course detail screen's name for hasNonEmptyFile: whether a lesson's unpacked files are there. */
    public static boolean isValid(String str) {
        return hasNonEmptyFile(str);
    }

    /**
     * Files lying directly in str, or nested deeper than one subdirectory, are not counted. For
     * example, dir/a/x.mp3 with 10 bytes gives true, while dir/x.mp3 alone gives false.
     */
    public static boolean hasNonEmptyFile(String str) {
        try {
            List<File> dirs = FileUtils.listFilesInDir(str);
            for (int i = 0; i < dirs.size(); i++) {
                File file = dirs.get(i);
                if (file.isDirectory()) {
                    List<File> files = FileUtils.listFilesInDir(file);
                    for (int j = 0; j < files.size(); j++) {
                        File file2 = files.get(j);
                        if (file2.isFile() && FileUtils.getLength(file2) > 0) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
