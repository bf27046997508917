/*
 * Leaves the game from a dialog: closes it and finishes the activity with the slide-right
 * transition, without calling finishGame on the controller.
 */
package com.obmelio.wordchain.ui;

import android.content.DialogInterface;

import com.obmelio.wordchain.R;

class GameQuitListener implements DialogInterface.OnClickListener
{
	final GameActivity activity;
	
	GameQuitListener(GameActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog,int which)
	{
		dialog.cancel();
		activity.finish();
		activity.overridePendingTransition(R.anim.slide_in_from_left,
				R.anim.slide_out_to_right);
	}
}
