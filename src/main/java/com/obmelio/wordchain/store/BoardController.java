package com.obmelio.wordchain.store;

import android.app.Activity;

import com.obmelio.wordchain.model.SessionRegistry;
import com.obmelio.wordchain.model.WordChainGame;
import com.obmelio.wordchain.support.Point;
import com.obmelio.wordchain.view.Board;
import com.obmelio.wordchain.view.GameView;

/**
 * Thin facade that forwards UI actions to a WordChainGame and publishes it in the session
 * registry.
 */
public class BoardController {

    private Activity activity;

    private WordChainGame board;

    public BoardController(Activity activity, int n1, int n2, int n3, GameView boardFrame) {
        this.activity = activity;
        // initialize the puzzle state
        this.board = new WordChainGame(n1, n2, n3, boardFrame);
        // Replaces any earlier puzzle state, so the registry always holds the most recent board.
        SessionRegistry.getInstance().put(SessionRegistry.KEY_PUZZLE_STATE, board);
    }

    public int checkWord(boolean animate) {
        return board.nextWord(animate);
    }

    public void reset() {
        board.reset();
    }

    public void select(int rowIndex, int colIndex) {
        board.placePadLetter(rowIndex, colIndex);
    }

    public void setLetter(Point location) {
        board.clearBoardLetter(location);
    }

    public void swap(Point point, Point point2) {
        board.moveBoardLetter(point, point2);
    }

    public Board getBoard() {
        return board;
    }

    public void undo() {
        // undo() forwards to tick() and redo() to finishGame(), whatever the method names suggest.
        board.tick();
    }

    public void redo() {
        board.finishGame();
    }

}
