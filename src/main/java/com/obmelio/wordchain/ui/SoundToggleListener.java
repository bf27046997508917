/*
 * Click handler that flips the stored sound preference, then refreshes the menu's sound button and
 * plays the ding.
 */
package com.obmelio.wordchain.ui;

import android.view.View;

import com.obmelio.wordchain.support.SharedPreferencesUtil;
import com.obmelio.wordchain.support.SoundUtil;

class SoundToggleListener implements View.OnClickListener {

	final MainMenuActivity activity;
	
	SoundToggleListener(MainMenuActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {

		SharedPreferencesUtil sharedPreferencesUtil = SharedPreferencesUtil.getInstance();
		// A missing preference reads as true, so the first tap stores false.
		boolean soundOn = sharedPreferencesUtil.getBoolean(SharedPreferencesUtil.soundOnKey, true);
		sharedPreferencesUtil.putBoolean(SharedPreferencesUtil.soundOnKey, !soundOn);
		
		activity.updateSoundButton();
		SoundUtil.getInstance().playSound(SoundUtil.soundDing);
		
	}

}
