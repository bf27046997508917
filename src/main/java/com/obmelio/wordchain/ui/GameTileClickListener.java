package com.obmelio.wordchain.ui;

import android.view.View;

/**
 * Selects a tile only when the activity recognises the view; unknown views return -1 and are
 * ignored.
 */
class GameTileClickListener implements View.OnClickListener
{
	final GameActivity activity;
	
	GameTileClickListener(GameActivity activity)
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
