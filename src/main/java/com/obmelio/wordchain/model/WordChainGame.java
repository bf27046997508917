/*
 * Runs one word-chain game. It owns the board, the tile rack, the score, the chain length and the
 * countdown, and it asks WordPicker for each word. reset starts a game through nextWord, which
 * scores any chain bonus, advances the board, deals the tiles and places one hint letter. When a
 * placed letter on row 0 makes a word that WordPicker accepts, the chain and the score grow. tick
 * drives the countdown, and updateStats adds the game's totals to GameStats.
 */
package com.obmelio.wordchain.model;

import android.util.Log;
import com.obmelio.wordchain.support.ClassNameUtil;
import com.obmelio.wordchain.support.NotInitializedException;
import com.obmelio.wordchain.support.Point;
import com.obmelio.wordchain.view.Board;
import com.obmelio.wordchain.view.CellSource;
import com.obmelio.wordchain.view.GameView;
import com.obmelio.wordchain.view.Rack;

public class WordChainGame implements Board {

    /**
     * Points added for each completed word; reset gives each game START_COUNTDOWN as its
     * countdown.
     */
    private static int COMPLETION_BONUS = 5;
    private static int START_COUNTDOWN = 2;
    /**
     * STATE_COMPLETE marks the current word as already accepted, so isWordComplete skips a second
     * addWord call.
     */
    private static  int STATE_EMPTY = 0;
    private static int STATE_COMPLETE = 1;
    private BoardGrid board;
    private TileRack pads;
    private int chainLength;
    private int countdown;
    private int score;
    private WordPicker picker;
    private int padCount;
    private int wordLength;
    private int boardRows;
    private WordChoice currentWord;
    private int state;
    private GameView listener;

    /**
     * Any size other than 4 letters and 6 pads throws before any state is built; a valid
     * construction calls reset, which counts one game played.
     */
    public WordChainGame(int boardRows, int wordLength, int padCount, GameView listener) {
        if (wordLength!=4 || padCount != 6) {
            throw new NotInitializedException("Only wordLength 4 and padLettersCount 6 are supported.");
        }
        this.boardRows = boardRows;
        this.wordLength = wordLength;
        this.padCount = padCount;
        this.listener = listener;
        picker = new WordPicker();
        reset();

    }

    /**
     * Returns the first pad whose letter matches the word's letter at col, whether or not that pad
     * is used; with no match it returns 0.
     */
    private int findPadIndex(int col, WordChoice choice) {
        int chosen = 0;
        String letter = choice.word.substring(col, col + 1);

        for (int i = 0; i < pads.size(); i++) {
            LetterTile tile = pads.getTile(i);
            if (tile.getLetter().equals(letter)) {
                chosen = i;
                break;
            }
        }
        return chosen;
    }

    /**
     * Zero for a game's first word. Otherwise it compares the new word's letter at choice.position
     * with row 0's letter there: if they differ, the bonus is chainLength * 2 (a chain of 3 gives
     * 6); if they match, board.distance decides.
     */
    private int chainBonus(WordChoice choice) {
        int bonus = 0;
        if (chainLength!=0) {
            String newWord = choice.word;
            String oldLetter = board.getCell(new Point(0, choice.position)).getLetter();
            if (!newWord.substring(choice.position, choice.position + 1)
                    .equals(oldLetter)) {
                bonus = chainLength * 2;
                Log.d(ClassNameUtil.getSimpleClassName(this), "New chain bonus");
            } else {
                bonus = board.distance(choice);
            }
        }
        return bonus;
    }

    /**
     * Places the correct pad tile into a random unlocked column as a hint.
     */
    private void placeRandomLetter(WordChoice choice) {
        int rand = pickEmptyColumn();
        placePadLetter(findPadIndex(rand, choice), rand);
    }

    /**
     * Adds the game's words and score to the totals and raises the records if beaten. The game
     * counts only in the highest bucket it reached: a chain of 230 increments count200 alone.
     */
    private void updateStats() {
        GameStats stats = GameStats.getInstance();
        stats.setTotalWords(stats.getTotalWords()+chainLength);
        stats.setTotalScore(stats.getTotalScore() + score);
        if (chainLength > stats.getBestChain()) {
            stats.setBestChain(chainLength);
        }

        if (score > stats.getBestScore()) {
            stats.setBestScore(score);
        }

        if (chainLength >= 500) {
            stats.setCount500(stats.getCount500() + 1);
        } else if (chainLength >= 200) {
            stats.setCount200(stats.getCount200() + 1);
        } else if (chainLength >= 100) {
            stats.setCount100(stats.getCount100() + 1);
        } else if (chainLength >= 50) {
            stats.setCount50(stats.getCount50() + 1);
        }
    }

    /**
     * Short-circuits once the word is accepted, because addWord rejects a word already in its list
     * and would report it as not complete.
     */
    private boolean isWordComplete() {
        return state==STATE_COMPLETE || picker.addWord(board.getText());
    }

    /**
     * Gathers the unlocked columns of row 0 into wordLength-1 (3) slots; Math.random()*3.0
     * truncates to 0, 1 or 2 to pick one slot.
     */
    private int pickEmptyColumn() {
        int[] list = new int[wordLength-1];
        int pos = 0;
        for (int i = 0; i < wordLength; i++) {
            TileCell cell = board.getCell(new Point(0, i));
            if (!cell.isLocked()) {
                list[pos] = i;
                pos++;
            }
        }
        return list[(int)(Math.random()*3.0)];
    }

    private void commitWord() {
        board.applyFeedback(currentWord.word);
        listener.refresh(false, countdown==0);
    }

    /**
     * chainBonus reads row 0 before board.advance runs. state is reset before the hint letter is
     * placed, because placing it may test the row. Returns the bonus that was added.
     */
    public int nextWord (boolean isChain) {
        int bonus = 0;
        currentWord = picker.nextWord(isChain);
        Log.d(ClassNameUtil.getSimpleClassName(this),  "Word: " + currentWord.word);
        if (isChain) {
            bonus = chainBonus(currentWord);
            score += bonus;
        }
        board.advance(currentWord, isChain);
        pads.deal(currentWord);
        state = STATE_EMPTY;
        placeRandomLetter(currentWord);
        return bonus;
    }

    @Override
    public Rack getRack() {
        return getPads();
    }

    /**
     * Marks the pad used only after the cell check, so a throw for a filled cell leaves the pad
     * free.
     */
    public void placePadLetter(int padIndex, int col) {
        LetterTile tile = pads.getTile(padIndex);
        if (tile.isUsed()) {
            throw new NotInitializedException("PadLetter: " + tile.getLetter() +
                    " is already used.");
        }
        String letter = tile.getLetter();
        TileCell cell = board.getCell(new Point(0, col));
        if (!cell.getLetter().isEmpty()) {
            throw new NotInitializedException("Letter in word: " + cell.getLetter() + " is already filled.");
        }
        tile.setUsed(true);
        board.setCell(new Point(0, col), new TileCell(letter, false, false, BoardGrid.PIPE_NONE));
        // On acceptance the chain and score grow and wrong marks are cleared; a full row that is
        // not accepted makes the view reset instead.
        if (isWordComplete()) {
            state = STATE_COMPLETE;
            chainLength++;
            score += COMPLETION_BONUS;
            board.clearWrong();
            listener.refresh(true, false);
        } else if (board.isComplete()) {
            listener.reset();
        }
    }
    
    /**
     * Undoes a placement on row 0: it rejects empty and locked cells, frees the pad tile found for
     * the letter, then empties the cell object in place.
     */
    public void clearBoardLetter (Point position) {
        if (position.x != 0) {
            throw new NotInitializedException("Only active row letters (row==0) are allowed to be moved. Row is " + position.x);
        }
        TileCell cell = board.getCell(position);
        if (cell.getLetter().isEmpty()) {
            throw new NotInitializedException("BoardLetter is empty.");
        }
        if (cell.isLocked()) {
            throw new NotInitializedException("BoardLetter: " + cell.getLetter() + " is fixed.");
        }
        String letter = cell.getLetter();
        LetterTile tile = pads.findTile(letter);
        if (tile == null) {
            throw new NotInitializedException("PadLetter for content : " + letter + " is not found.");
        }
        tile.setUsed(false);
        cell.setLetter("");
    }

    /**
     * Moves a letter between row 0 columns by writing fresh unlocked cells; pad use stays as it
     * is, since the letter remains on the board.
     */
    public void moveBoardLetter (Point from, Point to) {
        if (from.x != 0) {
            throw new NotInitializedException("Only active row letters (row==0) are allowed to be moved. Row is " + from.x);
        }
        if (to.x != 0) {
            throw new NotInitializedException("Only active row letters (row==0) are allowed to be moved. Row is " + to.x);
        }
        TileCell source = board.getCell(from);
        TileCell target = board.getCell(to);
        String letter = source.getLetter();
        if (source.getLetter().isEmpty()) {
            throw new NotInitializedException("No letter at source BoardLetter: column: " + from.y);
        }
        if (!target.getLetter().isEmpty()) {
            throw new NotInitializedException("Letter in word: " + target.getLetter() + " is already filled.");
        }
        board.setCell(to, new TileCell(letter, false, false, BoardGrid.PIPE_NONE));
        board.setCell(from, new TileCell("" , false, false, BoardGrid.PIPE_NONE));
    }


    @Override
    public CellSource getGrid() {
        return getBoard();
    }

    @Override
    public int getChainLength() {
        return chainLength;
    }

    @Override
    public int getCountdown() { return countdown; }

    @Override
    public int getScore() { return score; }

    public TileRack getPads() { return pads; }

    public BoardGrid getBoard() {
        return board;
    }

    /**
     * Each call commits the word and refreshes. From a countdown of 2, the third call sees 0, so
     * it also hides the view and records stats.
     */
    public void tick() {
        commitWord();
        if (countdown == 0) {
            listener.hide();
            updateStats();
        } else {
            countdown--;
        }
    }

    /**
     * Builds a fresh board and rack, zeroes chain and score, counts a game played, then deals the
     * first non-chained word.
     */
    public void reset() {
        state = STATE_EMPTY;
        this.board = new BoardGrid(boardRows, wordLength);
        this.pads = new TileRack(padCount);
        chainLength = 0;
        countdown = START_COUNTDOWN;
        score = 0;
        GameStats stats = GameStats.getInstance();
        stats.setGamesPlayed(stats.getGamesPlayed()+1);
        nextWord(false);
    }

    public void finishGame() {
        updateStats();
    }
}
