/*
 * Handles declining the rating prompt: it closes the dialog and stores true under the no-rate
 * preference key.
 */
package com.obmelio.wordchain.ui;

import android.content.DialogInterface;

import com.obmelio.wordchain.support.SharedPreferencesUtil;

class MainMenuNoRateListener implements DialogInterface.OnClickListener
{
	final MainMenuActivity activity;
	
	MainMenuNoRateListener(MainMenuActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog,int which)
	{
		//persistent stop asking
		dialog.cancel();
		SharedPreferencesUtil.getInstance().putBoolean(SharedPreferencesUtil.noRateKey,
				true);
	}
}
