package com.obmelio.wordchain.ui;

/**
 * Posted runnable that sets inputEnabled to false.
 */
class MainMenuEnableRunnable implements Runnable
{
	final MainMenuActivity activity;
	
	MainMenuEnableRunnable(MainMenuActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		activity.inputEnabled = false;
	}
}
