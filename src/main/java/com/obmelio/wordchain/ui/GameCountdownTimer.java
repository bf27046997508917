/*
 * Drives the game's timer bar: each tick advances the bar by one, and on finish the bar is set
 * full at 100 and the controller ticks.
 */
package com.obmelio.wordchain.ui;

import android.os.CountDownTimer;

class GameCountdownTimer extends CountDownTimer
{
	final GameActivity activity;
	
	GameCountdownTimer(GameActivity activity,long millisInFuture,long countDownInterval)
	{
		super(millisInFuture,countDownInterval);
		this.activity = activity;
	}
	
	@Override
	public void onFinish()
	{
		activity.timerBar.setProgress(100);
		activity.controller.tick();
		// If a drag is under way with a DragState attached, its position becomes 2 at the moment
		// time runs out.
		if(activity.dragEvent != null && activity.dragEvent.getLocalState() != null)
			((DragState)activity.dragEvent.getLocalState()).setPosition(2);
	}
	
	@Override
	public void onTick(long millisUntilFinished)
	{
		activity.timerBar.incrementProgressBy(1);
	}
}
