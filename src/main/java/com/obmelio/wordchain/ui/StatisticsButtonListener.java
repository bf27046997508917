/*
 * Click handler that plays the ding sound, then starts StatisticsActivity from the main menu
 * activity without asking for a result.
 */
package com.obmelio.wordchain.ui;

import android.content.Intent;
import android.view.View;

import com.obmelio.wordchain.support.SoundUtil;

class StatisticsButtonListener implements View.OnClickListener {
	
	final MainMenuActivity activity;

	StatisticsButtonListener(MainMenuActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		SoundUtil.getInstance().playSound(SoundUtil.soundDing);
		activity.startActivity(new Intent(activity, StatisticsActivity.class));
	}

}
