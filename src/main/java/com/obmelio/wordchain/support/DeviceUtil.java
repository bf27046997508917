/*
 * Reads the display's pixel width, height and density once from a Context and serves width and
 * height through static getters that throw until initialize has run.
 */
package com.obmelio.wordchain.support;

import android.content.Context;
import android.util.DisplayMetrics;

public class DeviceUtil {
    private static DeviceUtil instance;
    private float screenWidth, screenHeight, density;

    public static float getScreenHeight() {
        if(instance == null) {
            throw new NotInitializedException("DeviceUtil is not initialized.");
        }
        return instance.screenHeight;
    }

    /**
     * Only the first call reads metrics; later calls are ignored, so the stored values stay those
     * seen at first initialization.
     */
    public static void initialize(Context context) {
        if(instance == null) {
            instance = new DeviceUtil();
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            instance.screenHeight = displayMetrics.heightPixels;
            instance.screenWidth = displayMetrics.widthPixels;
            instance.density = displayMetrics.density;
        }
    }

    public static float getScreenWidth() {
        if(instance == null) {
            throw new NotInitializedException("DeviceUtil is not initialized.");
        }
        return instance.screenWidth;
    }
}
