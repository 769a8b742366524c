/*
 * Uploads the crash log kept in the app's external files directory in chunks. The public uploadLog
 * checks the network, the file and the busy flag. It then zips each block of up to 5 MB into one
 * temporary file, Base64-encodes it and posts it through the private uploadLog with a shared task
 * id and a sequence number. Failed chunks collect in two parallel lists and are retried once. If
 * none remain, the log is truncated and the listener gets the task id.
 */
package com.xs.utils;

import android.content.Context;
import android.os.StrictMode;
import android.util.Base64;

import com.xs.impl.UploadLogListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class UploadLogUtil {

    public final String TAG = UploadLogUtil.class.getSimpleName();

    public static UploadLogUtil instance;

    /**
     * Creates the shared instance lazily under the class lock; later calls return the same object.
     */
    public static UploadLogUtil getInstance() {
        synchronized (UploadLogUtil.class) {
            if (instance == null) {
                instance = new UploadLogUtil();
            }
        }
        return instance;
    }

    /**
     * Status codes passed to uploadLogCallback; with UPLOAD_SUCCESS the message argument carries
     * the task id.
     */
    public final int UPLOAD_SUCCESS = 0;
    public final int IS_UPLOADING = 1;
    public final int NO_FILE = 2;
    public final int FILE_NO_DATA = 3;
    public final int UPLOAD_FAILED = 4;
    public final int NO_NETWORK = 5;
    /**
     * Set before the read loop and cleared in the finally block, so a call arriving mid-upload
     * gets IS_UPLOADING.
     */
    public boolean isUploading = false;

    /**
     * Checks run in order: network, file presence, non-zero length, busy flag; each failure
     * reports its code and returns before anything is read.
     */
    public void uploadLog(Context context, String AppKey, String uid, UploadLogListener listener) {
        if (!NetWorkUtil.getInstance().isConnected(context)) {
            listener.uploadLogCallback(NO_NETWORK, "Please check the network status");
            return;
        }
        File file = new File(context.getExternalFilesDir(null) + "/crash.txt");
        if (!file.exists()) {
            listener.uploadLogCallback(NO_FILE, "The file is not exists");
            return;
        }
        if (file.length() <= 0) {
            listener.uploadLogCallback(FILE_NO_DATA, "The file'length is zero");
            return;
        }
        if (isUploading) {
            listener.uploadLogCallback(IS_UPLOADING, "The file is being uploaded");
            return;
        }

        // Parallel lists of failed chunk payloads and their sequence numbers, filled on the first
        // pass and drained on retry.
        List<String> needUploadList = new ArrayList<>();
        List<Integer> needUploadSeqList = new ArrayList<>();

        FileInputStream fis = null;
        // Seconds since the epoch, sent with every chunk and hashed with AppKey and uid into
        // task_id, so all chunks of one call share one task.
        String time = String.valueOf(new Date().getTime() / 1000);
        String task_id = MD5Utils.getStrMD5(time + AppKey + uid);

        File zipFile = new File(context.getExternalFilesDir(null) + "/SDK_temp_file.zip");
        StringBuilder str;
        try {
            fis = new FileInputStream(file);
            byte[] bytes = new byte[1024 * 1024 * 5];
            int len;
            int seq = 1; // 从1开始
            isUploading = true;
            // Each read fills up to 5 MB; reads of 5 MB, 5 MB and 2 MB give chunks with seq 1, 2
            // and 3.
            while ((len = fis.read(bytes)) != -1) {
                // The temp zip is overwritten for every chunk, so it holds only the current block
                // under the log file's name.
                FileOutputStream out = new FileOutputStream(zipFile, false);
                ZipOutputStream zos = new ZipOutputStream(out);
                str = new StringBuilder();
                zos.putNextEntry(new ZipEntry(file.getName()));
                str.append("index: ").append(seq);

                zos.write(bytes, 0, len);
                zos.flush();
                // Closing the zip stream before encoding writes the archive's trailing directory.
                zos.close();

                out.flush();
                out.close();
                String base64Str = getBase64Str(zipFile);
                uploadLog(base64Str, AppKey, uid, time, seq, task_id, true, needUploadList, needUploadSeqList);
                seq++;
            }
            // Both lists empty means every chunk succeeded on the first pass.
            if (needUploadList.size() == 0 && needUploadSeqList.size() == 0) {
                clearTxt(file);
                listener.uploadLogCallback(UPLOAD_SUCCESS, task_id);
            } else if (needUploadList.size() != needUploadSeqList.size()) {
                listener.uploadLogCallback(UPLOAD_FAILED, "Log upload fail");
            } else {
                // Retry walks copies because successful retries remove entries from the original
                // lists during the loop.
                ArrayList<String> listUrl = new ArrayList<>();
                ArrayList<Integer> listSeq = new ArrayList<>();
                listUrl.addAll(needUploadList);
                listSeq.addAll(needUploadSeqList);

                // 重试上传失败的分片
                for (int i = 0; i < listUrl.size(); i++) {
                    uploadLog(listUrl.get(i), AppKey, uid, time, listSeq.get(i), task_id, false, needUploadList, needUploadSeqList);
                }
                // One empty list is enough for success; any chunk still failing keeps both lists
                // non-empty.
                if (needUploadList.size() == 0 || needUploadSeqList.size() == 0) {
                    clearTxt(file);
                    listener.uploadLogCallback(UPLOAD_SUCCESS, task_id);
                } else {
                    listener.uploadLogCallback(UPLOAD_FAILED, "Log upload fail");
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            listener.uploadLogCallback(UPLOAD_FAILED, "Log upload fail");
        } catch (IOException ex) {
            ex.printStackTrace();
            listener.uploadLogCallback(UPLOAD_FAILED, "Log upload fail");
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                // Runs on every path: the temp zip is removed and the busy flag reset, while the
                // log is truncated only on success.
                zipFile.delete();
                isUploading = false;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * With isCreate true a failed post appends the chunk to the lists; with isCreate false a
     * success removes it and a failure changes nothing.
     */
    private void uploadLog(String base64Str, String AppKey, String uid, String time, int seq, String task_id,
                           boolean isCreate, List<String> needUpload, List<Integer> needUploadSeq) {
        try {
            String requestUrl = String.format("http://log.client.sdk-vendor.example:8080/bus?eid=49&est=49&applicationId=%1s&uid=%2s&t=%3s&device_type=android&seq=" + seq + "&task_id=%4s", AppKey, uid, time, task_id);
            URL url = new URL(requestUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(2 * 1000);
            conn.setReadTimeout(5 * 1000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("ser-Agent", "Fiddler");
            // Lifts the thread's StrictMode limits so the blocking network call can run on the
            // calling thread.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            OutputStream outputStream = conn.getOutputStream();
            PrintWriter out = new PrintWriter(outputStream);
            out.print(base64Str);
            out.flush();
            out.close();
            int code = conn.getResponseCode();
            // A 200 counts only if the final URL equals the requested one, so a followed redirect
            // is treated as failure.
            if (code == 200 && url.toString().equals(conn.getURL().toString())) {
                if (!isCreate) {
                    needUpload.remove(base64Str);
                    // Integer.valueOf selects remove(Object), dropping the matching value rather
                    // than the element at index seq.
                    needUploadSeq.remove(Integer.valueOf(seq));
                }
            } else {
                if (!isCreate) {
                    return;
                }
                needUpload.add(base64Str);
                needUploadSeq.add(seq);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions, such as the 2 s connect or 5 s read timeouts, are recorded as failures
            // only on the first pass.
            if (isCreate) {
                needUpload.add(base64Str);
                needUploadSeq.add(seq);
            }
        }
    }

    private String getBase64Str(File file) {
        String str = "";
        try {
            //读取文件字节数组
            FileInputStream in = new FileInputStream(file);
            // Sizes the buffer to the whole temp zip and reads it in one call.
            byte[] data = new byte[(int) file.length()];
            in.read(data);
            in.close();
            //将字节数组转换为字符串
            str = Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Truncates the log in place to zero length, so later calls report FILE_NO_DATA until new data
     * is written.
     */
    private void clearTxt(File file) {
        if (file != null && file.exists()) {
            RandomAccessFile raf;
            try {
                raf = new RandomAccessFile(file, "rw");
                FileChannel fc = raf.getChannel();
                fc.truncate(0);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
