/*
 * Shuffles the given list in place, which reorders the caller's list. It then returns the first
 * transformed item for which filter.accepts is false, or null if no item qualifies or the list is
 * empty.
 */
package com.obmelio.wordchain.search;

import java.util.Collections;
import java.util.List;

public class RandomPicker {

    private Filter filter;

    private List items;

    public RandomPicker(List values, Filter filter) {
        this.items = values;
        this.filter = filter;
    }

    public Object pick() {
        Object item = null;
        Collections.shuffle(items);
        for (Object o : items) {
            Object candidate = filter.transform(o);
            if (!filter.accepts(candidate)) {
                item = candidate;
                break;
            }
        }
        return item;
    }
}
