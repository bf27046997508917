/*
 * Dialog button handler that only cancels the dialog and leaves the statistics as they are.
 */
package com.obmelio.wordchain.ui;

import android.content.DialogInterface;

class StatisticsCancelListener implements DialogInterface.OnClickListener
{
	final StatisticsActivity activity;
	
	StatisticsCancelListener(StatisticsActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
	}
}
