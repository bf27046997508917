/*
 * Runnable that calls the activity's submitWord, so submission can be run later.
 */
package com.obmelio.wordchain.ui;

class GameSubmitWordRunnable implements Runnable
{
	final GameActivity activity;
	
	GameSubmitWordRunnable(GameActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		activity.submitWord();
	}
}
