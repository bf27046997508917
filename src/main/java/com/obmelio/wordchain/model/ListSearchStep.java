package com.obmelio.wordchain.model;

import com.obmelio.wordchain.search.Filter;
import com.obmelio.wordchain.search.RandomPicker;
import java.util.List;

/**
 * Search step for a random word: for a given letter, tries the levels at random through
 * PrefixSearchStep.
 */
class ListSearchStep implements Filter {
    final WordPicker picker;
    private final List levels;
    private final Dictionary dict;

    ListSearchStep(WordPicker wordpicker, List list,
                   Dictionary dictionary) {
        picker = wordpicker;
        levels = list;
        dict = dictionary;
    }

    @Override
    public Object transform(Object serie) {
        return search((String) serie);
    }

    public String search(final String serie) {
        return (String) (
                new RandomPicker(levels, new PrefixSearchStep(this,
                                dict, serie))
                        .pick());
    }

    @Override
    public boolean accepts(Object arg) {
        return isNull((String) arg);
    }

    public  boolean isNull(String s) {
        return s == null;
    }
}
