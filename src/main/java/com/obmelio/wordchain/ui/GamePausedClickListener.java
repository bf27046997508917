/*
 * Tapping the paused overlay logs the tap, then triggers the pause/play button's own click
 * handling, so both views respond the same way.
 */
package com.obmelio.wordchain.ui;

import android.util.Log;
import android.view.View;

import com.obmelio.wordchain.support.ClassNameUtil;

class GamePausedClickListener implements View.OnClickListener
{
	final GameActivity activity;
	
	GamePausedClickListener(GameActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		Log.d(ClassNameUtil.getSimpleClassName(this),"Game is paused clicked");
		activity.pausePlay.callOnClick();
	}
}
