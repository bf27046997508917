/*
 * Starts a new round from a dialog. The controller is reset first; then the start sound plays, the
 * pause state clears, the timer restarts and the board is redrawn.
 */
package com.obmelio.wordchain.ui;

import android.content.DialogInterface;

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
		activity.controller.reset();
		activity.playGameStartSound();
		activity.resetPauseState();
		activity.startTimer();
		activity.refreshBoard();
	}
}
