/*
 * Per-item test and mapping; RandomPicker applies transform before accepts.
 */
package com.obmelio.wordchain.search;

public interface Filter {

    boolean accepts(Object item);

    Object transform(Object item);

}
