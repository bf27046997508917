/*
 * Click handler that plays a click sound and then has the statistics activity show its reset
 * dialog.
 */
package com.obmelio.wordchain.ui;

import android.view.View;

import com.obmelio.wordchain.support.SoundUtil;

class StatisticsClickListener implements View.OnClickListener
{
	final StatisticsActivity activity;
	
	StatisticsClickListener(StatisticsActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		SoundUtil.getInstance().playSound(SoundUtil.soundTik);
		activity.showResetDialog();
	}
}
