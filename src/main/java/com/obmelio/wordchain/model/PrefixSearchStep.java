package com.obmelio.wordchain.model;

import com.obmelio.wordchain.search.Filter;

/**
 * Innermost search step: asks the dictionary for a word with the fixed letter and the given level,
 * excluding words already played.
 */
class PrefixSearchStep implements Filter {
    final ListSearchStep outer;
    private final Dictionary dict;
    private final String serie;

    PrefixSearchStep(ListSearchStep listsearchstep,
                     Dictionary dictionary,
                     String s) {
        outer = listsearchstep;
        dict = dictionary;
        serie = s;
    }

    @Override
    public Object transform(Object arg0) {
        return search((String) arg0);
    }

    public String search(String num) {
        return dict.suggest(serie, num,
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
