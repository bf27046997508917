/*
 * Wraps the app's default SharedPreferences in a singleton and defines the key strings used to
 * store the game's counters, flags and the banner height. initialize must run before getInstance
 * returns anything other than null. Each accessor also throws NotInitializedException if the
 * preferences are missing. Every write edits one key and commits it immediately.
 */
package com.obmelio.wordchain.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPreferencesUtil {

    /**
     * Each key is a shared prefix plus a suffix. Stored values are looked up by these exact
     * strings, so changing one leaves any data saved under the old string unreachable.
     */
    public static String adHeightKey = "com.obmelio.wordchain.util.SharedPreferencesUtil.AD_HEIGHT",
            totalGamesKey = "com.obmelio.wordchain.util.SharedPreferencesUtil.TOTAL_GAMES",
            totalWordsKey = "com.obmelio.wordchain.util.SharedPreferencesUtil.TOTAL_WORDS",
            totalScoreKey = "com.obmelio.wordchain.util.SharedPreferencesUtil.TOTAL_SCORE",
            highestWordsKey = "com.obmelio.wordchain.util.SharedPreferencesUtil.HIGHEST_WORDS",
            highestScoreKey = "com.obmelio.wordchain.util.SharedPreferencesUtil.HIGHEST_SCORE",
            fiftiesKey = "com.obmelio.wordchain.util.SharedPreferencesUtil.FIFTIES",
            hundredsKey = "com.obmelio.wordchain.util.SharedPreferencesUtil.HUNDREDS",
            fiveHundredsKey = "com.obmelio.wordchain.util.SharedPreferencesUtil.FIVE_HUNDREDS",
            twoHundredsKey = "com.obmelio.wordchain.util.SharedPreferencesUtil.TWO_HUNDREDS",
            soundOnKey = "com.obmelio.wordchain.util.SharedPreferencesUtil.SOUND_ON",
            introShownKey = "com.obmelio.wordchain.util.SharedPreferencesUtil.INTRO_SHOWN",
            appOpenCountKey = "com.obmelio.wordchain.util.SharedPreferencesUtil.APP_OPEN_COUNT",
            nextRateAtKey = "com.obmelio.wordchain.util.SharedPreferencesUtil.NEXT_RATE_AT",
            noRateKey = "com.obmelio.wordchain.util.SharedPreferencesUtil.NO_RATE";

    private static SharedPreferencesUtil instance;
    SharedPreferences preferences;

    private SharedPreferencesUtil() {}

    /**
     * Returns null before initialize, so a call such as getInstance().getInt fails with
     * NullPointerException rather than NotInitializedException.
     */
    public static SharedPreferencesUtil getInstance() {
        return instance;
    }

    /**
     * Only the first call takes effect, and later calls with a different Context keep the original
     * preferences.
     */
    public static void initialize(Context context) {
        if(instance == null) {
            instance = new SharedPreferencesUtil();
            instance.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
    }

    /**
     * Returns defaultValue when the key has never been written. AdBanner passes 0 for the ad
     * height and treats 0 as not yet measured.
     */
    public int getInt(String key, int defaultValue) {
        if(preferences == null) {
            throw new NotInitializedException("SharedPreferencesUtil is not initialized.");
        }
        return preferences.getInt(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        if(preferences == null) {
            throw new NotInitializedException("SharedPreferencesUtil is not initialized.");
        }
        return preferences.getBoolean(key, defaultValue);
    }

    public void putInt(String key, int value) {
        if(preferences == null) {
            throw new NotInitializedException("SharedPreferencesUtil is not initialized.");
        }
        // commit applies the change in memory and writes it to storage before returning, so a read
        // that follows sees the new value.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public void putBoolean(String key, boolean value) {
        if(preferences == null) {
            throw new NotInitializedException("SharedPreferencesUtil is not initialized.");
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }
}
