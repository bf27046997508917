/*
 * Drives the main menu and the screens it opens through Robolectric, checking what each button
 * shows, starts and stores. Each test begins from TestApp.reset(), seeds preferences where needed,
 * starts a menu, clicks views and then idles the main looper so posted work runs before the
 * assertions. TestApp.follow moves on to the activity the previous screen started. Stored state
 * spans restarts: the tutorial flag, sound setting, open count, rating answers, statistics and the
 * banner height are all read back through TestApp.prefs().
 */
package com.obmelio.wordchain.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obmelio.wordchain.MainActivity;
import com.obmelio.wordchain.R;
import com.obmelio.wordchain.TestApp;
import com.obmelio.wordchain.support.AdBanner;
import com.obmelio.wordchain.support.SharedPreferencesUtil;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The main menu and the screens it opens, from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
    }

    /**
     * Casts to TextView, so an id bound to any other view type fails with ClassCastException
     * rather than an assertion message.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Idling after the click lets handlers the click posts run, so the next assertion sees their
     * effects.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        TestApp.idle();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        TestApp.idle();
    }

    @Test
    public void playOpensTheGame() {
        MainMenuActivity menu = TestApp.startMenu(MainMenuActivity.class);
        // Input is asserted enabled only after the main looper has been advanced by 500 ms past
        // start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(menu.inputEnabled);
        click(menu, R.id.play);
        TestApp.follow(menu, GameActivity.class);
    }

    @Test
    public void firstOpenShowsTutorialWhoseStepsEndInTheGame() throws Exception {
        MainActivity main = TestApp.launch();
        TestApp.finishLoading();
        MainMenuActivity menu = TestApp.follow(main, MainMenuActivity.class);
        Intent request = shadowOf(menu).peekNextStartedActivityForResult().intent;
        assertEquals(HowToActivity.REQUEST_CODE, shadowOf(menu).peekNextStartedActivityForResult().requestCode);
        HowToActivity howTo = TestApp.follow(menu, HowToActivity.class);
        assertEquals("SKIP", text(howTo, R.id.prev));
        assertEquals("NEXT", text(howTo, R.id.next));
        String firstStep = text(howTo, R.id.instruction);
        // Four NEXT clicks move from the first step to the fifth, and every step after the first
        // labels the left button PREVIOUS.
        for (int step = 1; step < 5; step++) {
            click(howTo, R.id.next);
            assertEquals("PREVIOUS", text(howTo, R.id.prev));
        }
        // On the last step NEXT becomes START; stepping back restores NEXT, and moving forward
        // again returns to that last step.
        assertEquals("START", text(howTo, R.id.next));
        click(howTo, R.id.prev);
        assertEquals("NEXT", text(howTo, R.id.next));
        click(howTo, R.id.next);
        assertFalse(firstStep.equals(text(howTo, R.id.instruction)));
        assertTrue(howTo.findViewById(R.id.stepImg).getBackground() != null);
        click(howTo, R.id.next);
        assertTrue(howTo.isFinishing());
        assertEquals(HowToActivity.RESULT_CODE, shadowOf(howTo).getResultCode());
        shadowOf(menu).receiveResult(request, HowToActivity.RESULT_CODE, null);
        TestApp.follow(menu, GameActivity.class);

        // Opened from the how-to button, SKIP on the first step still finishes with RESULT_CODE.
        click(menu, R.id.how_to);
        howTo = TestApp.follow(menu, HowToActivity.class);
        click(howTo, R.id.prev);
        assertEquals(HowToActivity.RESULT_CODE, shadowOf(howTo).getResultCode());

        click(menu, R.id.how_to);
        howTo = TestApp.follow(menu, HowToActivity.class);
        // Leaving by back press must start nothing once its result code reaches the menu.
        howTo.onBackPressed();
        assertTrue(howTo.isFinishing());
        shadowOf(menu).receiveResult(request, shadowOf(howTo).getResultCode(), null);
        assertNull(shadowOf(menu).getNextStartedActivity());

        // A second launch must not open the tutorial again, so it appears only on the first open.
        main = TestApp.launch();
        TestApp.finishLoading();
        MainMenuActivity again = TestApp.follow(main, MainMenuActivity.class);
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void statisticsShowsTheNineFiguresAndResetsThemOnYes() {
        // values, keys and ids line up by index, so values[i] is stored under keys[i] and expected
        // in the view ids[i].
        int[] values = {7, 120, 900, 60, 400, 3, 1, 0, 0};
        String[] keys = {SharedPreferencesUtil.totalGamesKey, SharedPreferencesUtil.totalWordsKey,
                SharedPreferencesUtil.totalScoreKey, SharedPreferencesUtil.highestWordsKey,
                SharedPreferencesUtil.highestScoreKey, SharedPreferencesUtil.fiftiesKey,
                SharedPreferencesUtil.hundredsKey, SharedPreferencesUtil.twoHundredsKey,
                SharedPreferencesUtil.fiveHundredsKey};
        int[] ids = {R.id.totalGamesNumber, R.id.totalWordsNumber, R.id.totalScoreNumber,
                R.id.highestWordsNumber, R.id.highestScoreNumber, R.id.fiftiesNumber,
                R.id.hundredsNumber, R.id.twohundredsNumber, R.id.fivehundredsNumber};
        for (int i = 0; i < keys.length; i++) {
            // commit() writes synchronously, so the figures are in place before the menu starts.
            TestApp.prefs().edit().putInt(keys[i], values[i]).commit();
        }
        MainMenuActivity menu = TestApp.startMenu(MainMenuActivity.class);
        click(menu, R.id.statistics);
        StatisticsActivity stats = TestApp.follow(menu, StatisticsActivity.class);
        for (int i = 0; i < ids.length; i++) {
            assertEquals("" + values[i], text(stats, ids[i]));
        }
        // The twohundreds label stays visible while the fivehundreds figure is hidden, with both
        // stored as 0.
        assertEquals(View.VISIBLE, stats.findViewById(R.id.twohundredsTxt).getVisibility());
        assertEquals(View.INVISIBLE, stats.findViewById(R.id.fivehundredsNumber).getVisibility());

        click(stats, R.id.reset);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Reset ?", shadowOf(dialog).getTitle().toString());
        // The positive button leaves the figures as they were, here totalGamesNumber still reads
        // 7.
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals("7", text(stats, R.id.totalGamesNumber));

        click(stats, R.id.reset);
        // The negative button is the one that clears: every view must read 0 and every key must
        // hold 0 rather than be removed, which -1 as default would reveal.
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        for (int i = 0; i < ids.length; i++) {
            assertEquals("0", text(stats, ids[i]));
            assertEquals(0, TestApp.prefs().getInt(keys[i], -1));
        }
    }

    @Test
    public void soundButtonFlipsTheStoredSettingAndSilencesSounds() throws Exception {
        MainMenuActivity menu = TestApp.startMenu(MainMenuActivity.class);
        assertEquals("SOUND ON", text(menu, R.id.sound));
        click(menu, R.id.sound);
        assertEquals("SOUND OFF", text(menu, R.id.sound));
        assertFalse(TestApp.prefs().getBoolean(SharedPreferencesUtil.soundOnKey, true));
        click(menu, R.id.play);
        // With sound off, starting a game must not play the ding sound.
        assertFalse(TestApp.played(R.raw.ding));

        // After reset the stored false is still read, so the label starts as SOUND OFF.
        TestApp.reset();
        menu = TestApp.startMenu(MainMenuActivity.class);
        assertEquals("SOUND OFF", text(menu, R.id.sound));
        click(menu, R.id.sound);
        assertTrue(TestApp.prefs().getBoolean(SharedPreferencesUtil.soundOnKey, false));
        // Turning sound back on plays the ding sound by itself, without starting a game.
        assertTrue(TestApp.played(R.raw.ding));
    }

    /**
     * Set by openMenuAt so a test can read the intents started by the latest menu.
     */
    private MainMenuActivity menu;

    private AlertDialog openMenuAt(int opens) throws Exception {
        TestApp.reset();
        TestApp.prefs().edit().putInt(SharedPreferencesUtil.appOpenCountKey, opens - 1).commit();
        ShadowAlertDialog.reset();
        menu = TestApp.startMenu(MainMenuActivity.class);
        assertEquals(opens, TestApp.prefs().getInt(SharedPreferencesUtil.appOpenCountKey, 0));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void ratingPromptShowsAtTheStoredCountUntilAnswered() throws Exception {
        assertNull(openMenuAt(4));
        // The neutral answer at open 5 sets the next prompt to open 30, so open 29 shows nothing.
        click(openMenuAt(5), AlertDialog.BUTTON_NEUTRAL);
        assertEquals(30, TestApp.prefs().getInt(SharedPreferencesUtil.nextRateAtKey, 0));
        assertNull(openMenuAt(29));

        // The positive answer opens the store listing, and the prompt does not come back at open
        // 31.
        click(openMenuAt(30), AlertDialog.BUTTON_POSITIVE);
        Intent store = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.obmelio.wordchain", store.getDataString());
        assertNull(openMenuAt(31));

        // Clearing the preferences restarts the count, so open 5 prompts again for the negative
        // answer.
        TestApp.prefs().edit().clear().commit();
        click(openMenuAt(5), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(TestApp.prefs().getBoolean(SharedPreferencesUtil.noRateKey, false));
        // The negative answer sets noRateKey, after which even open 80 shows no prompt.
        assertNull(openMenuAt(80));
    }

    @Test
    public void bannerHeightIsStoredAndTheScreenLaidOutAboveIt() throws Exception {
        MainMenuActivity menu = TestApp.startMenu(MainMenuActivity.class);
        ViewGroup screen = (ViewGroup) menu.findViewById(R.id.main_menu_screen);
        // The banner is expected as the screen's last child and flush with its bottom edge.
        View banner = screen.getChildAt(screen.getChildCount() - 1);
        assertTrue(banner instanceof com.google.ads.AdView);
        assertEquals(screen.getHeight(), banner.getBottom());
        int height = banner.getHeight();
        assertTrue(height > 0);
        assertEquals(height, TestApp.prefs().getInt(SharedPreferencesUtil.adHeightKey, 0));
        // Expected top of the play button from the banner height: with height 50, 0.4 × 320 + (470
        // − 50 − 1.2 × 320) / 2 = 128 + 18 = 146.
        int top = Math.round(0.4f * 320 + (470 - height - 1.2f * 320) / 2);
        assertEquals(top, menu.findViewById(R.id.play).getTop());

        // A fresh menu must reproduce the stored height through AdBanner and give the same layout.
        TestApp.reset();
        menu = TestApp.startMenu(MainMenuActivity.class);
        assertEquals(height, AdBanner.getAdHeight());
        assertEquals(top, menu.findViewById(R.id.play).getTop());
    }
}
