/*
 * Turns a starting letter into a word: it hands the level list and a PrefixSearchStep bound to
 * that letter to RandomPicker, and returns the pick as a String.
 */
package com.obmelio.wordchain.model;

import com.obmelio.wordchain.search.Filter;
import com.obmelio.wordchain.search.RandomPicker;
import java.util.List;

class ListSearchStep implements Filter {
    final WordPicker picker;
    private final List levels;
    private final Dictionary dict;

    ListSearchStep(WordPicker picker, List levels,
                   Dictionary dictionary) {
        this.picker = picker;
        this.levels = levels;
        dict = dictionary;
    }

    @Override
    public Object transform(Object letter) {
        return search((String) letter);
    }

    /**
     * The PrefixSearchStep receives this step as its outer and reaches picker.words through it.
     */
    public String search(final String letter) {
        return (String) (
                new RandomPicker(levels, new PrefixSearchStep(this,
                                dict, letter))
                        .pick());
    }

    /**
     * Returns true only for a null candidate.
     */
    @Override
    public boolean accepts(Object arg) {
        return isNull((String) arg);
    }

    public  boolean isNull(String s) {
        return s == null;
    }
}
