/*
 * When the message view's hide animation ends, this hides the view, detaches the animation and
 * restarts the game timer.
 */
package com.obmelio.wordchain.ui;

import android.view.View;
import android.view.animation.Animation;

class GameHideAnimationListener implements Animation.AnimationListener
{
	final GameActivity activity;
	
	GameHideAnimationListener(GameActivity activity)
	{
		this.activity = activity;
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
		
		// The timer resumes only once the message is gone, so it does not run while the message is
		// animating.
		activity.restartTimer();
	}
}
