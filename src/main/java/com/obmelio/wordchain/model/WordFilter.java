/*
 * Filter for Dictionary.suggest with inverted sense. accepts returns true when a word must be
 * skipped, because it is in the used list or in the avoid dictionary under its first letter at
 * level 1. transform passes words through unchanged.
 */
package com.obmelio.wordchain.model;

import java.util.List;

import com.obmelio.wordchain.search.Filter;

class WordFilter implements Filter {

    final Dictionary dictionary;

    private final List used;

    private final Dictionary avoid;

    WordFilter(Dictionary dictionary, List used, Dictionary avoid) {
        this.dictionary = dictionary;
        this.used = used;
        this.avoid = avoid;
    }

    public boolean accepts(Object word) {
        return isRejected((String) word);
    }

    public Object transform(Object word) {
        return identity((String) word);
    }

    public String identity(String word) {
        return word;
    }

    public boolean isRejected(String word) {
        String letter = word.substring(0, 1);
        return used.contains(word) || avoid.contains(letter, "1", word);
    }
}
