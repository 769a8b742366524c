/*
 * A lazily built singleton around a SoundPool limited to three streams. It preloads the click
 * sound from raw resources and plays it on demand. soundIds maps a resource id to the id returned
 * by SoundPool.load, so playClick looks the click up by its resource id. The pause, resume, stop
 * and release methods forward to the pool and print any exception instead of throwing.
 */
package app.sound;

import android.media.SoundPool;

import com.fenlarix.english.common.R;

import com.blankj.utilcode.util.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description 音效
 */
public class SoundEffects {
    //声明一个static 实例
    public static SoundEffects instance;

    public Map<Integer, Integer> soundIds;
    public SoundPool soundPool;

    public SoundEffects() {
        soundIds = new HashMap<>();
        soundPool = new SoundPool.Builder().setMaxStreams(MAX_STREAMS).build();
        loadSounds();
    }

    //编写一个方法为外部获取本类的实例提供入口

    public static SoundEffects getInstance() {
        // Double-checked locking: the second null check inside the lock stops two threads that
        // both saw null from each building a pool.
        if (instance == null) {
            synchronized (SoundEffects.class) {
                if (instance == null) {
                    instance = new SoundEffects();
                }
            }
        }
        return instance;
    }

    public static final int MAX_STREAMS = 3;

    private void loadSounds() {
        int clickSoundId = R.raw.en_co_click;
        soundIds.put(clickSoundId, soundPool.load(Utils.getApp(), clickSoundId, 1));
    }

    public void pause(int streamId) {
        try {
            soundPool.pause(streamId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void playClick(int volume) {
        try {
            Integer soundId = soundIds.get(R.raw.en_co_click);
            if (soundId != null) {
                final float c = 1.0f;
                // Plays at full left and right volume, priority 1, no loop (0) and normal rate
                // 1.0.
                soundPool.play(soundId, c, c, 1, 0, c);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void release() {
        try {
            // Clearing the static instance first makes the next getInstance build a fresh pool
            // instead of returning this released one.
            instance = null;

            soundPool.release();
            soundIds.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resume(int streamId) {
        try {
            soundPool.resume(streamId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stop(int streamId) {
        try {
            soundPool.stop(streamId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
