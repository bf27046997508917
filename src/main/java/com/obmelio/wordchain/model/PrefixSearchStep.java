/*
 * Finds a word for a fixed starting letter at a given level by passing the letter, the level and
 * the picker's accepted words to Dictionary.suggest.
 */
package com.obmelio.wordchain.model;

import com.obmelio.wordchain.search.Filter;

class PrefixSearchStep implements Filter {
    final ListSearchStep outer;
    private final Dictionary dict;
    private final String letter;

    PrefixSearchStep(ListSearchStep outer,
                     Dictionary dictionary,
                     String letter) {
        this.outer = outer;
        dict = dictionary;
        this.letter = letter;
    }

    @Override
    public Object transform(Object level) {
        return search((String) level);
    }

    /**
     * The level comes from the RandomPicker that ListSearchStep builds over its level list.
     */
    public String search(String level) {
        return dict.suggest(letter, level,
                outer.picker.words);
    }

    @Override
    public boolean accepts(Object arg) {
        return isNull((String) arg);
    }

    public  boolean isNull(String s) {
        return s == null;
    }
}
