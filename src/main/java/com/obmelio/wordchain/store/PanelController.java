/*
 * Holds no state, and its constructor ignores the given activity.
 */
package com.obmelio.wordchain.store;

import android.app.Activity;

public class PanelController {

    public PanelController(Activity activity) {
        super();
    }
}
