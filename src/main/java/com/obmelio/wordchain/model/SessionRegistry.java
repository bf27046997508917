/*
 * Holds session-wide objects in one HashMap behind a static instance, keyed by the public string
 * constants. getInstance returns null until init runs, and calling init again replaces the map and
 * drops every stored value. WordPicker reads its six dictionaries from here when it is
 * constructed, so they must be put first.
 */
package com.obmelio.wordchain.model;

import com.obmelio.wordchain.support.NotInitializedException;
import java.util.HashMap;

public class SessionRegistry {

    public static String KEY_PUZZLE_STATE = "com.obmelio.wordchain.model.WordChain.PUZZLE_STATE";
    /**
     * Key for the main dictionary; the five LEVEL keys hold the dictionaries that WordPicker
     * chooses by accepted-word count.
     */
    public static String KEY_MAPPED_DICTIONARY = "com.obmelio.wordchain.model.WordChain.MAPPED_DICTIONARY";
    public static String KEY_MAPPED_DICT_LEVEL_1 = "com.obmelio.wordchain.model.WordChain.MAPPED_DICT_LEVEL_1";
    public static String KEY_MAPPED_DICT_LEVEL_2 = "com.obmelio.wordchain.model.WordChain.MAPPED_DICT_LEVEL_2";
    public static String KEY_MAPPED_DICT_LEVEL_3 = "com.obmelio.wordchain.model.WordChain.MAPPED_DICT_LEVEL_3";
    public static String KEY_MAPPED_DICT_LEVEL_4 = "com.obmelio.wordchain.model.WordChain.MAPPED_DICT_LEVEL_4";
    public static String KEY_MAPPED_DICT_LEVEL_5 = "com.obmelio.wordchain.model.WordChain.MAPPED_DICT_LEVEL_5";

    public static String KEY_AVOID_DICT = "com.obmelio.wordchain.model.WordChain.AVOID_DICT";

    private static SessionRegistry instance;

    private HashMap values;


    private SessionRegistry() {
        values = new HashMap();
    }

    public static void init() {
        instance = new SessionRegistry();
    }

    public static SessionRegistry getInstance() {
        return instance;
    }

    /**
     * Throws NotInitializedException while the static instance is null; a key that was never put
     * gives null.
     */
    public Object get(String key) {
        if (instance==null) {
            throw new NotInitializedException("WordChain is not initialized.");
        }
        return values.get(key);
    }

    public void put(String key, Object value) {
        if (instance==null) {
            throw new NotInitializedException("WordChain is not initialized.");
        }
        values.put(key, value);
    }
}
