/*
 * Application subclass that only defers to the platform's onCreate.
 */
package com.obmelio.wordchain;

import android.app.Application;

public class WordChainApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
