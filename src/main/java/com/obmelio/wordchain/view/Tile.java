package com.obmelio.wordchain.view;

/**
 * Read view of a rack letter and its used flag, implemented by LetterTile.
 */
public interface Tile {

    public String getLetter();

    public boolean isUsed();

}
