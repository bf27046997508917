/*
 * Loads everything the game needs off the UI thread, then opens the main menu. doInBackground sets
 * up the support helpers and the database helper, creates the SessionRegistry, and stores seven
 * dictionaries read from assets under fixed registry keys before setting MainActivity.dataLoaded.
 * onPostExecute runs on the UI thread after that work finishes, hides the loading panel and starts
 * MainMenuActivity for a result.
 */
package com.obmelio.wordchain;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.obmelio.wordchain.db.DatabaseHelper;
import com.obmelio.wordchain.model.Dictionary;
import com.obmelio.wordchain.model.SessionRegistry;
import com.obmelio.wordchain.support.AnimationUtil;
import com.obmelio.wordchain.support.DeviceUtil;
import com.obmelio.wordchain.support.SharedPreferencesUtil;
import com.obmelio.wordchain.support.SoundUtil;
import com.obmelio.wordchain.support.TypefaceUtil;
import com.obmelio.wordchain.ui.MainMenuActivity;

class LoadDataTask extends AsyncTask<Void, Void, Void> {

    /**
     * Serves as the Context on the background thread, and for view lookup and launching on the UI
     * thread.
     */
    private final MainActivity activity;


    LoadDataTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
    }


    @Override
    protected Void doInBackground(Void... params) {

        DeviceUtil.initialize(activity);
        TypefaceUtil.initialize(activity);
        DatabaseHelper.init(activity);
        SharedPreferencesUtil.initialize(activity);
        AnimationUtil.loadAnimations(activity);
        SoundUtil.initialize(activity);

        // Initialize session data
        SessionRegistry.init();

        // load the word chain dictionaries
        SessionRegistry.getInstance().put(SessionRegistry.KEY_MAPPED_DICTIONARY, Dictionary.load(activity, "dict/ALL4.txt"));

        // Each level list gets its own key. The avoid list stored below is what Dictionary.suggest
        // reads back when it filters suggestions.
        SessionRegistry.getInstance().put(SessionRegistry.KEY_MAPPED_DICT_LEVEL_1, Dictionary.load(activity, "dict/level1.txt"));
        SessionRegistry.getInstance().put(SessionRegistry.KEY_MAPPED_DICT_LEVEL_2, Dictionary.load(activity, "dict/level2.txt"));
        SessionRegistry.getInstance().put(SessionRegistry.KEY_MAPPED_DICT_LEVEL_3, Dictionary.load(activity, "dict/level3.txt"));
        SessionRegistry.getInstance().put(SessionRegistry.KEY_MAPPED_DICT_LEVEL_4, Dictionary.load(activity, "dict/level4.txt"));
        SessionRegistry.getInstance().put(SessionRegistry.KEY_MAPPED_DICT_LEVEL_5, Dictionary.load(activity, "dict/level5.txt"));

        SessionRegistry.getInstance().put(SessionRegistry.KEY_AVOID_DICT, Dictionary.load(activity, "dict/avoid.txt"));

        // Set only after every put above has returned.
        MainActivity.dataLoaded = true;
        return null;
    }


    @Override
    protected void onProgressUpdate(Void... params) {
    }


    @Override
    protected void onPostExecute(Void unused) {
        //show main menu
        View loaderPanel = activity.findViewById(R.id.loadingPanel);
        // View changes are made here rather than in doInBackground because only this callback runs
        // on the UI thread.
        loaderPanel.setVisibility(View.GONE);
        // Initialize main menu
        Intent intent = new Intent(activity, MainMenuActivity.class);
        // The menu's result comes back to MainActivity tagged with REQUEST_MAIN_MENU.
        activity.startActivityForResult(intent, MainActivity.REQUEST_MAIN_MENU);
    }

}
