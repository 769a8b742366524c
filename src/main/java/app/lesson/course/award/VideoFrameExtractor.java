/*
 * Pulls single frames out of video files with MediaMetadataRetriever, releasing the retriever in a
 * finally block whatever the outcome.
 */
package app.lesson.course.award;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

public class VideoFrameExtractor {

    /**
     * Takes the sync frame closest to 10,000,000 µs, which is 10 seconds in. An
     * IllegalArgumentException from a bad source gives null; other runtime exceptions still
     * propagate after the release.
     */
    public static Bitmap extractFrame(String url) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            //设置数据源
            mmr.setDataSource(url);
            // 获取帧图片
            bitmap = mmr.getFrameAtTime(
                    10000000, // unit in microsecond
                    MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            return bitmap;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // 释放资源
        finally {
            try { mmr.release(); } catch (java.io.IOException ignored) { } // throws IOException since API 29
        }
        return null;
    }

    /**
     * Returns the frame at the video's full duration, its end: a duration of "12500" ms becomes
     * 12,500,000 µs. An unparsable or missing duration leaves time at 0, so the first frame is
     * taken. Unlike extractFrame, it does not catch exceptions from setDataSource.
     */
    public static Bitmap extractCoverFrame(String videoPath) {
        // 初始化
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(videoPath);
            // 视频总时长(单位：ms)
            String duration = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // 视频分辨率-宽
            media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            // 视频分辨率-高
            media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);

            int time = 0;
            try {
                time = Integer.parseInt(duration);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Multiplying by 1000L widens to long, so durations past 2,147,483 ms, about 35
            // minutes, do not overflow int.
            return media.getFrameAtTime(time * 1000L);
        } finally {
            try { media.release(); } catch (java.io.IOException ignored) { } // throws IOException since API 29
        }
    }

}
