/*
 * Chooses each new word and keeps the list of accepted words. A fresh word comes from a
 * RandomPicker over all letters and levels; a chained word is searched from each letter of the
 * last accepted word. Which dictionary is used depends on how many words have been accepted, and
 * addWord accepts only new words found in the main dictionary.
 */
package com.obmelio.wordchain.model;

import com.obmelio.wordchain.search.RandomPicker;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WordPicker {

    /**
     * Accepted words in order; the search steps pass this list to Dictionary.suggest.
     */
    List words = new ArrayList();
    private Dictionary mainDictionary;
    private Dictionary levelOneDictionary;
    private Dictionary levelTwoDictionary;
    private Dictionary levelThreeDictionary;
    private Dictionary levelFourDictionary;
    private Dictionary levelFiveDictionary;

    /**
     * Reads all six dictionaries once from SessionRegistry, so they must be registered before
     * construction.
     */
    public WordPicker() {
        SessionRegistry registry = SessionRegistry.getInstance();
        mainDictionary = (Dictionary) registry.get(SessionRegistry.KEY_MAPPED_DICTIONARY);
        levelOneDictionary = (Dictionary) registry.get(SessionRegistry.KEY_MAPPED_DICT_LEVEL_1);
        levelTwoDictionary = (Dictionary) registry.get(SessionRegistry.KEY_MAPPED_DICT_LEVEL_2);
        levelThreeDictionary = (Dictionary) registry.get(SessionRegistry.KEY_MAPPED_DICT_LEVEL_3);
        levelFourDictionary = (Dictionary) registry.get(SessionRegistry.KEY_MAPPED_DICT_LEVEL_4);
        levelFiveDictionary = (Dictionary) registry.get(SessionRegistry.KEY_MAPPED_DICT_LEVEL_5);
    }

    private int randomIndex() {
        return (int) (Math.random() * 4);
    }

    /**
     * Compares by reference, not equals, and returns 0 both for a match on the first element and
     * for no match.
     */
    final int indexOf(String el, String[] list) {
        for (int i = 0; i < list.length; i++) {
            if (list[i] == el) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Draws random columns 0 to 3 until the last word and the new word share a letter there; it
     * relies on the two words sharing at least one such column.
     */
    private int matchingIndex(String word) {
        int randomIndex = 0;
        String lastWord = (String) words.get(words.size() - 1);
        while (lastWord.charAt(randomIndex = randomIndex()) != word.charAt(randomIndex))
            ;
        return randomIndex;
    }

    private String randomWord() {
        Dictionary dict = pickDictionary();
        List letters = Arrays.asList(Dictionary.letters);
        List levels = Arrays.asList(Dictionary.levels);
        return (String) (new RandomPicker(letters, new ListSearchStep(
                this, levels, dict)).pick());
    }

    private String nextChainWord() {
        Dictionary dict = pickDictionary();
        String lastWord = (String) words.get(words.size() - 1);
        // The split pattern breaks the word into single letters; the clone is shallow, so
        // filterList and positions hold the same String objects, which indexOf matches with ==.
        String[] positions = lastWord.split("(?!^)");
        List filterList = Arrays.asList(positions.clone());
        return (String) (new RandomPicker(filterList,
                new PositionSearchStep(this, dict, positions)).pick());
    }


    /**
     * Under 5 accepted words uses level one, under 20 level two, under 80 level three, under 400
     * level four, under 1200 level five, and after that the main dictionary; 12 words gives level
     * two.
     */
    private Dictionary pickDictionary() {
        Dictionary dict;
        int currentSize = words.size();
        if (currentSize < 5) {
            dict = levelOneDictionary;
        } else if (currentSize < 20) {
            dict = levelTwoDictionary;
        } else if (currentSize < 80) {
            dict = levelThreeDictionary;
        } else if (currentSize < 400) {
            dict = levelFourDictionary;
        } else if (currentSize < 1200) {
            dict = levelFiveDictionary;
        } else {
            dict = mainDictionary;
        }
        return dict;
    }

    /**
     * A null chain result falls back to a random word, as an empty list or allowMatch false does.
     */
    public WordChoice nextWord(boolean allowMatch) {
        String word = null;
        int randomIndex = 0;
        if (words.size() == 0 || !allowMatch) {
            word = randomWord();
            randomIndex = randomIndex();
        } else {
            word = nextChainWord();
            if (word != null) {
                randomIndex = matchingIndex(word);
            } else {
                word = randomWord();
                randomIndex = randomIndex();
            }
        }

        return new WordChoice(word, randomIndex);
    }

    /**
     * Checks the main dictionary with the word's first letter and level "1"; the word is appended
     * only when that check succeeds and the word is not already listed.
     */
    public boolean addWord(String word) {
        boolean result = true;
        if (words.contains(word) || !mainDictionary.contains(word.substring(0, 1), "1", word)) {
            result = false;
        } else {
            words.add(word);
        }
        return result;
    }

}
