package com.obmelio.wordchain.ui;

import android.content.DialogInterface;

/**
 * Confirming the reset clears the store before refreshing, so the refreshed display reflects the
 * emptied statistics.
 */
class StatisticsResetConfirmListener implements DialogInterface.OnClickListener
{
	final StatisticsActivity activity;
	
	StatisticsResetConfirmListener(StatisticsActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.statsStore.resetGame();
		// Must follow resetGame, or the screen would show the old numbers.
		activity.updateStats();
		dialog.cancel();
	}
}
