/*
 * Turns touches on a letter view into a click or a drag: a press that moves more than threshold
 * pixels along either axis starts a drag carrying a DragState at position 0, and a press that
 * never does is passed on through performClick.
 */
package com.obmelio.wordchain.ui;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.obmelio.wordchain.view.Board;

public class TileTouchListener implements View.OnTouchListener {

	final private float threshold = 10;

	private DragShadow dragShadow;
	private int position;
	private TextView textView;
	private Board board;

	// Drag Decision related.
	private float downX;
	private float downY;
	private boolean dragging;

	public TileTouchListener(Activity activity, int position, TextView textView, Board board) {
		this.dragShadow = new DragShadow(activity);
		this.position = position;
		this.textView = textView;
		this.board = board;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {

		switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			downX = motionEvent.getX();
			downY = motionEvent.getY();
			dragging = true;
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// onTouch consumes every event, so performClick is the only way a tap reaches the
			// click listener; once a drag starts, dragging is false and no click follows.
			if (dragging) view.performClick();
			break;
		case MotionEvent.ACTION_MOVE:
			if (dragging
					&& (Math.abs(downX - motionEvent.getX()) > threshold
					|| Math.abs(downY - motionEvent.getY()) > threshold)) {
				dragging = false;

				// A used rack tile does not drag, and because dragging is already false, lifting
				// the finger then gives no click either.
				if (board.getRack().tileAt(position).isUsed()) break;

				dragShadow.setText(((TextView)view).getText().toString());
				view.startDrag(null, new View.DragShadowBuilder(dragShadow.getShadowView()), new DragState(view, 0), 0);

			}

			break;
		default:
			break;
		}

		return true;
	}

}
