package com.obmelio.wordchain.ui;

import android.content.DialogInterface;

/**
 * Restarts in order: reset board, start game, clear pause, restart countdown, then refresh the
 * display.
 */
class GameRestartListener implements DialogInterface.OnClickListener
{
	final GameActivity activity;
	
	GameRestartListener(GameActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog,int which)
	{
		dialog.cancel();
		activity.gameView.reset();
		activity.startGame();
		activity.clearPause();
		activity.startCountdown();
		activity.updateDisplay();
	}
}
