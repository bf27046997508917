/*
 * Builds one singleton that holds typefaces created from bundled font files under assets/fonts,
 * plus a light grey background color. Each getter checks only that the instance exists and then
 * returns its field, so after initialize the same objects are shared by every caller.
 */
package com.obmelio.wordchain.support;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

/**
 * Loads the app fonts from assets once and serves them through static getters that throw until
 * initialize runs.
 */
public class TypefaceUtil {

    private static TypefaceUtil instance;
    private Typeface ralewayRegular, ralewayBold, josefinLight, josefinRegular;
    /**
     * Color.rgb packs the channels with full alpha, so 232, 232, 232 gives an opaque light grey.
     * initialize assigns the same value again.
     */
    private int backgroundColor = Color.rgb(232, 232, 232);
    private static String ralewayFamily = "Raleway",
            ralewayRegularPath = "fonts/Raleway-Regular.ttf",
            ralewayBoldPath = "fonts/Raleway-Bold.ttf",
            josefinFamily = "JosefinSans",
            josefinLightPath = "fonts/JosefinSans-Light.ttf",
            josefinRegularPath = "fonts/JosefinSans-Regular.ttf";

    /**
     * Returns the stored field directly, so every caller gets the same Typeface object.
     */
    public static Typeface getRalewayRegular() {
        if(instance == null) {
            throw new NotInitializedException("TypefaceUtil is not initialized.");
        }
        return instance.ralewayRegular;
    }

    /**
     * Only the first call creates the typefaces. The paths are resolved against the app's assets
     * folder through the Context's AssetManager.
     */
    public static void initialize(Context context) {
        if(instance == null) {
            instance = new TypefaceUtil();
            instance.ralewayRegular = Typeface.createFromAsset(context.getAssets(), ralewayRegularPath);
            instance.ralewayBold = Typeface.createFromAsset(context.getAssets(), ralewayBoldPath);
            instance.backgroundColor = Color.rgb(232, 232, 232);
            instance.josefinLight = Typeface.createFromAsset(context.getAssets(), josefinLightPath);
            instance.josefinRegular = Typeface.createFromAsset(context.getAssets(), josefinRegularPath);
        }
    }

    public static int getBackgroundColor() {
        if(instance == null) {
            throw new NotInitializedException("TypefaceUtil is not initialized.");
        }
        return instance.backgroundColor;
    }

    public static Typeface getJosefinLight() {
        if(instance == null) {
            throw new NotInitializedException("TypefaceUtil is not initialized.");
        }
        return instance.josefinLight;
    }

    public static Typeface getJosefinRegular() {
        if(instance == null) {
            throw new NotInitializedException("TypefaceUtil is not initialized.");
        }
        return instance.josefinRegular;
    }
}
