/*
 * Listens to layout passes on the banner view, and when its measured height changes it stores the
 * new height in AdBanner and preferences and then notifies the callback.
 */
package com.obmelio.wordchain.support;

import android.view.ViewTreeObserver;

import com.google.ads.AdView;

class AdHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final AdView adView;
    private final SharedPreferencesUtil preferences;
    private final AdSizeCallback callback;

    AdHeightListener(AdView adView, SharedPreferencesUtil sharedPreferencesUtil, AdSizeCallback adSizeCallback) {
        this.adView = adView;
        this.preferences = sharedPreferencesUtil;
        this.callback = adSizeCallback;
    }

    @Override
    public void onGlobalLayout() {
        int adViewHeight = adView.getHeight();
        // A height of 0 means the view has not been measured yet. The comparison with
        // AdBanner.adHeight keeps layout passes that repeat the same height from rewriting the
        // preference and firing the callback again.
        if(adViewHeight > 0 && adViewHeight != AdBanner.adHeight) {
            AdBanner.adHeight = adViewHeight;
            preferences.putInt(SharedPreferencesUtil.adHeightKey, AdBanner.adHeight);
            callback.onAdSized();
        }
    }
}
