/*
 * Tests the model classes directly against the word lists the app really loads: Dictionary,
 * WordPicker, TileRack, BoardGrid, WordChainGame and GameStats. setUp runs the launcher and its
 * data load for each test, and the tests then read the dictionaries from SessionRegistry.
 * Reflection reads and writes private fields and calls private methods so that set-ups like a
 * given chain length can be forced. Calls records each view callback as text, so a test can
 * compare the exact order of refresh and hide calls.
 */
package com.obmelio.wordchain.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.obmelio.wordchain.TestApp;
import com.obmelio.wordchain.support.NotInitializedException;
import com.obmelio.wordchain.support.Point;
import com.obmelio.wordchain.support.SharedPreferencesUtil;
import com.obmelio.wordchain.view.GameView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules the game rests on, with the word lists the app loads at its start.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelTest {

    private SessionRegistry registry;

    @Before
    public void setUp() throws Exception {
        // Each test starts from fresh statics and a fully loaded registry, the same state the app
        // has after its loading screen.
        TestApp.reset();
        TestApp.launch();
        TestApp.finishLoading();
        registry = SessionRegistry.getInstance();
    }

    private Dictionary dict(String key) {
        return (Dictionary) registry.get(key);
    }

    /**
     * Reads a bundled asset as Cp1252 text, one list entry per line, including any empty lines.
     */
    private static List<String> lines(String asset) throws Exception {
        List<String> words = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                RuntimeEnvironment.getApplication().getAssets().open(asset), "Cp1252"));
        for (String line; (line = reader.readLine()) != null; ) {
            words.add(line);
        }
        return words;
    }

    /**
     * Passes only on NotInitializedException; any other exception is not caught and fails the
     * test, and no exception fails it through fail.
     */
    private static void refused(Runnable action) {
        try {
            action.run();
            fail("not refused");
        } catch (NotInitializedException expected) {
        }
    }

    private static Object get(Object target, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, so the field must be declared
        // there and not in a superclass.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    private static void set(Object target, String name, Object value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    @Test
    public void dictionaryIndexesEachLetterByPositionAndSuggestsUnusedWordsOffTheAvoidList() throws Exception {
        Dictionary all = dict(SessionRegistry.KEY_MAPPED_DICTIONARY);
        // Positions are passed as 1-based strings: TAKE is indexed under T at 1, A at 2 and E at
        // 4, and not under A at 1.
        assertTrue(all.contains("T", "1", "TAKE"));
        assertTrue(all.contains("A", "2", "TAKE"));
        assertTrue(all.contains("E", "4", "TAKE"));
        assertFalse(all.contains("A", "1", "TAKE"));

        String avoided = null;
        for (String word : lines("dict/avoid.txt")) {
            if (all.contains(word.substring(0, 1), "1", word)) {
                avoided = word;
            }
        }
        List<String> used = new ArrayList<>();
        // Marks every other four-letter word with the same first letter as used. Removing one from
        // the list leaves it as the only candidate, so suggest must return it and never the
        // avoided word.
        for (String word : lines("dict/ALL4.txt")) {
            if (word.startsWith(avoided.substring(0, 1)) && !word.equals(avoided)) {
                used.add(word);
            }
        }
        String left = used.remove(0);
        assertEquals(left, all.suggest(avoided.substring(0, 1), "1", used));
        used.add(left);
        // Once that word is also used, nothing is left, so suggest returns null.
        assertNull(all.suggest(avoided.substring(0, 1), "1", used));
    }

    @Test
    public void wordPickerMovesUpLevelsChainsOnASharedPositionAndAcceptsEachListedWordOnce() throws Exception {
        List<String> level1 = lines("dict/level1.txt");
        // A fresh picker has no history and draws from level 1 with a position in 0..3.
        for (int i = 0; i < 20; i++) {
            WordChoice choice = new WordPicker().nextWord(false);
            assertTrue(level1.contains(choice.word));
            assertTrue(choice.position >= 0 && choice.position < 4);
        }

        WordPicker picker = new WordPicker();
        Method pick = WordPicker.class.getDeclaredMethod("pickDictionary");
        pick.setAccessible(true);
        // Each pair of sizes sits on either side of a threshold, and (i + 1) / 2 maps them to
        // keys. For example, 4 words gives level 1 while 5 gives level 2, and 1199 gives level 5
        // while 1200 gives the full dictionary. The thresholds are therefore 5, 20, 80, 400 and
        // 1200 words.
        int[] sizes = {4, 5, 19, 20, 79, 80, 399, 400, 1199, 1200};
        String[] keys = {SessionRegistry.KEY_MAPPED_DICT_LEVEL_1, SessionRegistry.KEY_MAPPED_DICT_LEVEL_2,
                SessionRegistry.KEY_MAPPED_DICT_LEVEL_3, SessionRegistry.KEY_MAPPED_DICT_LEVEL_4,
                SessionRegistry.KEY_MAPPED_DICT_LEVEL_5, SessionRegistry.KEY_MAPPED_DICTIONARY};
        for (int i = 0; i < sizes.length; i++) {
            // The history list only grows, and filler entries bring it to each size in turn.
            while (picker.words.size() < sizes[i]) {
                picker.words.add("W" + picker.words.size());
            }
            assertSame("at " + sizes[i], dict(keys[(i + 1) / 2]), pick.invoke(picker));
        }

        for (int i = 0; i < 20; i++) {
            picker = new WordPicker();
            assertTrue(picker.addWord("TAKE"));
            // After TAKE, the next word must differ from it and share its letter at the chosen
            // 0-based position.
            WordChoice next = picker.nextWord(true);
            assertNotEquals("TAKE", next.word);
            assertEquals("TAKE".charAt(next.position), next.word.charAt(next.position));
        }
        // The same word is refused a second time, TAKX is refused as well, and the picker's own
        // suggestion is accepted.
        assertFalse(picker.addWord("TAKE"));
        assertFalse(picker.addWord("TAKX"));
        assertTrue(picker.addWord(picker.nextWord(true).word));
    }

    @Test
    public void rackDealsTheWordsOtherLettersAndThreeMore() {
        // A rack of 6 dealt from TAKE with A at position 1 must hold T, K and E plus three more
        // letters, all unused.
        TileRack rack = new TileRack(6);
        rack.deal(new WordChoice("TAKE", 1));
        List<String> letters = new ArrayList<>();
        for (int i = 0; i < rack.size(); i++) {
            assertFalse(rack.tileAt(i).isUsed());
            letters.add(rack.tileAt(i).getLetter());
        }
        assertEquals(6, letters.size());
        for (String letter : Arrays.asList("T", "K", "E")) {
            assertTrue(letters.remove(letter));
        }
        assertNull(rack.findTile("T"));
    }

    @Test
    public void gridAdvancesRowsShowsFeedbackAndMeasuresDistance() {
        // A 5-row, 4-column grid starts with no locked column (-1), and the test pins the distance
        // to position 2 as 4 for that state.
        BoardGrid grid = new BoardGrid(5, 4);
        assertEquals(-1, grid.firstLocked());
        assertEquals(4, grid.distance(new WordChoice("TAKE", 2)));

        // Advancing without an answer puts only the word's A in row 0 column 1, locked and not
        // marked as an answer. The distance to position 3 is then 3, that is |3 - 1| + 1.
        grid.advance(new WordChoice("TAKE", 1), false);
        assertEquals("A", grid.getText());
        assertTrue(grid.getCell(new Point(0, 1)).isLocked());
        assertFalse(grid.getCell(new Point(0, 1)).isAnswer());
        assertEquals(1, grid.firstLocked());
        assertEquals(3, grid.distance(new WordChoice("ELSE", 3)));
        assertFalse(grid.isComplete());

        // Feedback with the full word fills the row and makes it complete; the test pins the cell
        // states as they stand.
        grid.applyFeedback("TAKE");
        assertEquals("TAKE", grid.getText());
        assertTrue(grid.isComplete());
        assertEquals(12, grid.getCell(new Point(0, 0)).getState());

        // The next advance moves the solved row down to row 1 (its K at column 2) and locks the
        // new word's E in row 0 column 3.
        grid.advance(new WordChoice("ELSE", 3), true);
        assertEquals("E", grid.getText());
        assertEquals(8, grid.getCell(new Point(0, 3)).getState());
        assertEquals("K", grid.getCell(new Point(1, 2)).getLetter());
        assertEquals(11, grid.getCell(new Point(1, 1)).getState());
        assertEquals(1, grid.getCell(new Point(1, 2)).getState());
        assertEquals(3, grid.getCell(new Point(1, 3)).getState());

        // clearWrong changes the state of row 0 column 0 but leaves the locked cell at its value.
        grid.clearWrong();
        assertEquals(13, grid.getCell(new Point(0, 0)).getState());
        assertEquals(8, grid.getCell(new Point(0, 3)).getState());
    }

    /**
     * Records what the game asks of its view.
     */
    static class Calls implements GameView {
        String log = "";

        public void reset() { log += "reset "; }

        public void refresh(boolean showAnimation, boolean shouldClear) {
            log += "refresh " + showAnimation + " " + shouldClear + " ";
        }

        public void hide() { log += "hide "; }

        public void update() { log += "update "; }
    }

    @Test
    public void gamePlacesTakesBackAndMovesLettersAndRefusesWrongMoves() throws Exception {
        Calls view = new Calls();
        // Built with the same 5 rows, 4 columns and 6 tiles as the grid and rack tests.
        final WordChainGame game = new WordChainGame(5, 4, 6, view);
        final WordChoice word = (WordChoice) get(game, "currentWord");
        BoardGrid grid = game.getBoard();
        // At the start one tile is already used and one column other than the locked one is
        // already filled, so both searches find a value.
        final int used = findTile(game, true, null);
        final int free = findTile(game, false, null);
        final int filled = filledColumn(grid, word.position);
        final int empty = emptyColumn(grid);

        // The seven refused moves are: placing on a filled cell, placing a used tile, clearing in
        // row 1, clearing an empty cell, clearing the locked cell, moving from an empty cell and
        // moving onto the locked cell. Each must throw NotInitializedException.
        refused(() -> game.placePadLetter(free, filled));
        refused(() -> game.placePadLetter(used, empty));
        refused(() -> game.clearBoardLetter(new Point(1, filled)));
        refused(() -> game.clearBoardLetter(new Point(0, empty)));
        refused(() -> game.clearBoardLetter(new Point(0, word.position)));
        refused(() -> game.moveBoardLetter(new Point(0, empty), new Point(0, filled)));
        refused(() -> game.moveBoardLetter(new Point(0, filled), new Point(0, word.position)));

        // Moving and then clearing returns the tile to the rack and leaves only the locked letter.
        // The empty log shows that these moves do not call the view.
        game.moveBoardLetter(new Point(0, filled), new Point(0, empty));
        assertEquals("", grid.getCell(new Point(0, filled)).getLetter());
        game.clearBoardLetter(new Point(0, empty));
        assertEquals(1, grid.getText().length());
        assertFalse(game.getPads().getTile(used).isUsed());
        assertEquals("", view.log);

        // Fills each remaining column with the dealt word's letter from an unused tile. Completing
        // the word calls refresh(true, false) once and gives a chain of 1 and a score of 5.
        for (int col = emptyColumn(grid); col != -1; col = emptyColumn(grid)) {
            game.placePadLetter(findTile(game, false, word.word.substring(col, col + 1)), col);
        }
        assertEquals("refresh true false ", view.log);
        assertEquals(1, game.getChainLength());
        assertEquals(5, game.getScore());

        // The returned bonus is the gap between the old and new positions plus one, e.g. 1 and 3
        // give 3, and it is added to the score.
        int bonus = game.nextWord(true);
        WordChoice next = (WordChoice) get(game, "currentWord");
        assertEquals(Math.abs(next.position - word.position) + 1, bonus);
        assertEquals(5 + bonus, game.getScore());

        set(game, "chainLength", 3);
        grid.getCell(new Point(0, next.position)).setLetter("#");
        assertEquals(6, (int) invoke(game, "chainBonus", next));
    }

    private static Object invoke(Object target, String name, WordChoice choice) throws Exception {
        Method method = target.getClass().getDeclaredMethod(name, WordChoice.class);
        method.setAccessible(true);
        return method.invoke(target, choice);
    }

    /**
     * Scans the 6 rack tiles for one with the given used flag and, unless letter is null, the
     * given letter; returns -1 if none matches.
     */
    private static int findTile(WordChainGame game, boolean used, String letter) {
        for (int i = 0; i < 6; i++) {
            LetterTile tile = game.getPads().getTile(i);
            if (tile.isUsed() == used && (letter == null || tile.getLetter().equals(letter))) {
                return i;
            }
        }
        return -1;
    }

    private static int filledColumn(BoardGrid grid, int locked) {
        for (int col = 0; col < 4; col++) {
            // Skips the locked column, so only a letter placed from the rack counts.
            if (col != locked && !grid.getCell(new Point(0, col)).getLetter().isEmpty()) {
                return col;
            }
        }
        return -1;
    }

    private static int emptyColumn(BoardGrid grid) {
        for (int col = 0; col < 4; col++) {
            if (grid.getCell(new Point(0, col)).getLetter().isEmpty()) {
                return col;
            }
        }
        return -1;
    }

    /**
     * Constructing a game already counts it as played. Its countdown of 2 falls to 0 over two
     * ticks, each refreshing with (false, false). The third tick ends the game: it refreshes with
     * (false, true), hides the view and records the chain of 7 and the score of 40.
     */
    @Test
    public void gameLosesALifeEachTickEndsAtNoneAndCountsTheHighestMilestone() throws Exception {
        Calls view = new Calls();
        WordChainGame game = new WordChainGame(5, 4, 6, view);
        GameStats stats = GameStats.getInstance();
        assertEquals(1, stats.getGamesPlayed());
        assertEquals(2, game.getCountdown());
        game.tick();
        game.tick();
        assertEquals(0, game.getCountdown());
        assertEquals("refresh false false refresh false false ", view.log);
        set(game, "chainLength", 7);
        set(game, "score", 40);
        game.tick();
        assertEquals("refresh false false refresh false false refresh false true hide ", view.log);
        assertEquals(7, stats.getTotalWords());
        assertEquals(40, stats.getBestScore());

        // Each finish counts only the highest milestone reached. 49 counts none, 50 counts the 50
        // milestone, 100 the 100 one, 230 the 200 one and 500 the 500 one, so each count ends at
        // 1. The totals add up every chain, including the first 7.
        int[] chains = {49, 50, 100, 230, 500};
        for (int chain : chains) {
            set(game, "chainLength", chain);
            game.finishGame();
        }
        assertEquals(1, stats.getCount50());
        assertEquals(1, stats.getCount100());
        assertEquals(1, stats.getCount200());
        assertEquals(1, stats.getCount500());
        assertEquals(500, stats.getBestChain());
        assertEquals(7 + 49 + 50 + 100 + 230 + 500, stats.getTotalWords());
    }

    @Test
    public void statsAreStoredInPreferencesAndResetTogether() throws Exception {
        GameStats stats = GameStats.getInstance();
        stats.setCount50(4);
        stats.setBestScore(90);
        // Setters write through at once, so the preference holds 4 straight after the call.
        assertEquals(4, TestApp.prefs().getInt(SharedPreferencesUtil.fiftiesKey, 0));
        // Dropping the instance forces getInstance to reload from preferences, which proves the
        // values survived.
        TestApp.setStatic(GameStats.class, "instance", null);
        stats = GameStats.getInstance();
        assertEquals(4, stats.getCount50());
        assertEquals(90, stats.getBestScore());

        // resetAll zeroes both the current instance and the stored values, so the stored best
        // score reads 0 and not the default of -1.
        GameStats.resetAll();
        assertEquals(0, stats.getCount50());
        assertEquals(0, TestApp.prefs().getInt(SharedPreferencesUtil.highestScoreKey, -1));
    }
}
