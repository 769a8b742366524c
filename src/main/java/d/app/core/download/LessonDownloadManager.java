/*
 * One shared instance queues FileDownloader tasks and checks whether a lesson's folder exists.
 * start only moves the zip to its path; unpacking is the listener's job. isDownloaded therefore
 * turns true only after the listener has created the folder.
 */
package d.app.core.download;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

/**
 * The older lesson page's downloads: a lesson's zip goes to {savePath}/{name}.zip, and its listener
 * unpacks it into the folder {savePath}/{name}, which then marks the lesson as on disk.
 */
public class LessonDownloadManager {

    private static final LessonDownloadManager instance = new LessonDownloadManager();

    public static LessonDownloadManager getInstance() {
        return instance;
    }

    /** Starts (or resumes) the download; FileDownloader's id, or -1 when the lesson has no url. */
    public int start(String name, String savePath, String url, FileDownloadListener listener) {
        // A blank or whitespace-only url starts nothing, and the listener is never called.
        if (StringUtils.isTrimEmpty(url)) {
            return -1;
        }
        return FileDownloader.getImpl().create(url)
                .setPath(savePath + File.separator + name + ".zip")
                .setListener(listener)
                .start();
    }

    /**
     * Only a directory counts. A leftover {name}.zip, or a plain file named {name}, gives false.
     */
    public boolean isDownloaded(String savePath, String name) {
        return FileUtils.isDir(new File(savePath, name));
    }
}
