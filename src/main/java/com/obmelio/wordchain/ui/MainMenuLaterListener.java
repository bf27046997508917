/*
 * Handles the "later" answer to the rating prompt: it closes the dialog and moves the stored
 * next-prompt threshold 25 further on.
 */
package com.obmelio.wordchain.ui;

import android.content.DialogInterface;

import com.obmelio.wordchain.support.SharedPreferencesUtil;

class MainMenuLaterListener implements DialogInterface.OnClickListener
{
	final MainMenuActivity activity;
	
	MainMenuLaterListener(MainMenuActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog,int which)
	{
		//postpone the next prompt by 25
		dialog.cancel();
		SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance();
		// With no stored value the default is 5, so the first postponement stores 30.
		int count = prefs.getInt(SharedPreferencesUtil.nextRateAtKey,5);
		prefs.putInt(SharedPreferencesUtil.nextRateAtKey,count + 25);
	}
}
