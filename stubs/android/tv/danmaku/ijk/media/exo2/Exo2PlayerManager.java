/*
 * Stand-in for GSYVideoPlayer's ExoPlayer module (gsyVideoPlayer-exo2, not served here). The
 * decoder is a host: this one decodes through Android's MediaPlayer.
 */
package tv.danmaku.ijk.media.exo2;

import com.shuyu.gsyvideoplayer.player.SystemPlayerManager;

/**
 * The body is empty, so every call falls through to SystemPlayerManager and Android's MediaPlayer,
 * unlike GSYVideoPlayer's Exo2PlayerManager, which plays through ExoPlayer.
 */
public class Exo2PlayerManager extends SystemPlayerManager {
}
