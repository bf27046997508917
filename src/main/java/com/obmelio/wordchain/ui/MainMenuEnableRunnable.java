package com.obmelio.wordchain.ui;

/**
 * Posted runnable that sets inputEnabled to true.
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
		activity.inputEnabled = true;
	}
}
