/*
 * Drag listener for one letter-pad slot; every slot gets every drag event and reads the shared
 * DragState to decide whether to act. It marks its own dragged letter as used, highlights the pad
 * for views that map to a board point, hands a dropped board tile to onTileClicked, and restores
 * the letter when no drop took it.
 */
package com.obmelio.wordchain.ui;

import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;

import com.obmelio.wordchain.R;
import com.obmelio.wordchain.view.Board;
import com.obmelio.wordchain.support.Point;
import com.obmelio.wordchain.support.UiUtil;

public class LetterPadDragListener implements View.OnDragListener {

	private GameActivity activity;
	private int index;
	private TextView textView;
	private Board board;

	public LetterPadDragListener(GameActivity activity, int index, TextView textView, Board board) {
		this.activity = activity;
		this.index = index;
		this.textView = textView;
		this.board = board;
	}

	@Override
	public boolean onDrag(View view, DragEvent event) {

		DragState dragState = (DragState) event.getLocalState();
		switch (event.getAction()) {
		case DragEvent.ACTION_DRAG_STARTED:
			if (textView == dragState.getView()) {
				activity.setDragEvent(event);
				UiUtil.setBackground(textView, activity, R.drawable.used);
			}			
			break;
		case DragEvent.ACTION_DRAG_ENTERED:
			// While the DragState position is 2 the pad ignores the drag; otherwise it highlights
			// only for views that getPointForView resolves.
			if (dragState.getPosition() == 2) break;
			if (activity.getPointForView(dragState.getView()) == null) break;
			UiUtil.setBackground((View) textView.getParent(), activity, R.drawable.letter_pad_droppable);
			break;
		case DragEvent.ACTION_DRAG_EXITED:
			if (dragState.getPosition() == 2) break;
			UiUtil.setBackground((View) textView.getParent(), activity, R.drawable.letter_pad_transparent);
			break;
		case DragEvent.ACTION_DROP:
			if (dragState.getPosition() == 2) break;
			
			// Need to place back on the letter pad.
			Point filledPoint = activity.getPointForView(dragState.getView());
			if (filledPoint == null) break;
			activity.onTileClicked(filledPoint);
			// Position 1 marks the drop as handled, so DRAG_ENDED below leaves the used background
			// in place.
			dragState.setPosition(1);
			
			break;
		
		case DragEvent.ACTION_DRAG_ENDED:
			if (textView == dragState.getView() && dragState.getPosition() == 0) {
				UiUtil.setBackground(textView, activity, R.drawable.unused);
			}
			break;

		default:
			break;
		}

		// Returning true for every event, including DRAG_STARTED, keeps this view receiving the
		// rest of the drag.
		return true;
	}

}
