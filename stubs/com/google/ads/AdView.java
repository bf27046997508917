// Stand-in for the ad SDK's banner view: no ad service is rebuilt here, so it shows no ads.
// Once laid out it takes the banner size's height, which the app stores and lays out above.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

    private final AdSize size;

    /**
     * adUnitId is ignored here; the SDK's view uses it to pick the ad unit that loadAd requests,
     * and this loadAd sends nothing.
     */
    public AdView(Activity activity, AdSize size, String adUnitId) {
        super(activity);
        this.size = size;
    }

    /**
     * Starts an ad request; the stand-in serves none.
     */
    public void loadAd(AdRequest request) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize(Math.round(size.width * density), widthMeasureSpec),
                Math.round(size.height * density));
    }
}
