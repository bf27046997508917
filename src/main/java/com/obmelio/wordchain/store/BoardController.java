/*
 * Owns one WordChainGame and forwards every board action to it unchanged. The constructor builds
 * the game with the given grid size, pad count and view. It stores the game in SessionRegistry
 * under KEY_PUZZLE_STATE so other code can reach the same instance.
 */
package com.obmelio.wordchain.store;

import android.app.Activity;

import com.obmelio.wordchain.model.SessionRegistry;
import com.obmelio.wordchain.model.WordChainGame;
import com.obmelio.wordchain.support.Point;
import com.obmelio.wordchain.view.Board;
import com.obmelio.wordchain.view.GameView;

public class BoardController {

    private Activity activity;

    private WordChainGame board;

    public BoardController(Activity activity, int rows, int wordLength, int padCount, GameView boardFrame) {
        this.activity = activity;
        // initialize the puzzle state
        this.board = new WordChainGame(rows, wordLength, padCount, boardFrame);
        SessionRegistry.getInstance().put(SessionRegistry.KEY_PUZZLE_STATE, board);
    }

    /**
     * Returns whatever WordChainGame.nextWord reports for the current row.
     */
    public int checkWord(boolean animate) {
        return board.nextWord(animate);
    }

    public void reset() {
        board.reset();
    }

    public void select(int padIndex, int colIndex) {
        board.placePadLetter(padIndex, colIndex);
    }

    public void clearLetter(Point location) {
        board.clearBoardLetter(location);
    }

    public void move(Point from, Point to) {
        board.moveBoardLetter(from, to);
    }

    /**
     * Callers get only the read-only Board view of the game.
     */
    public Board getBoard() {
        return board;
    }

    public void tick() {
        board.tick();
    }

    public void finishGame() {
        board.finishGame();
    }

}
