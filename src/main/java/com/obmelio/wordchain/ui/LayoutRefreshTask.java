/*
 * Runnable that reruns a BaseActivity's layoutViews; onAdSized posts it to the UI thread.
 */
package com.obmelio.wordchain.ui;

class LayoutRefreshTask implements Runnable {

	final BaseActivity activity;
	
	LayoutRefreshTask(BaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.layoutViews();
	}

}
