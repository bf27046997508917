/*
 * Dialog button handler that only cancels the dialog, with no other effect on the game.
 */
package com.obmelio.wordchain.ui;

import android.content.DialogInterface;

class GameCancelListener implements DialogInterface.OnClickListener
{
	final GameActivity activity;
	
	GameCancelListener(GameActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog,int which)
	{
		dialog.cancel();
	}
}
