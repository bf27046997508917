/*
 * Runnable that plays the game start sound on the activity whenever it is run.
 */
package com.obmelio.wordchain.ui;

class GameStartSoundRunnable implements Runnable
{
	final GameActivity activity;
	
	GameStartSoundRunnable(GameActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		activity.playGameStartSound();
	}
}
