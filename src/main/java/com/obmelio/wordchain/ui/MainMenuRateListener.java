/*
 * Handles the rating dialog's Rate button. It closes the dialog, sets noRateKey so countOpening
 * stops prompting, and opens this package's page through a market: URI.
 */
package com.obmelio.wordchain.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.obmelio.wordchain.support.SharedPreferencesUtil;

/**
 * Opens the app's store page and stops the rating prompt for good.
 */
class MainMenuRateListener implements DialogInterface.OnClickListener
{
	final MainMenuActivity activity;
	
	MainMenuRateListener(MainMenuActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog,int which)
	{
		dialog.cancel();
		SharedPreferencesUtil.getInstance().putBoolean(SharedPreferencesUtil.noRateKey,
				true);
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + activity.getPackageName())));
	}
}
