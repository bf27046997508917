/*
 * Rack tile whose letter is fixed and whose used flag can change. TileRack.findTile only matches
 * tiles whose used flag is set.
 */
package com.obmelio.wordchain.model;

import com.obmelio.wordchain.view.Tile;

public class LetterTile implements Tile {

    private String letter;

    private boolean used;

    public LetterTile(String letter, boolean used) {
        this.letter = letter;
        this.used = used;
    }

    @Override
    public String getLetter() {
        return letter;
    }

    public void setUsed(boolean use) {
        this.used = use;
    }

    @Override
    public boolean isUsed() {
        return used;
    }

}
