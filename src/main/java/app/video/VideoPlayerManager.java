/*
 * Keeps one player manager per string key in a static map and creates it on first lookup. Static
 * helpers reach each manager's listener to pause, resume, mute, seek or call onCompletion, and
 * getPlayManager supplies a new Exo2PlayerManager. Full-screen state is read from the view tree: a
 * view with FULL_CONTAINER_ID under the activity's content view counts as full screen.
 */
package app.video;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fenlarix.english.common.R;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.util.HashMap;
import java.util.Map;

public class VideoPlayerManager extends GSYVideoBaseManager {

    public static String TAG = "GSYVideoManager";

    public static final int SMALL_CONTAINER_ID = R.id.en_co_custom_small_id;

    public static final int FULL_CONTAINER_ID = R.id.en_co_custom_full_id;

    /**
     * This registry is shared by all helpers. Any method given a key goes through getManager, so
     * an unknown key adds an entry rather than failing.
     */
    public static Map<String, VideoPlayerManager> managers = new HashMap<>();

    public VideoPlayerManager() {
        init();
    }

    @Override
    public com.shuyu.gsyvideoplayer.player.IPlayerManager getPlayManager() {
        // Returns a new Exo2PlayerManager on each call.
        return new tv.danmaku.ijk.media.exo2.Exo2PlayerManager();
    }

    /**
     * Returns true only when the full-screen container is present. In that case it hides the
     * navigation keys and calls onBackFullscreen on the key's last listener. An empty key throws
     * IllegalStateException.
     */
    public static boolean exitFullScreen(Context context, String key) {
        boolean test = false;

        ViewGroup parent = CommonUtil.scanForActivity(context).findViewById(android.R.id.content);
        View full = parent.findViewById(FULL_CONTAINER_ID);
        if (full != null) {
            test = true;
            CommonUtil.hideNavKey(context);
            if (getManager(key).lastListener() != null) {
                getManager(key).lastListener().onBackFullscreen();
            }
        }
        return test;
    }

    /**
     * Listeners get onCompletion before the map is cleared. An exception from any of them skips
     * the rest of the loop and the clear, but releaseAllVideos still runs.
     */
    public static void releaseAll() {
        try {
            if (managers != null && managers.size() > 0) {
                for (Map.Entry entry : managers.entrySet()) {
                    if (getManager((String) entry.getKey()).listener() != null) {
                        getManager((String) entry.getKey()).listener().onCompletion();
                    }
                }
            }
            managers.clear();
        } catch (Exception e) {
        }
        GSYVideoManager.releaseAllVideos();
    }

    public static synchronized VideoPlayerManager getManager(String key) {
        if (android.text.TextUtils.isEmpty(key)) {
            throw new IllegalStateException("key not be empty");
        }
        VideoPlayerManager videoPlayerManager = managers.get(key);
        if (videoPlayerManager == null) {
            videoPlayerManager = new VideoPlayerManager();
            managers.put(key, videoPlayerManager);
        }
        return videoPlayerManager;
    }

    public static synchronized Map<String, VideoPlayerManager> getManagers() {
        return managers;
    }

    /**
     * The found view is cast to GSYVideoPlayer, so a different view type under that id throws
     * ClassCastException.
     */
    public static boolean isFullScreen(Activity activity) {
        ViewGroup parent = CommonUtil.scanForActivity(activity).findViewById(android.R.id.content);
        View fullP = parent.findViewById(FULL_CONTAINER_ID);
        GSYVideoPlayer full = null;
        if (fullP != null) {
            full = (GSYVideoPlayer) fullP;
        }
        return full != null;
    }

    public static void pause(String key) {
        if (getManager(key).listener() != null) {
            getManager(key).listener().onVideoPause();
        }
    }

    public static void pauseAll() {
        if (managers.size() > 0) {
            for (Map.Entry<String, VideoPlayerManager> entry : managers.entrySet()) {
                pause(entry.getKey());
            }
        }
    }

    public static void resume(String key) {
        if (getManager(key).listener() != null) {
            getManager(key).listener().onVideoResume();
        }
    }

    /**
     * With no listener attached, the mute flag is not set at all.
     */
    public static void setMute(String key, boolean mute) {
        if (getManager(key).listener() != null) {
            getManager(key).setNeedMute(mute);
        }
    }

    public static void resumeAll() {
        if (managers.size() > 0) {
            for (Map.Entry<String, VideoPlayerManager> entry : managers.entrySet()) {
                resume(entry.getKey());
            }
        }
    }

    public static void setMuteAll(boolean
                                          mute) {
        if (managers.size() > 0) {
            for (Map.Entry<String, VideoPlayerManager> entry : managers.entrySet()) {
                setMute(entry.getKey(), mute);
            }
        }
    }

    /**
     * Drops entries without notifying listeners or releasing players, unlike releaseAll.
     */
    public static void clearAll() {
        managers.clear();
    }

    public static void removeManager(String key) {
        managers.remove(key);
    }

    /**
     * Calls seekTo on every registered manager, whether or not it has a listener.
     */
    public static void seekToAll(long time) {
        if (managers.size() > 0) {
            for (Map.Entry<String, VideoPlayerManager> entry : managers.entrySet()) {
                entry.getValue().seekTo(time);
            }
        }
    }
}
