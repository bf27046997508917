/*
 * Carries the dragged view and a position as a drag's local state; the countdown timer can change
 * the position while the drag is under way.
 */
package com.obmelio.wordchain.ui;

import android.view.View;

public class DragState
{
	private View view;
	private int position;
	
	public DragState(View view,int position)
	{
		this.view = view;
		this.position = position;
	}
	
	public View getView()
	{
		return view;
	}
	
	public void setPosition(int position)
	{
		this.position = position;
	}
	
	public int getPosition()
	{
		return position;
	}
}
