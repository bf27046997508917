/*
 * Keeps lifetime game statistics in one lazily created instance whose nine counters mirror values
 * stored through SharedPreferencesUtil. The constructor loads each counter once, with 0 when
 * nothing is stored. After that, reads come from the fields, and every setter updates its field
 * and writes the same value back under its key, so memory and storage stay in step. resetAll
 * zeroes all nine through those setters, so the reset is persisted too.
 */
package com.obmelio.wordchain.model;

import com.obmelio.wordchain.support.SharedPreferencesUtil;
import com.obmelio.wordchain.view.GameSession;

public class GameStats implements GameSession {

    /**
     * Fetched once in the constructor; every setter uses it to persist its value.
     */
    private SharedPreferencesUtil prefs;

    private int gamesPlayed;
    private int totalWords;
    private int totalScore;
    /**
     * Longest chain from a single game, stored under highestWordsKey.
     */
    private int bestChain;
    private int bestScore;
    /**
     * Count of games whose chain reached each threshold; WordChainGame's updateStats increments
     * only the highest bucket a game reaches.
     */
    private int count50;
    private int count100;
    private int count200;
    private int count500;

    private static GameStats instance;

    /**
     * Runs only when no instance exists yet, from getInstance or resetAll.
     */
    private GameStats () {
        prefs = SharedPreferencesUtil.getInstance();

        gamesPlayed = prefs.getInt(SharedPreferencesUtil.totalGamesKey, 0);
        totalWords = prefs.getInt(SharedPreferencesUtil.totalWordsKey, 0);
        totalScore = prefs.getInt(SharedPreferencesUtil.totalScoreKey, 0);
        bestChain = prefs.getInt(SharedPreferencesUtil.highestWordsKey, 0);
        bestScore = prefs.getInt(SharedPreferencesUtil.highestScoreKey, 0);
        count50 = prefs.getInt(SharedPreferencesUtil.fiftiesKey, 0);
        count100 = prefs.getInt(SharedPreferencesUtil.hundredsKey, 0);
        count200 = prefs.getInt(SharedPreferencesUtil.twoHundredsKey, 0);
        count500 = prefs.getInt(SharedPreferencesUtil.fiveHundredsKey, 0);
    }

    /**
     * Creates the instance on the first call, loading stored values; later calls return the same
     * object.
     */
    public static GameStats getInstance() {
        if (instance==null) {
            instance = new GameStats();
        }
        return instance;
    }

    /**
     * Zeroes every counter through its setter, so each zero is also written to storage; if no
     * instance exists yet, one is created first, and the values it loads are then overwritten.
     */
    public static void resetAll() {
        if (instance==null) {
            instance = new GameStats();
        }
        instance.setGamesPlayed(0);
        instance.setTotalWords(0);
        instance.setTotalScore(0);
        instance.setBestChain(0);
        instance.setBestScore(0);
        instance.setCount50(0);
        instance.setCount100(0);
        instance.setCount200(0);
        instance.setCount500(0);
    }


    public int getGamesPlayed() {
        return gamesPlayed;
    }

    /**
     * Every setter follows this pattern: set the field, then persist it under the matching key;
     * getters never reread storage.
     */
    public void setGamesPlayed(int gamesPlayed) {
        this.gamesPlayed = gamesPlayed;
        prefs.putInt(SharedPreferencesUtil.totalGamesKey, gamesPlayed);
    }

    public int getTotalWords() {
        return totalWords;
    }

    public void setTotalWords(int totalWords) {
        this.totalWords = totalWords;
        prefs.putInt(SharedPreferencesUtil.totalWordsKey, totalWords);
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
        prefs.putInt(SharedPreferencesUtil.totalScoreKey, totalScore);
    }

    public int getBestChain() {
        return bestChain;
    }

    public void setBestChain(int bestChain) {
        this.bestChain = bestChain;
        prefs.putInt(SharedPreferencesUtil.highestWordsKey, bestChain);
    }

    public int getBestScore() {
        return bestScore;
    }

    public void setBestScore(int bestScore) {
        this.bestScore = bestScore;
        prefs.putInt(SharedPreferencesUtil.highestScoreKey, bestScore);
    }

    public int getCount50() {
        return count50;
    }

    public void setCount50(int count50) {
        this.count50 = count50;
        prefs.putInt(SharedPreferencesUtil.fiftiesKey, count50);
    }

    public int getCount100() {
        return count100;
    }

    public void setCount100(int count100) {
        this.count100 = count100;
        prefs.putInt(SharedPreferencesUtil.hundredsKey, count100);
    }

    public int getCount200() {
        return count200;
    }

    public void setCount500(int count500) {
        this.count500 = count500;
        prefs.putInt(SharedPreferencesUtil.fiveHundredsKey, count500);
    }

    public int getCount500() {
        return count500;
    }

    public void setCount200(int count200) {
        this.count200 = count200;
        prefs.putInt(SharedPreferencesUtil.twoHundredsKey, count200);
    }
}
