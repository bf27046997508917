package com.obmelio.wordchain;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Launcher screen: shows the loading panel while LoadDataTask loads the shared game data, then
 * opens the main menu. Leaving the menu ends the app.
 */
public class MainActivity extends Activity {

    public static final int REQUEST_MAIN_MENU = 1;

    /**
     * Set by LoadDataTask once every shared object is loaded.
     */
    static volatile boolean dataLoaded = false;

    public static boolean isInitialized() {
        return dataLoaded;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // The task loads off the main thread; isInitialized stays false until it sets dataLoaded,
        // and only then does the menu open.
        new LoadDataTask(this).execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever result the menu returns, the launcher closes with it, so leaving the menu ends
        // the app.
        if (requestCode == REQUEST_MAIN_MENU) {
            finish();
        }
    }
}
