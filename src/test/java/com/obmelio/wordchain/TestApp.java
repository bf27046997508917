package com.obmelio.wordchain;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.obmelio.wordchain.db.DatabaseHelper;
import com.obmelio.wordchain.model.GameStats;
import com.obmelio.wordchain.model.SessionRegistry;
import com.obmelio.wordchain.support.AdBanner;
import com.obmelio.wordchain.support.DeviceUtil;
import com.obmelio.wordchain.support.SharedPreferencesUtil;
import com.obmelio.wordchain.support.SoundUtil;
import com.obmelio.wordchain.support.TypefaceUtil;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the app as Android does, with a fresh process state for each test.
 */
public final class TestApp {

    /**
     * Holds every AsyncTask's work until finishLoading runs it.
     */
    private static PausedExecutorService background;

    /**
     * Clears what an earlier test's app left in static fields, as a new process would, and runs
     * AsyncTasks on an executor the test drives.
     */
    public static void reset() throws Exception {
        // Each class listed has a static field named instance. Without clearing it, a test would
        // see the previous test's preferences, stats and loaded data.
        for (Class<?> type : new Class<?>[] {SharedPreferencesUtil.class, GameStats.class,
                DeviceUtil.class, TypefaceUtil.class, SoundUtil.class, DatabaseHelper.class,
                SessionRegistry.class}) {
            setStatic(type, "instance", null);
        }
        setStatic(AdBanner.class, "adHeight", 0);
        // Package-private, so the field is cleared directly without reflection.
        MainActivity.dataLoaded = false;
        background = new PausedExecutorService();
        // Every AsyncTask started after this waits on background, so launch returns with the load
        // still pending.
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    public static void setStatic(Class<?> type, String name, Object value) throws Exception {
        // getDeclaredField finds only fields declared by the type itself, not inherited ones.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Whether the app's sound pool has played the given raw sound.
     */
    public static boolean played(int rawId) throws Exception {
        Field field = SoundUtil.class.getDeclaredField("soundPool");
        field.setAccessible(true);
        // The shadow of the private pool records each resource played.
        return shadowOf((SoundPool) field.get(SoundUtil.getInstance())).wasResourcePlayed(rawId);
    }

    public static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Creates the launcher activity; the data load waits for finishLoading.
     */
    public static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public static void finishLoading() {
        // Runs the load first, then idles the main looper so the results posted back to it are
        // applied.
        background.runAll();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Creates the activity that the given one started last, checking its class.
     */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        // This consumes the intent, so a second follow from the same activity gets the next one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The intent is passed on so the new activity sees its extras.
        T next = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return next;
    }

    /**
     * Starts the app and returns the main menu it opens, with the tutorial already seen.
     */
    public static <T extends Activity> T startMenu(Class<T> menuType) {
        // commit writes synchronously, so the flag is stored before the menu reads it.
        prefs().edit().putBoolean(SharedPreferencesUtil.introShownKey, true).commit();
        MainActivity main = launch();
        finishLoading();
        return follow(main, menuType);
    }
}
