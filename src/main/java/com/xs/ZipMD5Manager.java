/*
 * Extracts an offline resource zip, read from assets or from a path the user gives, into a target
 * directory, and skips extraction when nothing changed. The check uses the zip's MD5 plus one MD5
 * for each extracted file, saved in SharedPreferences under SP_SSOUND_SDK. unzipResourceFile first
 * hashes the zip into zipMD5 and loads the saved record. If the record exists and every check
 * passes, it returns the directory at once; otherwise it clears the directory and extracts again.
 * After a complete extraction saveResourceMD5 records the new hashes. Low free space stops
 * extraction and only notifies OnUnzipError.
 */
package com.xs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.constraint.ZipMD5Entity;
import com.xs.utils.AiUtil;
import com.xs.utils.LocalLog;
import com.xs.utils.MD5Utils;

import app.engine.OfflineEnum;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONObject;

public class ZipMD5Manager {

    public static final String TAG = "ZipMD5Manager";
    /**
     * Size in bytes of both the zip stream's buffer and each copy chunk in unzip.
     */
    public static final int BUFFER_SIZE = 8192;

    /**
     * SD卡所需的最小空间
     */
    public static final long SD_AVAILABLE_SIZE = 100;

    /**
     * SharedPreferences key of the saved string that holds the zip MD5 and the per-file hashes.
     */
    public static final String SP_SSOUND_SDK = "ssound_sdk";
    public Context mContext;
    public SharedPreferences mSharedPreferences;
    /**
     * unzipFile reports to the callback passed to it as an argument, not to this field.
     */
    public DecErrorCallback mDecErrorCallback;
    public OnUnzipError mOnUnzipError;
    /**
     * MD5 of the current zip, set by unzipResourceFile before checkMD5IsSame2 and saveResourceMD5
     * read it.
     */
    public String zipMD5 ;
    /**
     * Set on each unzipResourceFile call and passed to ZipMD5Entity.listFiles to choose which
     * files are checked and saved.
     */
    public OfflineEnum mOffLineEnum;

    /**
     * 解压失败时的回调接口
     */
    public interface DecErrorCallback {
        void decErrorCallback(Exception e);
    }

    /**
     * Called when there is not enough free space to unzip
     */
    public interface OnUnzipError {
        void unZipError();
    }

    public ZipMD5Manager(Context context) {
        this.mContext = context;
        // The preferences file is named from Class.toString, i.e. "class com.xs.ZipMD5Manager".
        mSharedPreferences = context.getSharedPreferences(ZipMD5Manager.class.toString(), Context.MODE_PRIVATE);
    }

    /**
     * Depth first: subdirectories are emptied before they are deleted, since File.delete removes
     * only empty directories. Each entry is renamed to its path plus the current milliseconds and
     * then deleted. A host that is not a directory is left alone.
     */
    public static void removeDirectory(File host) {
        if (!host.isDirectory()) {
            return;
        }
        File[] files = host.listFiles();
        // The loop has no condition; it ends by break once i passes the array, or by return on a
        // null listing or entry.
        for (int i = 0; ; i++) {
            if (files == null) {
                return;
            }
            if (i >= files.length) {
                break;
            }
            File file = files[i];
            if (file == null) {
                return;
            }
            if (file.isDirectory()) {
                removeDirectory(file);
            }
            File temp = new File(file.getAbsolutePath() + System.currentTimeMillis());
            file.renameTo(temp);
            temp.delete();
        }
        // The host goes last, once its children are gone.
        File hostTemp = new File(host.getAbsolutePath() + System.currentTimeMillis());
        host.renameTo(hostTemp);
        hostTemp.delete();
    }

    private void setDecErrorCallback(DecErrorCallback callback) {
        this.mDecErrorCallback = callback;
    }

    public void setOnUzipErrorListener(OnUnzipError onUnzipError) {
        this.mOnUnzipError = onUnzipError;
    }
    private void decErrorCallback(Exception e) {
        if (mDecErrorCallback != null) {
            mDecErrorCallback.decErrorCallback(e);
        }
    }

    /**
     * 获得SD卡上文件存储路径, 没有 SD 卡则获得程序内部的存储路径
     *
     * @param context context
     * @return 路径 path
     */
    public static File externalFilesDir(Context context) {
        // getExternalFilesDir returns null when shared storage is unavailable, so internal storage
        // is used instead.
        File file = context.getExternalFilesDir(null);
        if (file == null || !file.exists()) {
            return context.getFilesDir();
        }
        return file;
    }

    public File unzipResourceFile(String assetsZipPath, String userNativeZipPath, String desFilePath, OfflineEnum offLineEnum, DecErrorCallback callback) {
        // Stored first because checkMD5IsSame2 and saveResourceMD5 both list files by this value.
        mOffLineEnum = offLineEnum;
        File desFile = new File(desFilePath);
        ZipMD5Entity resourceEntity =  getResourceEntity();
        // Hashing reads this stream through, so each extraction below opens a fresh stream.
        InputStream deviceMD5InputStream =  getResourceInputStream(assetsZipPath , userNativeZipPath);
        zipMD5 = MD5Utils.getMD5ByInputStream(deviceMD5InputStream);
        // Decides between verifying a previous extraction and a first extraction.
        if (resourceEntity.exists) {
            if (checkMD5IsSame2(desFile, resourceEntity)) {
                LocalLog.w(TAG, "unzipResourceFile: success");
                return desFile;
            } else {
                // Old contents are removed so files from a previous zip do not stay next to the
                // new ones.
                removeDirectory(desFile);
                unzipFile(desFile, getResourceInputStream(assetsZipPath , userNativeZipPath), resourceEntity, callback);
                LocalLog.w(TAG, "unzipResourceFile: success[2]");
            }
        } else {
            unzipFile(desFile, getResourceInputStream(assetsZipPath , userNativeZipPath), resourceEntity, callback);
            LocalLog.w(TAG, "unzipResourceFile: first success");
        }
        // The directory is returned even when extraction failed or was skipped for lack of space.
        return desFile;
    }

    /**
     * An empty user path means the asset is read. A missing or non-file user path is only logged;
     * FileInputStream then throws, the exception is caught, and null is returned.
     */
    private InputStream getResourceInputStream(String assetsZipPath, String userNativeZipPath) {
        InputStream deviceMD5InputStream = null;
        try {
            if (TextUtils.isEmpty(userNativeZipPath)) {
                //本地模型完整包解压路径
                deviceMD5InputStream = mContext.getAssets().open(assetsZipPath);
            } else {
                //用户指定的本地模型包路径
                File nativeFile = new File(userNativeZipPath);
                if (!nativeFile.exists()) {
                    LocalLog.e(TAG, "NativeZipPath is not exists, " + userNativeZipPath);
                }
                if (!nativeFile.isFile()) {
                    LocalLog.e(TAG, "NativeZipPath is not a file, " + userNativeZipPath);
                }
                deviceMD5InputStream = new FileInputStream(nativeFile);
            }
        } catch (IOException e) {
            LocalLog.e(TAG, e.toString());
            e.printStackTrace();
        }
        return deviceMD5InputStream;
    }

    @NonNull
    private ZipMD5Entity getResourceEntity() {
        // An empty string is the default when nothing has been saved yet.
        return new ZipMD5Entity(mSharedPreferences.getString(SP_SSOUND_SDK, ""));
    }

    /**
     * Three checks in order, each returning false on mismatch: the zip MD5 equals the saved one,
     * the listed file count equals the saved count, and each file exists with its saved MD5.
     */
    private boolean checkMD5IsSame2(File resDesFile, ZipMD5Entity entity) {
        LocalLog.d(TAG, "before zip md5: " +  entity.md5 + "     current zip md5: " + zipMD5);
        if (!TextUtils.equals(zipMD5, entity.md5)) {
            LocalLog.w(TAG, "Offline resources'MD5 don't equal, checkResourceIsExist : false");
            return false;
        }
        List<String> files = ZipMD5Entity.listFiles(resDesFile,mOffLineEnum);
        // A file added to or deleted from the directory changes this count and forces extraction
        // again.
        if(files.size() != entity.getFileCount(mSharedPreferences.getString(SP_SSOUND_SDK, ""))){
            LocalLog.w(TAG, "Offline resources'num don't match, checkResourceIsExist : false");
            return false;
        }
        for (int i = 0; i < files.size(); i++) {
            File file = new File(files.get(i));
            LocalLog.d(TAG, "file'name: " + file.getName());
            if (!file.exists()) {
                LocalLog.d(TAG, "checkResourceIsExist : false");
                return false;
            }

            // 对已存在的离线资源也进行 md5 校验
            try {
                String fileNameMd5 = entity.getFileMd5(mSharedPreferences.getString(SP_SSOUND_SDK, ""), file.getName());
                // Saved hashes were written in upper case by getMd5ByFileToUpperCase, so the
                // current file is hashed the same way, e.g. "9f0c" becomes "9F0C".
                if (!fileNameMd5.equals(getMd5ByFileToUpperCase(file))) {
                    return false;
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        LocalLog.d(TAG, "checkResourceIsExist : true");
        return true;
    }


    public static String getMd5ByFileToUpperCase(File file) throws FileNotFoundException {
        String value = MD5Utils.getFileMD5(file);
        return value.toUpperCase();
    }

    private void unzipFile(File resDesFile, InputStream inStream, ZipMD5Entity entity, DecErrorCallback callback) {
        // Free space is compared with SD_AVAILABLE_SIZE; below it only unZipError is called and
        // inStream is never read.
        if (SD_AVAILABLE_SIZE > AiUtil.megabytesAvailable()) {
            if (mOnUnzipError != null) {
                mOnUnzipError.unZipError();
            }
        } else {

            try {

                // Any exception from extraction or from saving the hashes goes to the callback
                // argument, if one was given.
                unzip(inStream, resDesFile);
                // Hashes are saved only after a complete unzip.
                saveResourceMD5(resDesFile, entity);
            } catch (Exception e) {
                LocalLog.w(TAG, "unzipResourceFile: failed");
                e.printStackTrace();
                if (callback != null) {
                    callback.decErrorCallback(e);
                }
            }
        }
    }

    private void saveResourceMD5(File file, ZipMD5Entity entity) {
        // Only listed files that exist are recorded, so a missing file lowers the saved count.
        List<String> files = ZipMD5Entity.listFiles(file,mOffLineEnum);
        JSONObject json = new JSONObject();
        for (int i = 0; i < files.size(); i++) {
            File fileTmp = new File(files.get(i));
            LocalLog.w(TAG, "file'name : " + fileTmp.getName() + "   file.exists: " + fileTmp.exists());
            if (fileTmp.exists()) {
                try {
                    // The same json object and the current zipMD5 are passed for every file, so
                    // each call adds to one shared record.
                    entity.saveMd5(json, mSharedPreferences, fileTmp.getName(), getMd5ByFileToUpperCase(fileTmp), zipMD5);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * 解压文件
     *
     * @param inputStream 压缩文件的输入流
     * @param folderPath 解压后的文件夹
     * @throws IOException exception
     */
    public static void unzip(InputStream inputStream, File folderPath) throws IOException {
        // Any entry whose canonical path does not start with the target directory's path plus a
        // separator is skipped, for example a name like "../x".
        if (!folderPath.exists()) {
            // The mkdirs result is not checked; a failure shows up later when a file is written.
            folderPath.mkdirs();
        }
        ZipInputStream zis = new ZipInputStream(new BufferedInputStream(inputStream, BUFFER_SIZE));
        ZipEntry entry;
        while ((entry = zis.getNextEntry()) != null) {
            String name = entry.getName();
            // 文件夹
            if (entry.isDirectory()) {
                // Directory entries get the same containment check as files and are created only
                // when they pass.
                File entryFolder = new File(folderPath, name);
                String path = entryFolder.getCanonicalPath();
                //目标目录路径
                String currDirPath = folderPath.getCanonicalPath();
                //校验解压路径是否位于目标目录内
                if (path.startsWith(currDirPath + File.separator)) {
                    // mkdirs returns false when the directory already exists, and that result is
                    // only logged.
                    boolean mkdirs = entryFolder.mkdirs();
                    LocalLog.d(TAG, "create dir result: " + mkdirs);
                } else {
                    LocalLog.d(TAG, "check not insecure canonicalPath" +path);
                }
                continue;
            }
            File distFile = new File(folderPath, name);
            // 校验解压文件的路径，避免路径穿越
            String path = distFile.getCanonicalPath();
            //目标目录路径
            String currDirPath = folderPath.getCanonicalPath();
            // For target /data/res, the entry "a/b.bin" resolves to /data/res/a/b.bin and is kept;
            // the separator is appended so a sibling such as /data/res2 does not pass.
            if (!path.startsWith(currDirPath + File.separator)){
                LocalLog.d(TAG, "check not insecure canonicalPath" +path);
                continue;
            }
            //被压缩的文件存到指定目录，先得到指定目录的父级目录
            File parent = distFile.getParentFile();
            //如果父级目录不存在
            if (parent != null && (!parent.exists())) {
                parent.mkdirs(); //创建该目录
            }

            byte[] buffer = new byte[BUFFER_SIZE];
            OutputStream out = new FileOutputStream(distFile);
            int len;
            // read returns -1 at the end of the current entry, and getNextEntry then moves to the
            // next one.
            while ((len = zis.read(buffer, 0, BUFFER_SIZE)) > 0) {
                out.write(buffer, 0, len);
            }
            out.flush();
            out.close();
            LocalLog.d(TAG, "current child file is: " + name);
        }
        // Closes the zip stream and then the caller's stream, so the caller must not reuse
        // inputStream afterwards.
        zis.close();
        inputStream.close();
    }
}
