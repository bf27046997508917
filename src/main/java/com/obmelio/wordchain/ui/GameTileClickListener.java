package com.obmelio.wordchain.ui;

import android.view.View;

import com.obmelio.wordchain.support.Point;

/**
 * Sends a word letter back only when the view maps to a board position; null means it is not a
 * board cell.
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
		Point p = activity.getPointForView(view);
		if(p != null)
			activity.onTileClicked(p);
	}
}
