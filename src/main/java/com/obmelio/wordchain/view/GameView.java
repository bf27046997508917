/*
 * Display operations that BoardController hands to WordChainGame; refresh takes solved and
 * game-over flags.
 */
package com.obmelio.wordchain.view;

public interface GameView {

    public void reset();

    public void refresh(boolean solved, boolean gameOver);

    public void hide();

    public void update();
}
