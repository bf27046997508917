/*
 * Back button on the how-to screens. It plays a click sound; at step index 0 it sets the result
 * code and closes the activity, otherwise it moves one step back.
 */
package com.obmelio.wordchain.ui;

import android.view.View;

import com.obmelio.wordchain.R;
import com.obmelio.wordchain.support.SoundUtil;

class HowToBackListener implements View.OnClickListener
{
	final HowToActivity activity;
	
	HowToBackListener(HowToActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		SoundUtil.getInstance().playSound(SoundUtil.soundTik);
		
		if(activity.stepIndex == 0)
		{	
			//leave activity
			activity.setResult(HowToActivity.RESULT_CODE);
			activity.finish();
			activity.overridePendingTransition(R.anim.slide_in_from_right,
					R.anim.slide_out_to_left);
		}
		else
		{
			activity.goToPrevious();
		}
	}
}
