/*
 * Asks the dictionary for a word built on one letter of the previous word, and passes along the
 * words already accepted. The second argument to suggest is that letter's 1-based position in
 * positions, as a string.
 */
package com.obmelio.wordchain.model;

import com.obmelio.wordchain.search.Filter;

class PositionSearchStep implements Filter {
    final WordPicker picker;
    private final Dictionary dict;
    private final String positions[];

    PositionSearchStep(WordPicker picker,
                       Dictionary dictionary, String positions[]) {
        this.picker = picker;
        dict = dictionary;
        this.positions = positions;
    }

    @Override
    public Object transform(Object arg) {
        return search((String) arg);
    }

    /**
     * Example: with positions c,a,r,t and letter r, the index is 2, so "3" is passed; a letter
     * that indexOf cannot find by reference gives index 0, so "1" is passed.
     */
    public  String search(String letter) {
        return dict.suggest(letter, String.valueOf(
                        picker.indexOf(letter, positions)+1),
                picker.words);
    }

    @Override
    public boolean accepts(Object arg) {
        return isNull((String) arg);
    }

    public  boolean isNull(String s) {
        return s == null;
    }

}
