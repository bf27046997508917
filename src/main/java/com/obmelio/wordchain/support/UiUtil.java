/*
 * Helpers that set the window to fullscreen and set view backgrounds by choosing the call
 * available on the running Android release.
 */
package com.obmelio.wordchain.support;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

public class UiUtil {

    public static void setFullscreen(Activity activity) {
        int sdkVersion = Build.VERSION.SDK_INT;
        // Only releases before Jelly Bean get the fullscreen window flag here; on later releases
        // the window is left as it is.
        if(sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
            activity.getWindow().setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * The lint warning is suppressed because setBackground exists only from API 16 on, and the
     * branch below calls it only when the release is Jelly Bean (API 16) or later.
     */
    @SuppressLint("NewApi")
    public static void setBackground(View view, Activity activity, int backgroundId) {
        int sdkLevel = Build.VERSION.SDK_INT;
        if(sdkLevel < Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackgroundDrawable(activity.getResources().getDrawable(backgroundId));
        }else {
            view.setBackground(activity.getResources().getDrawable(backgroundId));
        }
    }
}
