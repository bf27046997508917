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
    private static final int TYPE_EMPTY = 0;
    /**
     * Animation states for rendering. markGuess and applyFeedback move cells between them.
     */
    private static final int TYPE_STABLE = 1;
    private static final int TYPE_STABLE_BACK = 2;
    private static final int TYPE_FLIP_C_A = 3;
    private static final int TYPE_FLIP_A_C = 4;
    private static final int TYPE_INSERT_C_FLIP = 5;
    private static final int TYPE_INSERT_A_FLIP = 6;
    private static final int TYPE_FLIP_C = 7;
    private static final int TYPE_FLIP = 8;
    private static final int TYPE_FLIP_B = 9;
    private static final int TYPE_SWAP = 10;
    private static final int TYPE_INSERT_A = 11;
    private static final int TYPE_SHOW_SCORE = 12;
    private static final int TYPE_SHIFT_LEFT_Q = 13;

    private TileCell[][] cells;

    public BoardGrid(int rows, int wordLength) {
        cells = new TileCell[rows][wordLength];
        for (int r = 0; r < cells.length; r++) {
            for (int c = 0; c < cells[r].length; c++) {
                // Initial cells have answer set to true and locked set to false, so firstBlank()
                // returns -1 on a fresh grid.
                cells[r][c] = new TileCell("", true, false, TYPE_EMPTY);
            }
        }
    }


    public int distance(WordChoice word) {
        // distance is the distance from 1st blank to position of new letter
        int firstBlankPos = firstBlank();

        // Counts both ends, so positions 1 and 3 give a distance of 3. The result depends on
        // firstBlank() possibly being -1.
        return Math.abs(word.position - firstBlankPos) + 1;
    }

    @Override
    public Cell cellAt(Point point) {
        return getCell(point);
    }

    /**
     * Sets row-0 animation states along the path from the first locked cell to the target column.
     * It runs before the shift, so those cells end up in row 1.
     */
    private void markGuess(WordChoice choice) {
        int target = choice.position;
        String word = choice.word;
        int firstBlankPos = firstBlank();
        if (firstBlankPos != target) {
            // Moving right: the start cell is marked as an insert, cells in between stay stable,
            // and the target flips or swaps depending on whether the letter matches.
            if (firstBlankPos < target) {
                if (getCell(new Point(0, firstBlankPos)).getState() == TYPE_FLIP) {
                    getCell(new Point(0, firstBlankPos)).setState(TYPE_INSERT_A_FLIP);
                } else {
                    getCell(new Point(0, firstBlankPos)).setState(TYPE_INSERT_A);
                }

                firstBlankPos++;

                while (firstBlankPos < target) {
                    getCell(new Point(0, firstBlankPos)).setState(TYPE_STABLE);
                    firstBlankPos++;
                }

                if (word.substring(target, target + 1).equals(getCell(new Point(0, target)).getLetter())) {
                    getCell(new Point(0, target)).setState(TYPE_FLIP_C_A);
                } else {
                    getCell(new Point(0, target)).setState(TYPE_SWAP);
                }
                return;
            }

            // Moving left mirrors the rightward case, with the in-between cells marked
            // STABLE_BACK.
            if (getCell(new Point(0, firstBlankPos)).getState() == TYPE_FLIP) {
                getCell(new Point(0, firstBlankPos)).setState(TYPE_INSERT_C_FLIP);
            } else {
                getCell(new Point(0, firstBlankPos)).setState(TYPE_SWAP);
            }

            firstBlankPos--;

            while (firstBlankPos > target) {
                getCell(new Point(0, firstBlankPos)).setState(TYPE_STABLE_BACK);
                firstBlankPos--;
            }

            if (word.substring(target, target + 1).equals(getCell(new Point(0, target)).getLetter())) {
                getCell(new Point(0, target)).setState(TYPE_FLIP_A_C);
            } else {
                getCell(new Point(0, target)).setState(TYPE_INSERT_A);
            }
            return;
        }

        // Same column: the cell flips again, or is marked FLIP_B when the letter already matches.
        if (getCell(new Point(0, firstBlankPos)).getState() == TYPE_FLIP) {
            getCell(new Point(0, firstBlankPos)).setState(TYPE_FLIP_C);
        } else if (word.substring(target, target + 1).equals(getCell(new Point(0, target)).getLetter())) {
            getCell(new Point(0, target)).setState(TYPE_FLIP_B);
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
            setCell(new Point(0, col), new TileCell("", false, false, TYPE_EMPTY));
        }
        // place the given letter of the new word
        String target = choice.word.substring(choice.position, choice.position + 1);
        // Only the carried-over letter is locked, and that lock is what marks the next
        // firstBlank().
        setCell(new Point(0, choice.position),
                new TileCell(target, false, true, animate ? TYPE_FLIP : TYPE_EMPTY));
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
                cells[0][idx].setState(TYPE_SHIFT_LEFT_Q);
            }
        }
    }


    /**
     * The feedback string must have at least one character per column. It also turns the one-shot
     * flip states in row 1 into settled states.
     */
    public void applyFeedback(String feedback) {
        // show the answer letters in the top row
        for (int idx = 0; idx < cells[0].length; idx++) {
            cells[0][idx].setLetter(feedback.substring(idx, idx + 1));
            cells[0][idx].setState(TYPE_SHOW_SCORE);
        }
        for (int col = 0; col < cells[1].length; col++) {
            switch (cells[1][col].getState()) {
                case TYPE_FLIP_A_C:
                    cells[1][col].setState(TYPE_INSERT_A);
                    break;
                case TYPE_FLIP_C_A:
                    cells[1][col].setState(TYPE_SWAP);
                    break;
                case TYPE_FLIP_C:
                    cells[1][col].setState(TYPE_FLIP);
                    break;
                case TYPE_FLIP_B:
                    cells[1][col].setState(TYPE_EMPTY);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns the first locked column, or -1 if no cell is locked.
     */
    public int firstBlank() {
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
