/*
 * Pairs a chosen word with the column that chainBonus compares against row 0.
 */
package com.obmelio.wordchain.model;

public class WordChoice {
    public String word;
    public int position;

    public WordChoice(String word, int position) {
        this.word = word;
        this.position = position;
    }
}
