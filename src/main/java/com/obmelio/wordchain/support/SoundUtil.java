/*
 * Preloads the game's sound effects into a single SoundPool and plays them by slot index,
 * respecting the sound-on preference. initialize must run first, because getInstance returns null
 * until then. Playback also requires SharedPreferencesUtil to be initialized, since every play
 * call reads the sound setting.
 */
package com.obmelio.wordchain.support;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.obmelio.wordchain.R;

public class SoundUtil {
    private static SoundUtil instance;

    private SoundPool soundPool;
    private int[] soundIds;
    private static int maxStreams = 10;
    /**
     * These are slot indexes into soundIds. Each must stay below maxStreams, which is the array's
     * length (10).
     */
    public static int soundDing = 0,
                soundIntro = 1,
                soundTik = 2,
                soundGameStart = 3,
                soundWrongWord = 4,
                soundSolved = 5,
                soundTimeOver = 6,
                soundGameOver = 7;

    private SoundUtil(Context context) {
        soundPool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 0);
        soundIds = new int[maxStreams];
        soundIds[soundDing] = soundPool.load(context, R.raw.ding, 1);
        soundIds[soundIntro] = soundPool.load(context, R.raw.intro, 1);
        soundIds[soundTik] = soundPool.load(context, R.raw.tik, 1);

        soundIds[soundSolved] = soundPool.load(context, R.raw.solved, 1);
        soundIds[soundWrongWord] = soundPool.load(context, R.raw.wrong_word, 1);
        soundIds[soundGameStart] = soundPool.load(context, R.raw.game_start, 1);
        soundIds[soundTimeOver] = soundPool.load(context, R.raw.time_over, 1);
        soundIds[soundGameOver] = soundPool.load(context, R.raw.game_over, 1);
    }

    public static SoundUtil getInstance() {
        return instance;
    }

    public static void initialize(Context context) {
        if(instance == null) {
            instance = new SoundUtil(context);
        }
    }

    /**
     * The sound argument is used directly as an array index, so a value outside 0 to 9 throws
     * ArrayIndexOutOfBoundsException.
     */
    public void playSound(int sound) {
        if(instance == null) {
            throw new NotInitializedException("SoundUtil is not initialized.");
        }
        SharedPreferencesUtil sharedPreferencesUtil = SharedPreferencesUtil.getInstance();
        // Sound counts as on when the preference has never been saved. The play call uses full
        // volume on both channels, priority 1, no loop and normal rate.
        if(sharedPreferencesUtil.getBoolean(SharedPreferencesUtil.soundOnKey, true)) {
            soundPool.play(soundIds[sound], 1, 1, 1, 0, 1f);
        }
    }

}
