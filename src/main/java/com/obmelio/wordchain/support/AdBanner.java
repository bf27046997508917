package com.obmelio.wordchain.support;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

/**
 * Convenience class to load the ad banner into a view.
 * It also provides an api to track the height of the added ad view, used to adjust the game layout.
 */
public class AdBanner {
    /**
     * Only written, never read back by getAdHeight.
     */
    private static int adWidth;

    /**
     * Package-visible so AdHeightListener can update it once the real height is known.
     */
    static int adHeight;

    private static String adUnitId = "YOUR_AD_UNIT_ID";

    /*
        Gets height by referencing a shared preference that is set once the ad is added to the view (an event implemented through OnGlobalLayoutListener).
     */
    public static int getAdHeight() {
        SharedPreferencesUtil sharedPreferencesUtil = SharedPreferencesUtil.getInstance();
        int adHeightInSharedPref = sharedPreferencesUtil.getInt(SharedPreferencesUtil.adHeightKey, 0);
        // Zero in preferences means no height was stored yet, so the in-memory value is used
        // instead.
        return adHeightInSharedPref == 0 ? adHeight : adHeightInSharedPref;
    }

    /**
     * Adds a banner aligned to the bottom of a RelativeLayout parent and starts an ad request. The
     * listener is attached only while no height is stored, so onAdSized fires at most on runs
     * before one is saved.
     */
    public static void loadBanner(final Activity activity, final ViewGroup viewToAddTo, final AdSizeCallback adSizeCallback) {
        // Create the adView
        final AdView adView = new AdView(activity, AdSize.BANNER, adUnitId);

        // Add the adView at the bottom of the given view
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adView.setLayoutParams(params);
        viewToAddTo.addView(adView);

        // Initiate a request to load it with an ad
        AdRequest request = new AdRequest();
        request.setGender(AdRequest.Gender.FEMALE);
        adView.loadAd(request);

        // Read right after addView, before layout, so these are usually 0 here; the listener
        // supplies the real height later.
        adWidth = adView.getWidth();
        adHeight = adView.getHeight();

        final SharedPreferencesUtil sharedPreferencesUtil = SharedPreferencesUtil.getInstance();
        // A stored nonzero height skips the listener, and adSizeCallback is then never called.
        if(sharedPreferencesUtil.getInt(SharedPreferencesUtil.adHeightKey, 0) == 0) {
            adView.getViewTreeObserver().addOnGlobalLayoutListener(new AdHeightListener(adView, sharedPreferencesUtil, adSizeCallback));
        }
    }
}
