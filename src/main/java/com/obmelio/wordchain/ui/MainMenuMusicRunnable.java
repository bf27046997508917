/*
 * Runnable that plays the intro sound through the shared SoundUtil instance when it is run.
 */
package com.obmelio.wordchain.ui;

import com.obmelio.wordchain.support.SoundUtil;

class MainMenuMusicRunnable implements Runnable
{
	final MainMenuActivity activity;
	
	MainMenuMusicRunnable(MainMenuActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		SoundUtil.getInstance().playSound(SoundUtil.soundIntro);
	}
}
