/*
 * Gives read access to the shared GameStats instance as a GameSession. The activity argument is
 * not kept.
 */
package com.obmelio.wordchain.store;

import android.app.Activity;

import com.obmelio.wordchain.model.GameStats;
import com.obmelio.wordchain.view.GameSession;

public class StatsController {

    public StatsController(Activity activity) {
        super();
    }


    public GameSession getGame() {
        return GameStats.getInstance();
    }

}
