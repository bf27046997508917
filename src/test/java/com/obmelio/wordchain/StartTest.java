/*
 * Robolectric tests of app start-up. The launcher keeps its loading panel until the test runs the
 * paused background executor. After that, the registry holds the dictionaries and the main menu is
 * started for a result. The second test checks that both screens close when opened before loading.
 * Native graphics mode lets the test draw the menu into a real bitmap.
 */
package com.obmelio.wordchain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.obmelio.wordchain.model.SessionRegistry;
import com.obmelio.wordchain.support.SharedPreferencesUtil;
import com.obmelio.wordchain.ui.GameActivity;
import com.obmelio.wordchain.ui.MainMenuActivity;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        // Clears the statics and installs a paused executor, so launch creates the screen but the
        // data load waits until finishLoading.
        TestApp.reset();
    }

    /**
     * The README's start command: launcher, data load, main menu, and a screenshot of it.
     */
    @Test
    public void launcherLoadsDataThenOpensMenuAndClosingMenuEndsApp() throws Exception {
        // With the tutorial marked as seen, the menu starts no HowToActivity on top of itself.
        TestApp.prefs().edit().putBoolean(SharedPreferencesUtil.introShownKey, true).commit();
        MainActivity main = TestApp.launch();
        View panel = main.findViewById(R.id.loadingPanel);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The AsyncTask body has not run yet, so the flag is false and no screen has been started.
        assertFalse(MainActivity.isInitialized());
        assertNull(shadowOf(main).getNextStartedActivity());

        TestApp.finishLoading();
        assertTrue(MainActivity.isInitialized());
        assertEquals(View.GONE, panel.getVisibility());
        SessionRegistry registry = SessionRegistry.getInstance();
        for (String key : new String[] {SessionRegistry.KEY_MAPPED_DICTIONARY,
                SessionRegistry.KEY_MAPPED_DICT_LEVEL_1, SessionRegistry.KEY_MAPPED_DICT_LEVEL_5,
                SessionRegistry.KEY_AVOID_DICT}) {
            assertNotNull(key, registry.get(key));
        }
        // Peeking leaves the intent in place, so follow can still take it as the next started
        // activity.
        ShadowActivity.IntentForResult request = shadowOf(main).peekNextStartedActivityForResult();
        assertEquals(MainActivity.REQUEST_MAIN_MENU, request.requestCode);
        MainMenuActivity menu = TestApp.follow(main, MainMenuActivity.class);

        // One second covers the 500 ms music and enable runnables and lets the logo animation run
        // before the screen is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View screen = menu.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory; FileOutputStream throws if the target
        // directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/main-menu.png")) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }

        menu.onBackPressed();
        assertTrue(menu.isFinishing());
        // Delivers the menu's result to the launcher under REQUEST_MAIN_MENU. onActivityResult
        // finishes for that code whatever the result code, so RESULT_CANCELED is enough.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertTrue(main.isFinishing());
    }

    @Test
    public void screensCloseWhenOpenedBeforeDataIsLoaded() {
        // reset cleared dataLoaded, so the isInitialized guard in each onCreate closes the screen.
        assertTrue(Robolectric.buildActivity(GameActivity.class).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(MainMenuActivity.class).setup().get().isFinishing());
    }
}
