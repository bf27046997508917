package com.obmelio.wordchain.model;

import com.obmelio.wordchain.support.Point;
import com.obmelio.wordchain.view.Cell;
import com.obmelio.wordchain.view.CellSource;

/**
 * Grid of cells where the first index is the row, with row 0 as the current word and older rows
 * below it.
 */
public class BoardGrid implements CellSource {

    // cell states
    public static final int PIPE_NONE = 0;
    /**
     * Pipe pieces for rendering, named after the drawables they show. markGuess and applyFeedback
     * move cells between them.
     */
    public static final int PIPE_LEFT_TO_RIGHT = 1;
    public static final int PIPE_RIGHT_TO_LEFT = 2;
    public static final int PIPE_LEFT_TO_BOTTOM = 3;
    public static final int PIPE_RIGHT_TO_BOTTOM = 4;
    public static final int PIPE_TOP_TO_LEFT = 5;
    public static final int PIPE_TOP_TO_RIGHT = 6;
    public static final int PIPE_TOP_TO_BOTTOM = 7;
    public static final int PIPE_TOP = 8;
    public static final int PIPE_BOTTOM = 9;
    public static final int PIPE_LEFT = 10;
    public static final int PIPE_RIGHT = 11;
    public static final int PIPE_CHAIN_BREAK = 12;
    public static final int SOLVED = 13;

    private TileCell[][] cells;

    public BoardGrid(int rows, int wordLength) {
        cells = new TileCell[rows][wordLength];
        for (int r = 0; r < cells.length; r++) {
            for (int c = 0; c < cells[r].length; c++) {
                // Initial cells have answer set to true and locked set to false, so firstLocked()
                // returns -1 on a fresh grid.
                cells[r][c] = new TileCell("", true, false, PIPE_NONE);
            }
        }
    }


    public int distance(WordChoice word) {
        // distance is the distance from the first locked cell to the position of new letter
        int firstLockedPos = firstLocked();

        // Counts both ends, so positions 1 and 3 give a distance of 3. The result depends on
        // firstLocked() possibly being -1.
        return Math.abs(word.position - firstLockedPos) + 1;
    }

    @Override
    public Cell cellAt(Point point) {
        return getCell(point);
    }

    /**
     * Sets row-0 pipe pieces along the path from the first locked cell to the target column.
     * It runs before the shift, so those cells end up in row 1.
     */
    private void markGuess(WordChoice choice) {
        int target = choice.position;
        String word = choice.word;
        int firstLockedPos = firstLocked();
        if (firstLockedPos != target) {
            // Moving right: the pipe leaves the start cell, crosses the cells in between, and turns
            // down at the target only when the letter matches.
            if (firstLockedPos < target) {
                if (getCell(new Point(0, firstLockedPos)).getState() == PIPE_TOP) {
                    getCell(new Point(0, firstLockedPos)).setState(PIPE_TOP_TO_RIGHT);
                } else {
                    getCell(new Point(0, firstLockedPos)).setState(PIPE_RIGHT);
                }

                firstLockedPos++;

                while (firstLockedPos < target) {
                    getCell(new Point(0, firstLockedPos)).setState(PIPE_LEFT_TO_RIGHT);
                    firstLockedPos++;
                }

                if (word.substring(target, target + 1).equals(getCell(new Point(0, target)).getLetter())) {
                    getCell(new Point(0, target)).setState(PIPE_LEFT_TO_BOTTOM);
                } else {
                    getCell(new Point(0, target)).setState(PIPE_LEFT);
                }
                return;
            }

            // Moving left mirrors the rightward case, with the in-between cells marked
            // PIPE_RIGHT_TO_LEFT.
            if (getCell(new Point(0, firstLockedPos)).getState() == PIPE_TOP) {
                getCell(new Point(0, firstLockedPos)).setState(PIPE_TOP_TO_LEFT);
            } else {
                getCell(new Point(0, firstLockedPos)).setState(PIPE_LEFT);
            }

            firstLockedPos--;

            while (firstLockedPos > target) {
                getCell(new Point(0, firstLockedPos)).setState(PIPE_RIGHT_TO_LEFT);
                firstLockedPos--;
            }

            if (word.substring(target, target + 1).equals(getCell(new Point(0, target)).getLetter())) {
                getCell(new Point(0, target)).setState(PIPE_RIGHT_TO_BOTTOM);
            } else {
                getCell(new Point(0, target)).setState(PIPE_RIGHT);
            }
            return;
        }

        // Same column: a pipe from the top runs on down, or the cell is marked PIPE_BOTTOM when the
        // letter already matches.
        if (getCell(new Point(0, firstLockedPos)).getState() == PIPE_TOP) {
            getCell(new Point(0, firstLockedPos)).setState(PIPE_TOP_TO_BOTTOM);
        } else if (word.substring(target, target + 1).equals(getCell(new Point(0, target)).getLetter())) {
            getCell(new Point(0, target)).setState(PIPE_BOTTOM);
        }
    }

    private void shiftRows() {
        // Iterates from the bottom up so that each row is copied before it is overwritten.
        // Afterward row 0 and row 1 share the same cell objects until row 0 is replaced.
        for (int row = cells.length - 1; row > 0; row--) {
            for (int col = 0; col < cells[row].length; col++) {
                // shift every row down by one
                cells[row][col] = cells[row - 1][col];
            }
        }
    }

    public String getText() {
        StringBuffer sb = new StringBuffer();
        for (Cell cell : cells[0]) {
            sb.append(cell.getLetter());
        }
        return sb.toString();
    }

    public void advance(WordChoice choice, boolean animate) {
        // We assume we are at the start of a turn, and push in a new row
        if (animate) {
            markGuess(choice);
        }
        // shift rows down to make room for the new row
        shiftRows();
        // assign free to current row
        for (int col = 0; col < cells[0].length; col++) {
            // New row-0 cells are fresh objects, which unlinks them from row 1 after the shift.
            setCell(new Point(0, col), new TileCell("", false, false, PIPE_NONE));
        }
        // place the given letter of the new word
        String target = choice.word.substring(choice.position, choice.position + 1);
        // Only the carried-over letter is locked, and that lock is what marks the next
        // firstLocked().
        setCell(new Point(0, choice.position),
                new TileCell(target, false, true, animate ? PIPE_TOP : PIPE_NONE));
    }

    public void setCell(Point location, TileCell grid) {
        cells[location.x][location.y] = grid;
    }

    public TileCell getCell(Point location) {
        return cells[location.x][location.y];
    }

    public void clearWrong() {
        for (int idx = 0; idx < cells[0].length; idx++) {
            if (!cells[0][idx].isLocked()) {
                cells[0][idx].setState(SOLVED);
            }
        }
    }


    /**
     * The feedback string must have at least one character per column. It also turns the pipes in
     * row 1 that go down into ones that end there.
     */
    public void applyFeedback(String feedback) {
        // show the answer letters in the top row
        for (int idx = 0; idx < cells[0].length; idx++) {
            cells[0][idx].setLetter(feedback.substring(idx, idx + 1));
            cells[0][idx].setState(PIPE_CHAIN_BREAK);
        }
        for (int col = 0; col < cells[1].length; col++) {
            switch (cells[1][col].getState()) {
                case PIPE_RIGHT_TO_BOTTOM:
                    cells[1][col].setState(PIPE_RIGHT);
                    break;
                case PIPE_LEFT_TO_BOTTOM:
                    cells[1][col].setState(PIPE_LEFT);
                    break;
                case PIPE_TOP_TO_BOTTOM:
                    cells[1][col].setState(PIPE_TOP);
                    break;
                case PIPE_BOTTOM:
                    cells[1][col].setState(PIPE_NONE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns the first locked column, or -1 if no cell is locked.
     */
    public int firstLocked() {
        for (int i = 0; i < cells[0].length; i++) {
            if (cells[0][i].isLocked()) {
                return i;
            }
        }
        return -1;
    }

    public boolean isComplete() {
        // Compares the concatenated letter length with 4, so this fits only four-letter words made
        // of one-character cells.
        return (getText().length() == 4);
    }

}
