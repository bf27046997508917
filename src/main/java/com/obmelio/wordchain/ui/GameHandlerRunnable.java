package com.obmelio.wordchain.ui;

/**
 * Posted runnable that begins a round on the activity.
 */
class GameHandlerRunnable implements Runnable
{
	final GameActivity activity;
	
	GameHandlerRunnable(GameActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		activity.submitWord();
	}
}
