/*
 * Click handler that plays the ding sound, then opens HowToActivity through startActivityForResult
 * under HowToActivity.REQUEST_CODE.
 */
package com.obmelio.wordchain.ui;

import android.content.Intent;
import android.view.View;

import com.obmelio.wordchain.support.SoundUtil;

class HowToButtonListener implements View.OnClickListener {

	final MainMenuActivity activity;
	
	HowToButtonListener(MainMenuActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		SoundUtil.getInstance().playSound(SoundUtil.soundDing);
		activity.startActivityForResult(new Intent(activity, HowToActivity.class), HowToActivity.REQUEST_CODE);
	}

}
