package com.obmelio.wordchain.ui;

/**
 * Posted runnable that starts the game on the activity.
 */
class GameUpdateRunnable implements Runnable
{
	final GameActivity activity;
	
	GameUpdateRunnable(GameActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		activity.playGameStartSound();
	}
}
