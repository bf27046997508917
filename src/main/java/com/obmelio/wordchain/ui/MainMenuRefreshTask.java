/*
 * Runnable that calls layoutViews on the given MainMenuActivity each time it runs.
 */
package com.obmelio.wordchain.ui;

class MainMenuRefreshTask implements Runnable {

	final MainMenuActivity activity;
	
	MainMenuRefreshTask(MainMenuActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.layoutViews();
	}

}
