/*
 * Plays GameActivity as a user would: the app is started, the menu's play button is clicked, and
 * the game screen is created from the recorded intent. The tests act through clicks and drag
 * events. They read the live WordChainGame from SessionRegistry through reflection and move the
 * main looper's clock to drive timers and delayed steps. The cases are placing and taking back
 * letters, dragging, wrong words, time-outs and lives, pausing, and the exit dialog.
 */
package com.obmelio.wordchain.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obmelio.wordchain.R;
import com.obmelio.wordchain.TestApp;
import com.obmelio.wordchain.model.Dictionary;
import com.obmelio.wordchain.model.GameStats;
import com.obmelio.wordchain.model.SessionRegistry;
import com.obmelio.wordchain.model.WordChainGame;
import com.obmelio.wordchain.model.WordChoice;
import com.obmelio.wordchain.support.AnimationUtil;
import com.obmelio.wordchain.support.Point;
import com.obmelio.wordchain.view.Rack;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the game screen as the menu's play button opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    private GameActivity game;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        MainMenuActivity menu = TestApp.startMenu(MainMenuActivity.class);
        menu.findViewById(R.id.play).performClick();
        // follow builds the game screen from the intent the play button's listener started.
        game = TestApp.follow(menu, GameActivity.class);
    }

    static WordChoice dealt() throws Exception {
        Field field = WordChainGame.class.getDeclaredField("currentWord");
        field.setAccessible(true);
        // Reads the field from the game object held under KEY_PUZZLE_STATE, so each call sees
        // whatever word is current at that moment.
        return (WordChoice) field.get(SessionRegistry.getInstance().get(SessionRegistry.KEY_PUZZLE_STATE));
    }

    private TextView cell(int row, int col) {
        // Board children are in row-major order with 4 per row, e.g. row 1, column 2 is child 6.
        return (TextView) ((ViewGroup) game.findViewById(R.id.board)).getChildAt(row * 4 + col);
    }

    private TextView rack(int i) {
        return (TextView) ((ViewGroup) game.findViewById(R.id.letterPad)).getChildAt(i);
    }

    private String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    private String row(int row) {
        String text = "";
        for (int col = 0; col < 4; col++) {
            text += cell(row, col).getText();
        }
        return text;
    }

    private int emptyColumn(int skip) {
        for (int col = 0; col < 4; col++) {
            // skip is only decremented on empty cells because of the && short circuit, so this
            // returns the (skip + 1)th empty column. For example, with columns 0 and 2 empty, skip
            // 1 returns 2.
            if (cell(0, col).getText().length() == 0 && skip-- == 0) {
                return col;
            }
        }
        return -1;
    }

    /**
     * The rack index of an unused tile showing the letter, or of any unused tile for null.
     */
    private int rackIndex(String letter) {
        // Goes through the controller's rack, not the views, because only the model knows which
        // tiles are used.
        Rack tiles = game.controller.getBoard().getRack();
        for (int i = 0; i < tiles.size(); i++) {
            if (!tiles.tileAt(i).isUsed() && (letter == null || tiles.tileAt(i).getLetter().equals(letter))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Rack tiles marked used; taking a letter back frees the first used tile showing it.
     */
    private int usedTiles() {
        Rack tiles = game.controller.getBoard().getRack();
        int used = 0;
        for (int i = 0; i < tiles.size(); i++) {
            used += tiles.tileAt(i).isUsed() ? 1 : 0;
        }
        return used;
    }

    /**
     * A rack click fills the first empty column, so each pass clicks the unused tile that holds
     * the dealt word's letter for that column.
     */
    private void solve() throws Exception {
        String word = dealt().word;
        for (int col = emptyColumn(0); col != -1; col = emptyColumn(0)) {
            rack(rackIndex(word.substring(col, col + 1))).performClick();
        }
    }

    private static void advance(long millis) {
        // Moves the paused main looper's clock forward and runs every task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void drop(View target, View source) {
        // The drop handler is expected to set the state's position to 1; the assertion checks that
        // the event reached it.
        DragState state = new DragState(source, 0);
        target.dispatchDragEvent(DragEvent.obtain(DragEvent.ACTION_DROP, 0, 0, 0, 0, 0, state,
                null, null, null, null, false));
        assertEquals(1, state.getPosition());
    }

    private static AlertDialog answer(String title, int button) {
        // Checks the title of the dialog shown last, presses the button and idles so its
        // listener's posted work runs.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        dialog.getButton(button).performClick();
        TestApp.idle();
        return dialog;
    }

    @Test
    public void roundDealsWordTakesLettersAndChainsTheSolvedWord() throws Exception {
        WordChoice first = dealt();
        // The dealt word's letter at its position is locked in row 0, and one more letter is
        // already placed, giving two.
        assertTrue(game.controller.getBoard().getGrid().cellAt(new Point(0, first.position)).isLocked());
        assertEquals(first.word.substring(first.position, first.position + 1),
                cell(0, first.position).getText().toString());
        assertEquals(2, row(0).length());
        for (int i = 0; i < 6; i++) {
            assertEquals(1, rack(i).getText().length());
        }

        int col = emptyColumn(0);
        int tile = rackIndex(null);
        // The click fills the first empty column with that tile's letter and marks the tile used.
        // Clicking the cell clears it again and leaves only the tile used at the start.
        rack(tile).performClick();
        assertEquals(rack(tile).getText(), cell(0, col).getText());
        assertTrue(game.controller.getBoard().getRack().tileAt(tile).isUsed());
        cell(0, col).performClick();
        assertEquals("", cell(0, col).getText().toString());
        assertEquals(1, usedTiles());

        solve();
        // Solving the first word shows +5 and a word count of 1; the next word is dealt after the
        // one-second wait.
        assertEquals("+5", game.message.getText().toString());
        assertEquals("1", text(R.id.wordCount));
        assertTrue(TestApp.played(R.raw.solved));
        advance(1000);

        WordChoice next = dealt();
        assertNotEquals(first.word, next.word);
        // The new word shares the solved word's letter at its own position. The solved word moves
        // to row 1, and the bonus is the position gap plus one, added to the 5.
        assertEquals(first.word.charAt(next.position), next.word.charAt(next.position));
        assertTrue(game.controller.getBoard().getGrid().cellAt(new Point(0, next.position)).isLocked());
        assertEquals(first.word, row(1));
        int bonus = Math.abs(next.position - first.position) + 1;
        assertEquals("+" + bonus, game.message.getText().toString());
        assertEquals("" + (5 + bonus), text(R.id.score));
        assertTrue(game.timerBar.getProgress() > 0);
    }

    /**
     * xhdpi makes the density-dependent sizes differ from mdpi pixels; the drag shadow's text must
     * be about half its width.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    public void dragMovesLettersFromRackToCellBetweenCellsAndBack() throws Exception {
        TextView shadow = (TextView) game.findViewById(R.id.drag_shadow);
        assertEquals(shadow.getLayoutParams().width / 2, shadow.getTextSize(), 1);
        int from = emptyColumn(0);
        int to = emptyColumn(1);
        int tile = rackIndex(null);
        String letter = rack(tile).getText().toString();

        // Takes the tile from the rack to a cell, moves it to a second cell, and drops it back on
        // the rack. Afterwards only the tile used at the start is still used.
        drop(cell(0, from), rack(tile));
        assertEquals(letter, cell(0, from).getText().toString());
        drop(cell(0, to), cell(0, from));
        assertEquals(letter, cell(0, to).getText().toString());
        assertEquals("", cell(0, from).getText().toString());
        drop(rack(0), cell(0, to));
        assertEquals("", cell(0, to).getText().toString());
        assertEquals(1, usedTiles());
    }

    @Test
    public void fullWrongWordShakesAndItsLettersComeBack() throws Exception {
        Dictionary words = (Dictionary) SessionRegistry.getInstance().get(SessionRegistry.KEY_MAPPED_DICTIONARY);
        Rack tiles = game.controller.getBoard().getRack();
        int first = emptyColumn(0);
        int second = emptyColumn(1);
        // Tries each pair of different unused tiles in the two empty columns until the four
        // letters are not a dictionary word. The test throws at the end only if every pair spells
        // a word.
        for (int a = 0; a < 6; a++) {
            for (int b = 0; b < 6; b++) {
                String text = "";
                for (int col = 0; col < 4; col++) {
                    text += col == first ? tiles.tileAt(a).getLetter()
                            : col == second ? tiles.tileAt(b).getLetter() : cell(0, col).getText();
                }
                if (a != b && !tiles.tileAt(a).isUsed() && !tiles.tileAt(b).isUsed()
                        && !words.contains(text.substring(0, 1), "1", text)) {
                    // The two clicks fill the first and then the second empty column, giving a
                    // full row.
                    rack(a).performClick();
                    rack(b).performClick();
                    assertEquals(text, row(0));
                    assertTrue(TestApp.played(R.raw.wrong_word));
                    assertSame(AnimationUtil.getShake(), cell(0, first).getAnimation());
                    // A full wrong word plays the sound and shakes the cell but counts no word.
                    assertEquals("0", text(R.id.wordCount));
                    // Clearing one cell gives back its tile and leaves three letters.
                    cell(0, second).performClick();
                    assertEquals(3, row(0).length());
                    return;
                }
            }
        }
        throw new AssertionError("no wrong word on the rack");
    }

    @Test
    public void timeOutsShowAnswerTakeLivesAndTheThirdEndsTheGame() throws Exception {
        solve();
        advance(1000);
        int score = Integer.parseInt(text(R.id.score));
        WordChoice word = dealt();
        assertEquals("2", text(R.id.livesRemaining));

        // The test uses 21 seconds for one time-out. The missed word is shown in row 1, -1
        // appears, one life is lost and a new word is dealt.
        advance(21000);
        assertEquals(word.word, row(1));
        assertEquals("-1", game.message.getText().toString());
        assertTrue(TestApp.played(R.raw.time_over));
        assertEquals("1", text(R.id.livesRemaining));
        assertNotEquals(word, dealt());
        assertTrue(game.timerBar.getProgress() > 0);
        // 42 seconds covers two more time-outs; the last of them ends the game with a score that
        // is a new best.
        advance(42000);

        // The positive button starts a new game: games played becomes 2, lives go back to 2 and
        // the score to 0, while the finished game's one word and score stay recorded.
        answer("New High Score!", AlertDialog.BUTTON_POSITIVE);
        GameStats stats = GameStats.getInstance();
        assertEquals(1, stats.getTotalWords());
        assertEquals(score, stats.getTotalScore());
        assertEquals(1, stats.getBestChain());
        assertEquals(score, stats.getBestScore());
        assertEquals(2, stats.getGamesPlayed());
        assertEquals("2", text(R.id.livesRemaining));
        assertEquals("0", text(R.id.score));
        advance(1000);
        assertTrue(game.timerBar.getProgress() > 0);

        // 63 seconds is three time-outs in the new game. The negative button leaves the screen,
        // and the best chain stays 1.
        advance(63000);
        answer("Game Over!", AlertDialog.BUTTON_NEGATIVE);
        assertTrue(game.isFinishing());
        assertEquals(1, stats.getBestChain());
    }

    @Test
    public void pauseWaitsForTheWordToEndAndResumesWithTheNextWord() throws Exception {
        // The first click only asks for a pause, shown by a toast, and the second click withdraws
        // the request. The third asks again, so the pause takes effect when the word is solved.
        game.pausePlay.performClick();
        assertEquals("Game will be paused after the current word is finished.", ShadowToast.getTextOfLatestToast());
        game.pausePlay.performClick();
        assertFalse(game.pauseRequested);
        game.pausePlay.performClick();

        WordChoice solved = dealt();
        solve();
        advance(1000);
        assertEquals(View.VISIBLE, game.pausedImage.getVisibility());
        // While paused no new word is dealt, and the timer bar does not move for 30 seconds.
        assertSame(solved, dealt());
        int progress = game.timerBar.getProgress();
        advance(30000);
        assertEquals(progress, game.timerBar.getProgress());

        // Tapping the paused image hides it and deals the next word, chained on the solved one.
        game.pausedImage.performClick();
        TestApp.idle();
        assertEquals(View.INVISIBLE, game.pausedImage.getVisibility());
        WordChoice next = dealt();
        assertEquals(solved.word.charAt(next.position), next.word.charAt(next.position));
        advance(1000);
        assertTrue(game.timerBar.getProgress() > 0);
    }

    @Test
    public void backAsksToExitAndYesRecordsTheGame() throws Exception {
        solve();
        advance(1000);
        game.onBackPressed();
        // The positive button keeps the game open.
        answer("Exit?", AlertDialog.BUTTON_POSITIVE);
        assertFalse(game.isFinishing());

        game.onBackPressed();
        // The negative button closes the screen and records the game's one solved word.
        answer("Exit?", AlertDialog.BUTTON_NEGATIVE);
        assertTrue(game.isFinishing());
        assertEquals(1, GameStats.getInstance().getTotalWords());
        // Even after another 21 seconds the lives stay at 2, so the game's timer takes no more
        // lives after leaving.
        advance(21000);
        assertEquals("2", text(R.id.livesRemaining));
    }
}
