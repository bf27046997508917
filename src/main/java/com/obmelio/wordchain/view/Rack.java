/*
 * Read view of the letter rack by size and index, implemented by TileRack.
 */
package com.obmelio.wordchain.view;

public interface Rack {

    public int size();

    public Tile tileAt(int index);


}
