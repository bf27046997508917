/*
 * Handles the pause/play button. If the game is already paused, it resumes: it hides the paused
 * overlay, resets the pause state and submits the word. Otherwise it flips a pending pause
 * request, swaps the button icon to match, and warns that the pause takes effect after the current
 * word.
 */
package com.obmelio.wordchain.ui;

import android.view.View;
import android.widget.Toast;

import com.obmelio.wordchain.R;
import com.obmelio.wordchain.support.SoundUtil;
import com.obmelio.wordchain.support.UiUtil;

class GamePauseToggleListener implements View.OnClickListener
{
	final GameActivity activity;
	
	GamePauseToggleListener(GameActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		SoundUtil.getInstance().playSound(SoundUtil.soundTik);
		if(activity.paused)
		{
			activity.pausedImage.setVisibility(View.INVISIBLE);
			UiUtil.setBackground(activity.pausePlay,activity,R.drawable.resume);
			activity.resetPauseState();
			activity.submitWord();
		}
		else
		{
			// A second tap before the word finishes withdraws the request and restores the pause
			// icon.
			activity.pauseRequested = !activity.pauseRequested;
			UiUtil.setBackground(activity.pausePlay,activity,
					activity.pauseRequested ? R.drawable.resume : R.drawable.pause);
			if(activity.pauseRequested)
				Toast.makeText(activity,"Game will be paused after the current word is finished.",
						Toast.LENGTH_LONG).show();
		}
	}
}
