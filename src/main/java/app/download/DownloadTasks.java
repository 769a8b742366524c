package app.download;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

import com.blankj.utilcode.util.PathUtils;

/**
 * @Description 下载任务
 */
public class DownloadTasks {

    /**
     * 创建文件下载任务
     *
     * @param url      文件下载地址
     * @param listener 回调监听
     * @return 任务
     */
    public static BaseDownloadTask createTask(String url, FileDownloadSampleListener listener) {
        // Uses the directory from PathUtils.getCachePathExternalFirst() as the storage location.
        return createTaskWithFilename(PathUtils.getCachePathExternalFirst(), url, listener);
    }

    /**
     * 创建文件下载任务
     *
     * @param directory 本地存储文件夹
     * @param url       文件下载地址
     * @param listener  回调监听
     * @return 任务
     */
    public static BaseDownloadTask createTaskWithFilename(String directory, String url, FileDownloadSampleListener listener) {
        return createTaskWithTag(directory, url, null, listener);
    }

    /**
     * 创建文件下载任务
     *
     * @param directory 本地存储文件夹
     * @param url       文件下载地址
     * @param tag       标记
     * @param listener  回调监听
     * @return 任务
     */
    public static BaseDownloadTask createTaskWithTag(String directory, String url, Object tag, FileDownloadSampleListener listener) {
        // Always passes true, so the path is treated as a folder and the library picks the file
        // name.
        return buildTask(directory, url, tag, true, listener);
    }

    /**
     * 创建任务
     *
     * @param directory  本地存储路径
     * @param url        文件下载地址
     * @param tag        标记
     * @param nameUseMd5 路径是否为文件夹
     * @param listener   回调监听
     * @return 任务
     */
    public static BaseDownloadTask buildTask(String directory, String url, Object tag, boolean nameUseMd5, FileDownloadSampleListener listener) {
        // Progress is reported at most 300 times per task, and speed is updated at least 400 ms
        // apart. The tag can be null.
        return FileDownloader.getImpl().create(url)
                .setPath(directory, nameUseMd5)
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400)
                .setListener(listener).setTag(tag);
    }


    /**
     * 下载多个任务，并行下载
     *
     * @param listener
     * @param tasks    下载任务
     */
    public static FileDownloadQueueSet downloadTogether2(FileDownloadSampleListener listener, BaseDownloadTask... tasks) {
        // The queue listener applies to every task. The tasks start in parallel, and the set is
        // returned so the caller keeps a handle.
        final FileDownloadQueueSet queueSet = new FileDownloadQueueSet(listener);
        queueSet.setCallbackProgressTimes(300).downloadTogether(tasks);
        return queueSet;
    }

    /**
     * 下载多个任务，并行下载
     *
     * @param directory
     * @param listener
     * @param tasks     下载任务
     */
    public static FileDownloadQueueSet downloadTogetherInDir(String directory, FileDownloadSampleListener listener, BaseDownloadTask... tasks) {
        final FileDownloadQueueSet queueSet = new FileDownloadQueueSet(listener);
        // The shared directory is set on the queue and applies to every task in it.
        queueSet.setDirectory(directory).setCallbackProgressTimes(300).downloadTogether(tasks);
        return queueSet;
    }

    /**
     * 下载多个任务，按顺序下载
     *
     * @param listener
     * @param tasks
     */
    public static FileDownloadQueueSet downloadSequentially2(FileDownloadSampleListener listener, BaseDownloadTask... tasks) {
        final FileDownloadQueueSet queueSet = new FileDownloadQueueSet(listener);
        // Each task starts only after the previous one ends, in the order given.
        queueSet.setCallbackProgressTimes(300).downloadSequentially(tasks);
        return queueSet;
    }

    /**
     * 下载多个任务，按顺序下载
     *
     * @param directory
     * @param listener
     * @param tasks
     */
    public static FileDownloadQueueSet downloadSequentiallyInDir(String directory, FileDownloadSampleListener listener, BaseDownloadTask... tasks) {
        final FileDownloadQueueSet queueSet = new FileDownloadQueueSet(listener);
        queueSet.setDirectory(directory).setCallbackProgressTimes(300).downloadSequentially(tasks);
        return queueSet;
    }
}
