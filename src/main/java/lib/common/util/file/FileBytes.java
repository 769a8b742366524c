/*
 * Thin pass-throughs to blankj. readBytes returns the whole file's contents. writeBytes appends
 * when append is true and otherwise replaces the contents, and returns whether the write
 * succeeded.
 */
package lib.common.util.file;

import com.blankj.utilcode.util.FileIOUtils;

import java.io.File;

/**
 * A file's bytes, read or written whole (blankj's FileIOUtils).
 */
public class FileBytes {

    public static byte[] readBytes(File file) {
        return FileIOUtils.readFile2BytesByStream(file);
    }

    public static boolean writeBytes(File file, byte[] bytes, boolean append) {
        return FileIOUtils.writeFileFromBytesByStream(file, bytes, append);
    }
}
