package com.obmelio.wordchain.ui;

import android.view.View;
import android.view.animation.Animation;

/**
 * After the show animation, either continues to word completion or enters the requested pause.
 */
class GameShowAnimationListener implements Animation.AnimationListener
{
	final GameActivity activity;
	private final boolean gameOver;
	private final boolean solved;
	
	GameShowAnimationListener(GameActivity activity,boolean gameOver,boolean solved)
	{
		this.activity = activity;
		this.gameOver = gameOver;
		this.solved = solved;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {}
	
	@Override
	public void onAnimationRepeat(Animation animation) {}
	
	@Override
	public void onAnimationEnd(Animation animation)
	{
		//hide animated view
		activity.message.setVisibility(View.INVISIBLE);
		activity.message.setAnimation(null);
		
		// Once the game is over, only the view is hidden and game flow does not advance.
		if(!gameOver)
			if(!activity.pauseRequested)
				activity.checkWord(solved);
			else
			{
				activity.paused = true;
				// solved is kept so resuming can pass it on where checkWord would have
				// received it.
				activity.pauseState.enabled = solved;
				activity.pausedImage.setVisibility(View.VISIBLE);
			}
	}
	
}
