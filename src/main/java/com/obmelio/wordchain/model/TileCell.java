/*
 * Mutable grid cell behind the Cell view. Its letter and pipe state change through setters, while
 * answer and locked are fixed at construction. BoardGrid locks only the letter carried over from
 * the previous word.
 */
package com.obmelio.wordchain.model;

import com.obmelio.wordchain.view.Cell;

public class TileCell implements Cell {

    private boolean answer;

    private boolean locked;

    private String letter;

    private int state;

    public TileCell(String letter, boolean answer, boolean locked, int state) {
        this.letter = letter;
        this.locked = locked;
        this.answer = answer;
        this.state = state;
    }

    @Override
    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public boolean isLocked() {
        return locked;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public boolean isAnswer() {
        return answer;
    }
}
