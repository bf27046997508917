/*
 * Play button handler: plays a ding sound and starts GameActivity; the menu activity is not
 * finished, so it stays beneath the game.
 */
package com.obmelio.wordchain.ui;

import android.content.Intent;
import android.view.View;

import com.obmelio.wordchain.support.SoundUtil;

class MainMenuPlayListener implements View.OnClickListener
{
	final MainMenuActivity activity;
	
	MainMenuPlayListener(MainMenuActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		SoundUtil.getInstance().playSound(SoundUtil.soundDing);
		activity.startActivity(new Intent(activity,GameActivity.class));
	}
}
