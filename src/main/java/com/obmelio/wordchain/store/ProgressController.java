/*
 * Exposes the shared GameStats instance as a GameSession and clears all stats through
 * GameStats.resetAll. The activity argument is not kept.
 */
package com.obmelio.wordchain.store;

import android.app.Activity;

import com.obmelio.wordchain.model.GameStats;
import com.obmelio.wordchain.view.GameSession;

public class ProgressController {

    public ProgressController(Activity activity) {
        super();
    }

    public GameSession getGame() {
        return GameStats.getInstance();
    }

    public void resetGame() {
        GameStats.resetAll();
    }

}
