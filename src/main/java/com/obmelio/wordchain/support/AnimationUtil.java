/*
 * Loads a fixed set of view animations from animation resources and hands them out through static
 * getters. loadAnimations must run with a Context before any getter is called, because each getter
 * throws NotInitializedException while its field is still null. Every call to a getter returns the
 * same Animation object, so all callers share one instance, and its state, per animation.
 */
package com.obmelio.wordchain.support;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.obmelio.wordchain.R;

public class AnimationUtil {

    /**
     * These fields stay null until loadAnimations assigns them. They are assigned one at a time,
     * so if a load throws partway through, the fields assigned earlier are set and the later ones
     * remain null, and the getters for those later fields throw.
     */
    private static Animation shake, zoomInOut, points, livesRemaining, chainBonus, rotateTranslate,
        mainScreenLogo, mainMenu, fifty, hundred, twoHundred, fiveHundred;

    /**
     * Throws instead of returning null, so a missing loadAnimations call shows up at the first
     * lookup rather than later as a NullPointerException inside view code.
     */
    public static Animation getShake() {
        if(shake == null) {
            throw new NotInitializedException("AnimationUtil is not initialized.");
        }
        return shake;
    }

    /**
     * Calling this again replaces every field with newly loaded objects, while any references
     * handed out earlier still point at the previous instances.
     */
    public static void loadAnimations(Context context) {
        shake = AnimationUtils.loadAnimation(context, R.anim.shake);
        zoomInOut = AnimationUtils.loadAnimation(context, R.anim.zoom_in_out);
        points = AnimationUtils.loadAnimation(context, R.anim.points_anim);
        livesRemaining = AnimationUtils.loadAnimation(context, R.anim.lives_remaining_anim);
        chainBonus = AnimationUtils.loadAnimation(context, R.anim.chain_bonus_anim);
        rotateTranslate = AnimationUtils.loadAnimation(context, R.anim.rotate_translate_left_to_right);
        mainScreenLogo = AnimationUtils.loadAnimation(context, R.anim.main_screen_logo_txt);
        mainMenu = AnimationUtils.loadAnimation(context, R.anim.main_menu);
        fifty = AnimationUtils.loadAnimation(context, R.anim.fifty);
        hundred = AnimationUtils.loadAnimation(context, R.anim.hundred);
        twoHundred = AnimationUtils.loadAnimation(context, R.anim.two_hundred);
        fiveHundred = AnimationUtils.loadAnimation(context, R.anim.five_hundred);
    }

    /**
     * Like getShake, this and each getter below perform only a null check on their own field and
     * then return the shared instance.
     */
    public static Animation getZoomInOut() {
        if(zoomInOut == null) {
            throw new NotInitializedException("AnimationUtil is not initialized.");
        }
        return zoomInOut;
    }

    public static Animation getPoints() {
        if(points == null) {
            throw new NotInitializedException("AnimationUtil is not initialized.");
        }
        return points;
    }

    public static Animation getLivesRemaining() {
        if(livesRemaining == null) {
            throw new NotInitializedException("AnimationUtil is not initialized.");
        }
        return livesRemaining;
    }

    public static Animation getChainBonus() {
        if(chainBonus == null) {
            throw new NotInitializedException("AnimationUtil is not initialized.");
        }
        return chainBonus;
    }

    public static Animation getRotateTranslate() {
        if(rotateTranslate == null) {
            throw new NotInitializedException("AnimationUtil is not initialized.");
        }
        return rotateTranslate;
    }

    public static Animation getMainScreenLogo() {
        if(mainScreenLogo == null) {
            throw new NotInitializedException("AnimationUtil is not initialized.");
        }
        return mainScreenLogo;
    }

    public static Animation getMainMenu() {
        if(mainMenu == null) {
            throw new NotInitializedException("AnimationUtil is not initialized.");
        }
        return mainMenu;
    }

    public static Animation getFifty() {
        if(fifty == null) {
            throw new NotInitializedException("AnimationUtil is not initialized.");
        }
        return fifty;
    }

    public static Animation getHundred() {
        if(hundred == null) {
            throw new NotInitializedException("AnimationUtil is not initialized.");
        }
        return hundred;
    }

    public static Animation getTwoHundred() {
        if(twoHundred == null) {
            throw new NotInitializedException("AnimationUtil is not initialized.");
        }
        return twoHundred;
    }

    public static Animation getFiveHundred() {
        if(fiveHundred == null) {
            throw new NotInitializedException("AnimationUtil is not initialized.");
        }
        return fiveHundred;
    }
}
