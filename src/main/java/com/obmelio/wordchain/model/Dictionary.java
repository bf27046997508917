/*
 * Reads a word list from an asset and indexes each word under its letter at every position, so a
 * bucket answers a query such as "words with R third". index maps each letter A–Z to a map from
 * level "1"–"4" (position plus one) to a word list. buildIndex creates all 104 empty buckets
 * before indexWords fills them. suggest draws a random word from one bucket, skipping words in the
 * used list or in the avoid dictionary's level-1 bucket. contains tests whether a word is in a
 * bucket.
 */
package com.obmelio.wordchain.model;

import android.content.Context;

import com.obmelio.wordchain.search.RandomPicker;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Dictionary {

    public static String[] letters = {
            "A",
            "B",
            "C",
            "D",
            "E",
            "F",
            "G",
            "H",
            "I",
            "J",
            "K",
            "L",
            "M",
            "N",
            "O",
            "P",
            "Q",
            "R",
            "S",
            "T",
            "U",
            "V",
            "W",
            "X",
            "Y",
            "Z"
    };

    public static String[] levels = {
            "1",
            "2",
            "3",
            "4"
    };

    private Map index = new HashMap();

    private Dictionary(Context context, String name) {
        List words = readWordList(name, context);
        buildIndex();
        indexWords(words);
    }

    public static Dictionary load(Context context, String name) {
        return new Dictionary(context, name);
    }

    /**
     * Any read failure is printed, and the lines read so far are returned. A missing asset
     * therefore yields an empty dictionary instead of an exception.
     */
    private List readWordList(String fileName, Context context) {
        List wordList = new ArrayList();

        try {
            InputStream is = context.getAssets().open(fileName);
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "Cp1252"));

            String line;
            while ((line = reader.readLine()) != null) {
                wordList.add(line);
            }

            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wordList;
    }

    private void buildIndex() {
        for (String letter : letters) {
            Map levels = new HashMap();
            for (String level : Dictionary.levels) {
                levels.put(level, new ArrayList());
            }
            index.put(letter, levels);
        }
    }

    /**
     * Every line must be exactly four letters A–Z. Shorter lines fail in substring, and any other
     * character, or a longer tail, finds no bucket and throws. For example, WORD lands in W/1,
     * O/2, R/3 and D/4.
     */
    private void indexWords(List words) {
        String slice;
        for (Object word1 : words) {
            String w = (String) word1;

            // LEVEL 1
            slice = w.substring(0, 1);
            ((List) ((Map) index.get(slice)).get("1")).add(w);

            // LEVEL 2
            slice = w.substring(1, 2);
            ((List) ((Map) index.get(slice)).get("2")).add(w);

            // LEVEL 3
            slice = w.substring(2, 3);
            ((List) ((Map) index.get(slice)).get("3")).add(w);

            // LEVEL 4
            slice = w.substring(3);
            ((List) ((Map) index.get(slice)).get("4")).add(w);

        }
    }

    /**
     * Returns null when no candidate survives the filter.
     */
    public String suggest(String letter, String level, List used) {
        Dictionary avoid = (Dictionary) SessionRegistry.getInstance().get(SessionRegistry.KEY_AVOID_DICT);
        // RandomPicker shuffles this bucket list itself, so the stored order changes on each call.
        List words = (List) ((Map) index.get(letter)).get(level);
        return (String) new RandomPicker(words, new WordFilter(this, used, avoid)).pick();
    }

    public boolean contains(String letter, String level, String word) {
        List<String> words = (List<String>) ((Map) index.get(letter)).get(level);
        return words.contains(word);
    }
}
