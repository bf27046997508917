/*
 * Read view of one grid cell, implemented by TileCell, whose state holds BoardGrid constants.
 */
package com.obmelio.wordchain.view;

public interface Cell {

    public String getLetter();

    public boolean isLocked();

    public int getState();

    public boolean isAnswer();

}
