package com.obmelio.wordchain.ui;

import android.view.View;

/**
 * Places a rack letter only when the activity recognises the view; unknown views return -1 and are
 * ignored.
 */
class GameLetterClickListener implements View.OnClickListener
{
	final GameActivity activity;
	
	GameLetterClickListener(GameActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view)
	{
		if(activity.letterIndex(view) != -1)
			activity.onLetterClicked(view);
	}
}
