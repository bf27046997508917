package com.obmelio.wordchain.ui;

import android.view.View;
import android.view.animation.Animation;

/**
 * After the show animation, either continues to word completion or enters the requested pause.
 */
class GameShowAnimationListener implements Animation.AnimationListener
{
	final GameActivity activity;
	private final boolean skipAction;
	private final boolean pausedFlag;
	
	GameShowAnimationListener(GameActivity activity,boolean skipAction,boolean pausedFlag)
	{
		this.activity = activity;
		this.skipAction = skipAction;
		this.pausedFlag = pausedFlag;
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
		
		// With skipAction set, only the view is hidden and game flow does not advance.
		if(!skipAction)
			if(!activity.playing)
				activity.checkWord(pausedFlag);
			else
			{
				activity.paused = true;
				// pausedFlag is kept so resuming can pass it on where checkWord would have
				// received it.
				activity.pauseState.enabled = pausedFlag;
				activity.pausedImage.setVisibility(View.VISIBLE);
			}
	}
	
}
