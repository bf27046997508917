/*
 * Holds a fixed number of letter tiles for the player to place. deal rebuilds the whole rack from
 * a WordChoice: it takes the word's letters except the one at its position, adds random A–Z
 * letters up to the rack width, shuffles them and wraps each in a new unused LetterTile. findTile
 * returns the first tile marked used that has the given letter, or null.
 */
package com.obmelio.wordchain.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.obmelio.wordchain.view.Rack;
import com.obmelio.wordchain.view.Tile;

public class TileRack implements Rack {

    /**
     * Slots stay null until deal or setTile fills them, and findTile needs all of them filled.
     */
    private LetterTile tiles[];

    public TileRack(int rackWidth) {
        tiles = new LetterTile[rackWidth];
    }

    public int size() {
        return tiles.length;
    }

    public Tile tileAt(int index) {
        return getTile(index);
    }

    public LetterTile findTile(String letter) {
        for (LetterTile tile : tiles) {
            if (tile.isUsed() && tile.getLetter().equals(letter)) {
                return tile;
            }
        }
        return null;
    }

    public void setTile(int idx, LetterTile tile) {
        tiles[idx] = tile;
    }

    public LetterTile getTile(int idx) {
        return tiles[idx];
    }

    public void deal(WordChoice newMove) {

        String[] list = new String[tiles.length];

        int listCount = 0;
        // letters of the word except the one already on the board
        for (int col = 0; col < newMove.word.length(); col++) {
            if (col != newMove.position) {
                list[listCount] = newMove.word.substring(col, col + 1);
                listCount++;
            }
        }
        // fill the remaining slots with random letters
        for (int j = 0; j <= tiles.length - newMove.word.length(); j++) {
            // The first loop fills word-length-minus-one slots, so padding starts at that index.
            // With width 6 and WORD at position 1, list holds W, R and D, then three random
            // letters in slots 3 to 5.
            list[newMove.word.length() + j - 1] = Dictionary.letters[(int) (Math.random() * Dictionary.letters.length)];
        }
        List letters = Arrays.asList(list);
        // Arrays.asList is backed by the array, so shuffling letters reorders the array.
        Collections.shuffle(letters);

        for (int idx = 0; idx < tiles.length; idx++) {
            this.setTile(idx, new LetterTile((String) letters.get(idx), false));
        }
    }


}
