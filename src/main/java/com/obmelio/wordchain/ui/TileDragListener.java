package com.obmelio.wordchain.ui;

import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;

import com.obmelio.wordchain.R;
import com.obmelio.wordchain.view.Board;
import com.obmelio.wordchain.view.Cell;
import com.obmelio.wordchain.support.Point;
import com.obmelio.wordchain.support.UiUtil;

/**
 * Drop target for one chain cell, at row 0 and column index. It places pad letters, moves chain
 * letters, and restores the tile if the drag fails.
 */
public class TileDragListener implements View.OnDragListener {

	private GameActivity activity;
	private int index;
	private TextView textView;
	private Board board;
	
	public TileDragListener(GameActivity activity, int index, TextView textView, Board board) {
		this.activity = activity;
		this.index = index;
		this.textView = textView;
		this.board = board;
	}
	

	@Override
	public boolean onDrag(View view, DragEvent event) {
		
		
		// Every drag carries a DragState. Position 0 marks a drag not yet dropped, 1 an accepted
		// drop, and every handler here ignores 2.
		DragState dragState = (DragState) event.getLocalState();
		Cell cell = board.getGrid().cellAt(new Point(0, index));
		
		switch (event.getAction()) {
		case DragEvent.ACTION_DRAG_STARTED:
			// All listeners receive DRAG_STARTED. Only the view being dragged clears itself,
			// leaving an empty cell while its letter is carried.
			if (textView == dragState.getView()) {
				activity.setDragEvent(event);
				UiUtil.setBackground(textView, activity, R.drawable.empty);
				textView.setText("");
			}
			break;
					
		case DragEvent.ACTION_DRAG_ENTERED:
			if (dragState.getPosition() == 2) break;
			String letter = cell.getLetter();
			// An occupied cell shows no highlight and refuses the drop.
			if (!letter.isEmpty()) break;
			
			UiUtil.setBackground(textView, activity, R.drawable.droppable);
			
			break;
		case DragEvent.ACTION_DRAG_EXITED:
			if (dragState.getPosition() == 2) break;
			letter = cell.getLetter();
			if (!letter.isEmpty()) break;
			
			UiUtil.setBackground(textView, activity, R.drawable.empty);
			break;
		case DragEvent.ACTION_DROP:
			
			if (dragState.getPosition() == 2) break;

			// Only an empty cell accepts a tile.
			letter = cell.getLetter();
			if (!letter.isEmpty()) break;
				
			int letterIndex = activity.letterIndex(dragState.getView());
			
			if (letterIndex != -1) {
				
				// The letter is coming from the letter pad. Need to lay it.
				activity.placeLetter(letterIndex, index);
				// Marking the drop as accepted stops DRAG_ENDED from restoring the source tile.
				dragState.setPosition(1);
				break;
				
			}

			// The tile may have come from another cell of the chain.
			Point from = activity.getPointForView(dragState.getView());
			
			// If null it has not come from the board. Ignore it.
			if (from == null) break;
			// Dropping a tile back on its own cell leaves the position at 0, so DRAG_ENDED redraws
			// it as before.
			if (from.y == index) break; // The user has dropped it where it came from.
			
			activity.onTileDropped(from, new Point(0, index));
			dragState.setPosition(1);

			break;
		
		case DragEvent.ACTION_DRAG_ENDED:
			// The drop was not handled, so the tile is shown again in its cell.
			if (textView == dragState.getView() && dragState.getPosition() == 0) {
				UiUtil.setBackground(textView, activity, R.drawable.pipe_no);
				textView.setText(cell.getLetter());
			}
			break;

		default:
			break;
		}

		// Returning true, including for DRAG_STARTED, keeps this view receiving the rest of the
		// drag events.
		return true;
	}
	
	
}
