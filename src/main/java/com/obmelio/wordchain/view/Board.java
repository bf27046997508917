/*
 * Read-only game state for rendering: rack, grid, chain length, countdown and score.
 */
package com.obmelio.wordchain.view;

public interface Board {

    public Rack getRack();

    public CellSource getGrid();

    public int getChainLength();

    public int getCountdown();

    public int getScore();

}
