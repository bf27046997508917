/*
 * Turns touches on a word tile into either a click or a drag. A press records its start point.
 * Moving more than 10 pixels on either axis starts a drag of the tile's text with a DragShadow,
 * unless the board cell at point (0, position) is locked or empty. Lifting or cancelling before
 * moving that far counts as a click.
 */
package com.obmelio.wordchain.ui;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.obmelio.wordchain.view.Board;
import com.obmelio.wordchain.view.Cell;
import com.obmelio.wordchain.support.Point;

public class WordDragTouchListener implements View.OnTouchListener
{
	private float downX;
	private float downY;
	private int position;
	private boolean dragging; //false if this drag has ended
	private final float threshold = 10f;
	private DragShadow dragShadow = null;
	private TextView textView;
	private Board board;
	
	public WordDragTouchListener(Activity activity,int position,TextView textView,Board board)
	{
		dragShadow = new DragShadow(activity);
		this.position = position;
		this.textView = textView;
		this.board = board;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// The cell is looked up on every event, so its lock and letter are checked when the drag
		// would start.
		Cell cell = board.getGrid().cellAt(new Point(0,position));
		switch (event.getAction() & MotionEvent.ACTION_MASK)
		{
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			dragging = true;
			break;
		case MotionEvent.ACTION_MOVE:
			if(!dragging || (Math.abs(downX - event.getX())
					<= threshold && Math.abs(downY - event.getY()) <= threshold))
				break;
			
			// This is cleared before the lock check, so after a long move, lifting gives no click
			// even when the drag was refused.
			dragging = false;
			if(cell.isLocked() || cell.getLetter().isEmpty())
				break;
			
			dragShadow.setText(((TextView)v).getText().toString());
			
			// The DragState starts at position 0; the countdown timer may change it during the
			// drag.
			v.startDrag(null,new View.DragShadowBuilder(
					dragShadow.getShadowView()),new DragState(v,0),0);
			break;
		case MotionEvent.ACTION_UP:
			if(dragging)
				v.performClick();
			return true;
		case MotionEvent.ACTION_CANCEL:
			if(dragging)
				v.performClick();
			return true;
		}
		return true;
	}
	
}
