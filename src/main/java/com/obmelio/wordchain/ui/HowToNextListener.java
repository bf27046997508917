/*
 * Next button on the how-to screens. It plays a click sound; at step index 4 it sets the result
 * code and closes the activity, otherwise it advances one step.
 */
package com.obmelio.wordchain.ui;

import android.view.View;

import com.obmelio.wordchain.R;
import com.obmelio.wordchain.support.SoundUtil;

class HowToNextListener implements View.OnClickListener
{
	final HowToActivity activity;
	
	HowToNextListener(HowToActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		SoundUtil.getInstance().playSound(SoundUtil.soundTik);
		
		// This constant must match the index of the final step, or the activity would close too
		// early or never.
		if(activity.stepIndex == 4)
		{	
			//leave activity
			activity.setResult(HowToActivity.RESULT_CODE);
			activity.finish();
			activity.overridePendingTransition(R.anim.slide_in_from_right,
					R.anim.slide_out_to_left);
		}
		else
		{
			activity.goToNext();
		}
	}
}
