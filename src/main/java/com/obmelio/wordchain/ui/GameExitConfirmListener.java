/*
 * Confirms leaving a game. It ends the game through the controller, closes the dialog, stops any
 * countdown, then finishes the activity with a slide-right transition.
 */
package com.obmelio.wordchain.ui;

import android.content.DialogInterface;

import com.obmelio.wordchain.R;

class GameExitConfirmListener implements DialogInterface.OnClickListener
{
	final GameActivity activity;
	
	GameExitConfirmListener(GameActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog,int which)
	{
		activity.controller.finishGame();
		dialog.cancel();
		// The timer can be null, so it is checked first; cancelling it keeps its onFinish from
		// ticking the controller after the game has ended.
		if(activity.countDownTimer != null)
			activity.countDownTimer.cancel();
		activity.finish();
		activity.overridePendingTransition(R.anim.slide_in_from_left,
				R.anim.slide_out_to_right);
	}
}
