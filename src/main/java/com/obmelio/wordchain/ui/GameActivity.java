/*
 * Runs one game screen of a word puzzle. It builds the grid tiles and the rack letter views in
 * code, sizes every view from fractions of the screen width, and redraws all of them from the
 * board model after each change. Taps and drags on the rack and on the bottom grid row first pass
 * guards for time up, used letters and locked cells, and only then reach BoardController, after
 * which refreshBoard copies letters, pipe states and counters back into the views. A horizontal
 * progress bar acts as the round timer, and once its progress reads 100 every move is ignored. The
 * controller reports back through refresh, reset, hide and update, which play sounds, animate
 * tiles, pop up a +/- message and end in a play-again dialog.
 */
package com.obmelio.wordchain.ui;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmelio.wordchain.MainActivity;
import com.obmelio.wordchain.R;
import com.obmelio.wordchain.model.BoardGrid;
import com.obmelio.wordchain.store.BoardController;
import com.obmelio.wordchain.view.Board;
import com.obmelio.wordchain.view.Cell;
import com.obmelio.wordchain.view.GameView;
import com.obmelio.wordchain.model.GameStats;
import com.obmelio.wordchain.support.AdBanner;
import com.obmelio.wordchain.support.AdSizeCallback;
import com.obmelio.wordchain.support.AnimationUtil;
import com.obmelio.wordchain.support.ClassNameUtil;
import com.obmelio.wordchain.support.DeviceUtil;
import com.obmelio.wordchain.support.Point;
import com.obmelio.wordchain.support.SoundUtil;
import com.obmelio.wordchain.support.TypefaceUtil;
import com.obmelio.wordchain.support.UiUtil;

public class GameActivity extends BaseActivity implements GameView, AdSizeCallback {
	/**
	 * The grid has ROWS rows and COLUMNS columns. layoutViews also uses ROWS to flip the drawing
	 * order, so row 0, the only row that takes input, sits at the bottom of the board.
	 */
	private static int ROWS = 5;
	private static int COLUMNS = 4;
	/**
	 * Rack size handed to BoardController. The rack views themselves are counted from
	 * board.getRack().size().
	 */
	private static int RACK_SIZE = 6;
	
	BoardController controller;
	private Board board;
	
	/**
	 * Each group of floats below holds one view's box. initLayoutConstants fills them with
	 * fractions of the screen width, and layoutViews then overwrites them in place with pixel
	 * values.
	 */
	private float dashboardWidth;
	private float dashboardHeight;
	private float dashboardTop;
	private float dashboardLeft;
	private RelativeLayout dashboard;
	
	private float wordCountWidth;
	private float wordCountHeight;
	private float wordCountTop;
	private float wordCountLeft;
	private float wordCountTextSize;
	private TextView wordCount;
	
	private float wordCountImgWidth;
	private float wordCountImgHeight;
	private float wordCountImgTop;
	private float wordCountImgLeft;
	private ImageView wordCountImage;
	
	private float livesWidth;
	private float livesHeight;
	private float livesTop;
	private float livesLeft;
	private float livesTextSize;
	private TextView livesRemaining;
	
	private float scoreWidth;
	private float scoreHeight;
	private float scoreTop;
	private float scoreLeft;
	private float scoreTextSize;
	private TextView score;
	
	private float scoreImgWidth;
	private float scoreImgHeight;
	private float scoreImgTop;
	private float scoreImgLeft;
	private ImageView scoreImage;
	
	private float boardWidth;
	private float boardHeight;
	private float boardTop;
	private float boardLeft;
	private RelativeLayout boardLayout;
	
	private float cellWidth;
	private float cellHeight;
	private float cellBaseTop;
	private float cellBaseLeft;
	private float cellSpacing;
	private float cellTextSize;
	/**
	 * Grid views indexed [row][column], matching the Point(row, column) that BoardGrid.cellAt is
	 * given throughout this class.
	 */
	private TextView[][] tiles;
	
	private float timerWidth;
	private float timerHeight;
	private float timerTop;
	private float timerLeft;
	private RelativeLayout timerLayout;
	
	private float progressWidth;
	private float progressHeight;
	private float progressTop;
	private float progressLeft;
	ProgressBar timerBar;
	
	private float letterPadWidth;
	private float letterPadHeight;
	private float letterPadTop;
	private float letterPadLeft;
	private RelativeLayout letterPad;
	
	private float tileWidth;
	private float tileHeight;
	private float tileTop;
	private float tileBaseLeft;
	private float tileSpacing;
	private float tileTextSize;
	/**
	 * One view per rack letter, and view i always shows board.getRack().tileAt(i).
	 */
	private TextView[] letterViews;
	
	private float messageWidth;
	private float messageHeight;
	private float messageTop;
	private float messageLeft;
	private float messageTextSize;
	/**
	 * Shared pop-up used both for the chain bonus and for the +5 or -1 round result. It stays
	 * invisible between animations.
	 */
	TextView message;
	
	private View.OnClickListener pausedClickListener;
	
	/**
	 * pauseRequested is cleared by hide and resetPauseState; paused is cleared by resetPauseState.
	 */
	boolean paused = false;
	boolean pauseRequested = false;
	PauseState pauseState;
	
	private View.OnClickListener pausePlayListener;
	ImageView pausePlay;
	ImageView pausedImage;
	
	DragEvent dragEvent;
	
	/**
	 * Null until the first startTimer call, which is why cancelTimer and startTimer both check it
	 * before cancelling.
	 */
	CountDownTimer countDownTimer;
	
	private View.OnClickListener gridClickListener;
	private View.OnClickListener letterClickListener;
	
	public GameActivity() {
		// pauseState exists as soon as the activity object does, before onCreate or any listener
		// can read it.
		pauseState = new PauseState();
	}
	
	
	
	/**
	 * One instance of each listener serves every view of its kind. initViews calls this first
	 * because the views receive these fields as they are created, and a still-null field would
	 * leave them with no listener.
	 */
	private void createListeners() {
		letterClickListener = new GameLetterClickListener(this);
		gridClickListener = new GameTileClickListener(this);
		pausePlayListener = new GamePauseToggleListener(this);
		pausedClickListener = new GamePausedClickListener(this);
	}



	/**
	 * Scans the bottom row left to right for the first view showing no text and returns its
	 * column, or -1 when every cell is filled. It reads the views rather than the model, so it is
	 * only accurate after refreshBoard has run. Example: texts C, A, empty, empty give 2.
	 */
	private int findFirstEmptyColumn() {
		int result = -1;
		
		for (int i = 0; i < tiles[0].length; ++i) {
			if (tiles[0][i].getText().toString().isEmpty()) {
				result = i;
				break;
			}
		}
		
		return result;
	}
	
	
	
	/**
	 * Every value, heights and tops included, is a fraction of the screen width, so proportions
	 * hold on any width. The vertical stack adds up to 1.2 widths: dashboard 0.10, gap 0.0125,
	 * board 0.85, letter pad offset 0.0875 and pad 0.15. That 1.2 is the figure layoutViews
	 * centres on screen.
	 */
	private void initLayoutConstants() {
		// dashboard
		dashboardWidth = 0.80f;
		dashboardHeight = 0.10f;
		dashboardTop = 0.00f;
		dashboardLeft = 0.10f;
		
		// word-count
		wordCountWidth = 0.20f;
		wordCountHeight = 0.10f;
		wordCountTop = 0.00f; 
		wordCountLeft = 0.10f;
		wordCountTextSize = 0.08f;
		
		// word-count image
		wordCountImgWidth = 0.10f;
		wordCountImgHeight = 0.10f;
		wordCountImgTop = 0.00f; 
		wordCountImgLeft = 0.00f;
		
		// lives-remaining
		livesWidth = 0.10f;
		livesHeight = 0.10f;
		livesTop = 0.00f; 
		livesLeft = 0.35f;
		livesTextSize = 0.05f;
		
		// score
		scoreWidth = 0.20f;
		scoreHeight = 0.10f;
		scoreTop = 0.00f; 
		scoreLeft = 0.50f;
		scoreTextSize = 0.08f;
		
		// score image
		scoreImgWidth = 0.10f;
		scoreImgHeight = 0.10f;
		scoreImgTop = 0.00f; 
		scoreImgLeft = 0.70f;
		
		boardWidth = 0.80f;
		boardHeight = 0.85f;
		boardTop = 0.0125f;
		boardLeft = 0.10f;
		
		cellWidth = 0.16f;
		cellHeight = 0.16f;
		cellBaseTop = 0.025f;
		cellBaseLeft = 0.085f;
		cellSpacing = 0f;
		cellTextSize = 0.08f;
		
		// The timer top is an offset added to the board's bottom edge. The progress values are
		// relative to timerLayout, which is the bar's parent, so progressTop 0.0225 is measured
		// from the timer's top.
		timerWidth = 0.675f;
		timerHeight = 0.075f;
		timerTop = 0.00f;
		timerLeft = 0.19875f;
		
		progressWidth = 0.80f;
		progressHeight = 0.025f;
		progressTop = 0.0225f;
		progressLeft = 0.00f;
		
		letterPadWidth = 0.80f;
		letterPadHeight = 0.15f;
		letterPadTop = 0.0875f;
		letterPadLeft = 0.10f;
		
		tileWidth = 0.125f;
		tileHeight = 0.125f;
		tileTop = 0.0125f;
		tileBaseLeft = 0.025f;
		tileSpacing = 0.00f;
		tileTextSize = 0.07f;
		
		// The message box is placed from verticalOffset alone, not from another view, so it lands
		// over the board.
		messageWidth = 0.30f;
		messageHeight = 0.30f;
		messageTop = 0.45f;
		messageLeft = 0.35f;
		messageTextSize = 0.15f;
	}



	/**
	 * setCancelable(false) forces a choice. The positive button keeps playing and the negative one
	 * confirms leaving, so the listener classes decide the outcome, not the button roles.
	 */
	private void showExitDialog() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
 
		alertDialogBuilder.setTitle("Exit?");						
		alertDialogBuilder.setMessage("Are you sure you want to quit the game ?").setCancelable(false)
			.setPositiveButton("No, Continue!", new GameCancelListener(this)).setNegativeButton("Yes", new GameExitConfirmListener(this));
 
		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();
 
		// show it
		alertDialog.show();
	}



	private void showGameOverDialog() {
		int score = board.getScore();
		// The chain length is the word count shown on the dashboard, and this dialog calls it the
		// number of words.
		int words = board.getChainLength();
		
		// The test for both records runs first, so a game that beats both bests gets the combined
		// message. Example: a score of 40 against a best of 30, with 5 words against a best of 7,
		// fails the first test and takes the second branch. Ties never count as records because
		// every comparison is strict.
		GameStats gameStats = GameStats.getInstance();
		if (score > gameStats.getBestScore() && words > gameStats.getBestChain()) {
			showPlayAgainDialog("New High Score!", "You got a new high score " + score + " and also new high for words-guessed " + words + ".");
		} else if (score > gameStats.getBestScore()) {
			showPlayAgainDialog("New High Score!", "You got a new high score " + score + ". You also guessed " + words + " words.");
		} else if (words > gameStats.getBestChain()) {
			showPlayAgainDialog("Highest Word Count!", "You got a new high for words-guessed " + words + ". You also got a score of " + score + ".");
		} else {
			showPlayAgainDialog("Game Over!", "You guessed " + words + " words and your score was " + score + ".");
		}
	}
	
	/**
	 * Shared by all four game-over variants. It appends the play-again question and cannot be
	 * cancelled, so the game moves on only through GameRestartListener or GameQuitListener.
	 */
	private void showPlayAgainDialog(String title, String message) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
 
		alertDialogBuilder.setTitle(title);						
		alertDialogBuilder.setMessage(message + "\n Play again?").setCancelable(false)
			.setPositiveButton("Yes", new GameRestartListener(this)).setNegativeButton("No", new GameQuitListener(this));
 
		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();
 
		// show it
		alertDialog.show();
	}
	
	/**
	 * Unlike showResultMessage, this path attaches GameHideAnimationListener, and checkWord does
	 * not call restartTimer when it shows a bonus.
	 */
	private void showChainBonus(int chainBonus) {
		Animation bonusAnimation = AnimationUtil.getChainBonus();
		
		UiUtil.setBackground(message, this, R.drawable.chain_bonus);
		message.setText("+" + chainBonus);
		
		message.setVisibility(View.VISIBLE);
		
		bonusAnimation.setAnimationListener(new GameHideAnimationListener(this));
		
		message.startAnimation(bonusAnimation);
	}
	
	
	
	/**
	 * Maps a grid view back to its Point(row, column) by identity. It returns null for any view
	 * that is not a grid tile, such as a rack letter.
	 */
	public Point getPointForView(View view) {
		Point result = null;
		
		for (int i = 0; i < tiles.length; ++i) {
			for (int j = 0; j < tiles[i].length; ++j) {
				if (tiles[i][j] == view) {
					result = new Point(i, j);
					break;
				}
			}
		}
		
		return result;
	}
	
	
	/**
	 * Reacts to a rejected word by shaking only the unlocked bottom-row tiles, since
	 * ignoreFirstLock is false, and playing the wrong-word sound. The board is not redrawn here.
	 */
	@Override
	public void reset() {
		animateTiles(AnimationUtil.getShake(), false);
		SoundUtil.getInstance().playSound(SoundUtil.soundWrongWord);
	}



	/**
	 * Guards run in order: nothing happens once time is up, and a rack letter already used is
	 * ignored. A column of -1 means the bottom row is full, so no letter is placed, but the board
	 * is still redrawn.
	 */
	public void placeLetter(int letterIndex, int column) {
		if (isTimeUp()) {
			return;
		}
		
		if (board.getRack().tileAt(letterIndex).isUsed()){
			return;
		}
		
		if (column != -1) {
			controller.select(letterIndex, column);
			SoundUtil.getInstance().playSound(SoundUtil.soundTik);
		}
		
		refreshBoard();
	}
	
	public void setDragEvent(DragEvent dragEvent) {
		this.dragEvent = dragEvent;
	}
	
	/**
	 * Builds a three-layer drawable whose ids tell ProgressBar which layer to clip. Layer 0 is the
	 * background, held at level 10000 so it always draws at full width; layer 1 follows secondary
	 * progress and layer 2 follows progress. Both thickness arguments are progress values on the
	 * bar's scale, not pixel sizes.
	 */
	public void styleProgressBar(ProgressBar pb, int backColorA, 
            int backColorB, int frontColorA, 
            int frontColorB, int frontThickness,
            int secColorA, int secColorB, int backThickness) {

        GradientDrawable back =
                        new GradientDrawable(
                                GradientDrawable.Orientation.TOP_BOTTOM,
                                new int[]{backColorA, backColorB});
        back.setShape(GradientDrawable.RECTANGLE);
        back.setCornerRadius(5);
        
        ClipDrawable clip = new ClipDrawable(back, Gravity.LEFT, 
                        ClipDrawable.HORIZONTAL);
        clip.setLevel(10000);

        GradientDrawable secondback =
                        new GradientDrawable(
                                        GradientDrawable.Orientation.TOP_BOTTOM,
                                        new int[]{secColorA,
                                        secColorB});
        secondback.setShape(GradientDrawable.RECTANGLE);
        secondback.setCornerRadius(5);
        ClipDrawable second = new ClipDrawable(secondback,
                        Gravity.LEFT,
                        ClipDrawable.HORIZONTAL);

        GradientDrawable front =
                        new GradientDrawable(
                                        GradientDrawable.Orientation.TOP_BOTTOM,
                                        new int[]{frontColorA, frontColorB});
        front.setShape(GradientDrawable.RECTANGLE);
        front.setCornerRadius(5);

        ClipDrawable clip2 = new ClipDrawable(front, Gravity.LEFT, 
                    ClipDrawable.HORIZONTAL);

    Drawable[] layers = new Drawable[3];
    layers[2] = clip2;
    layers[0] = clip;
    layers[1] = second;

    LayerDrawable layerDrawable = new LayerDrawable(layers);
    layerDrawable.setId(0, android.R.id.background);
    layerDrawable.setId(1, android.R.id.secondaryProgress);
    layerDrawable.setId(2, android.R.id.progress);

    // The new drawable takes the old one's bounds, so it draws at the same size before the next
    // layout pass.
    Rect rect = pb.getProgressDrawable().getBounds();
    pb.setProgressDrawable(layerDrawable);
    pb.getProgressDrawable().setBounds(rect);

    // ProgressBar skips the update when setProgress receives its current value. Each value is
    // therefore first moved away and then set, which forces the new layer to take its level.
    // Example: a frontThickness of 0 sets 1, then 0.
    if(frontThickness == 0)
            pb.setProgress(1);
    else
            pb.setProgress(0);
    pb.setProgress(frontThickness);

    // The same trick is applied to the secondary layer. initViews passes 75, so three quarters of
    // the bar show the secondary colours while the progress layer starts empty.
    if(backThickness == 0)
            pb.setSecondaryProgress(1);
    else
            pb.setSecondaryProgress(0);
    pb.setSecondaryProgress(backThickness);

    pb.invalidate();

}


	
	
	/**
	 * Tapping a filled, unlocked bottom-row cell removes its letter through the controller. Taps
	 * on other rows, on empty cells or on locked cells do nothing, and every tap is ignored once
	 * time is up.
	 */
	public void onTileClicked(Point p) {
		if (isTimeUp()) {
			return;
		}
		
		if (p.x == 0) {
			Cell cell = board.getGrid().cellAt(p);
			if (cell.getLetter().isEmpty() || cell.isLocked()){
				return;
			}
			
			controller.clearLetter(p);
			SoundUtil.getInstance().playSound(SoundUtil.soundTik);
			refreshBoard();
		}
	}



	/**
	 * Both ends of a drag must be in row 0. Only a move from a filled, unlocked cell onto an
	 * empty, unlocked cell is passed to controller.move.
	 */
	public void onTileDropped(Point from, Point to) {
		if (isTimeUp()) {
			return;
		}
		
		// Drops that start or end outside row 0 are dropped silently, with no sound and no redraw.
		if (from.x == 0 && to.x == 0) {
			Cell target = board.getGrid().cellAt(to);
			Cell source = board.getGrid().cellAt(from);
			if (target.getLetter().isEmpty() && !source.getLetter().isEmpty() && !target.isLocked() && !source.isLocked()){
				controller.move(from, to);	
				SoundUtil.getInstance().playSound(SoundUtil.soundTik);
				refreshBoard();
			}
		}
	}
	
	/**
	 * controller.checkWord returns the chain bonus. The board is redrawn first, so the bonus
	 * pop-up appears over the updated grid. A bonus of 0 restarts the round timer immediately; any
	 * other value skips the restart here.
	 */
	protected void checkWord(boolean chain) {
		int chainBonus = controller.checkWord(chain);
		refreshBoard();
		if (chainBonus != 0) {
			showChainBonus(chainBonus);
		} else {
			restartTimer();
		}
	}
	
	/**
	 * The chain flag passed on is pauseState.enabled.
	 */
	protected void submitWord() {
		checkWord(pauseState.enabled);
	}
	
	
	
	/**
	 * Called by the board controller when a word round ends. solved means the chain was finished.
	 * Otherwise gameOver picks the game-over sound and its absence picks the time-out sound. The
	 * timer is stopped before the board redraws.
	 */
	@Override
	public void refresh(boolean solved, boolean gameOver) {
		// Exactly one sound plays, and solved takes precedence over gameOver when both are true.
		if (solved) {
			SoundUtil.getInstance().playSound(SoundUtil.soundSolved);
		} else if (gameOver) {
			SoundUtil.getInstance().playSound(SoundUtil.soundGameOver);
		} else {
			SoundUtil.getInstance().playSound(SoundUtil.soundTimeOver);
		}
		
		// The round timer is stopped before the result plays. Its bar keeps whatever progress it
		// had reached.
		cancelTimer();
		
		refreshBoard();
		
		// A failed round animates every bottom-row tile, while a solved round skips the locked
		// ones.
		animateTiles(AnimationUtil.getZoomInOut(), !solved);
		
		showResultMessage(solved, gameOver);
	}
	
	/**
	 * Running animations are cleared on all bottom-row tiles first, so each start below begins
	 * from scratch. The same Animation object is started on every chosen tile, so they move
	 * together.
	 */
	private void animateTiles(Animation animation, boolean ignoreFirstLock) {
		for (int i = 0; i < tiles[0].length; ++i) {
			tiles[0][i].setAnimation(null);
		}
		for (int i = 0; i < tiles[0].length; ++i) {
			if (ignoreFirstLock || !board.getGrid().cellAt(new Point(0, i)).isLocked()) {
				tiles[0][i].startAnimation(animation);
			}
		}
	}
	
	private void showResultMessage(boolean solved, boolean gameOver) {
		Animation resultAnimation = null;
		
		// A solved round shows +5 on the score drawable; any other result shows -1 on the lives
		// drawable.
		if (solved) {
			resultAnimation = AnimationUtil.getPoints();
			
			UiUtil.setBackground(message, this, R.drawable.score);
			message.setText("+5");
		} else {
			resultAnimation = AnimationUtil.getLivesRemaining();
			
			UiUtil.setBackground(message, this, R.drawable.lives_remaining);
			message.setText("-1");
		}

		message.setVisibility(View.VISIBLE);
		
		// The listener gets gameOver and solved so that the next step is decided when the animation
		// ends.
		resultAnimation.setAnimationListener(new GameShowAnimationListener(this, gameOver, solved));
		
		message.startAnimation(resultAnimation);
	}
	
	
	
	
	/**
	 * A tapped rack letter goes to the first empty bottom-row cell. A view not found in
	 * letterViews yields -1, and then nothing happens.
	 */
	final void onLetterClicked(View letterView) {
		int letterIndex = letterIndex(letterView);
		if (letterIndex != -1) {
			int column = findFirstEmptyColumn();
			
			placeLetter(letterIndex, column);
		}
	}
	
	/**
	 * Identity search over the rack views. It returns -1 when letterView is not one of them.
	 */
	public int letterIndex(View letterView) {
		int result = -1;
		
		for (int i = 0; i < letterViews.length; ++i) {
			if (letterViews[i] == letterView) {
				result = i;
				break;
			}
		}
		
		return result;
	}
	
	
	
	final void playGameStartSound() {
		SoundUtil.getInstance().playSound(SoundUtil.soundGameStart);
	}

	
	/**
	 * Positions every view with explicit margins inside its parent. It needs the views from
	 * initViews and overwrites the layout fields with pixel values.
	 */
	@Override
	protected void layoutViews() {
		// verticalOffset centres the 1.2-width stack in the height left over after the ad.
		// Example: width 1000, height 2000 and a 100-pixel ad give (1900 - 1200) / 2 = 350, so the
		// dashboard starts at y 350.
		float screenWidth = DeviceUtil.getScreenWidth();
		float screenHeight = DeviceUtil.getScreenHeight();
		float screenHeightWithoutAdVerticalUpLayout = screenHeight - AdBanner.getAdHeight();
		float verticalOffset = (screenHeightWithoutAdVerticalUpLayout - 1.2f * screenWidth) / 2;
		
		// The fractions are reloaded because the fields below are scaled in place. Without this, a
		// second call would multiply pixels by the width again.
		initLayoutConstants();
		
		// scaled up
		dashboardWidth = dashboardWidth * screenWidth; // 800, 1000
		dashboardHeight = dashboardHeight * screenWidth; // 100,1000 : 80,800
		dashboardTop = verticalOffset + dashboardTop * screenWidth;
		dashboardLeft = dashboardLeft * screenWidth; // 100, 1000 : 80,800
		
		RelativeLayout.LayoutParams dashboardParams = new RelativeLayout.LayoutParams(Math.round(dashboardWidth), Math.round(dashboardHeight));
		dashboardParams.setMargins(Math.round(dashboardLeft), Math.round(dashboardTop), 0, 0);
		dashboard.setLayoutParams(dashboardParams);
		
		wordCountWidth = wordCountWidth * screenWidth; // 200, 1000 : 160,800
		wordCountHeight = wordCountHeight * screenWidth; // 100, 1000
		wordCountTop = wordCountTop * screenWidth; // 0, 1000
		wordCountLeft = wordCountLeft * screenWidth; // 100, 1000
		wordCountTextSize = wordCountTextSize * screenWidth; // 80, 1000 : 64,800
		
		
		wordCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, wordCountTextSize);
		Log.d(ClassNameUtil.getSimpleClassName(this), "word_count_width: " + wordCountWidth + " word_count_height: " + wordCountHeight + " word_count_text_size: " + wordCountTextSize);
		
		RelativeLayout.LayoutParams wordCountParams = new RelativeLayout.LayoutParams(Math.round(wordCountWidth), Math.round(wordCountHeight));
		wordCountParams.setMargins(Math.round(wordCountLeft), Math.round(wordCountTop), 0, 0);
		wordCount.setLayoutParams(wordCountParams);
		
		wordCountImgWidth = wordCountImgWidth * screenWidth; // 100, 1000
		wordCountImgHeight = wordCountImgHeight * screenWidth; // 100, 1000
		wordCountImgTop = wordCountImgTop * screenWidth; // 0, 1000
		wordCountImgLeft = wordCountImgLeft * screenWidth; // 0, 1000
		
		RelativeLayout.LayoutParams wordCountImgParams = new RelativeLayout.LayoutParams(Math.round(wordCountImgWidth), Math.round(wordCountImgHeight));
		wordCountImgParams.setMargins(Math.round(wordCountImgLeft), Math.round(wordCountImgTop), 0, 0);
		wordCountImage.setLayoutParams(wordCountImgParams);
		
		livesWidth = livesWidth * screenWidth; // 100, 1000
		livesHeight = livesHeight * screenWidth; // 100, 1000
		livesTop = livesTop * screenWidth; // 0, 1000
		livesLeft = livesLeft * screenWidth; // 350, 1000 : 280,800
		livesTextSize = livesTextSize * screenWidth; // 50, 1000 : 40,800
		
		livesRemaining.setTextSize(TypedValue.COMPLEX_UNIT_PX, livesTextSize);
		
		RelativeLayout.LayoutParams livesParams = new RelativeLayout.LayoutParams(Math.round(livesWidth), Math.round(livesHeight));
		livesParams.setMargins(Math.round(livesLeft), Math.round(livesTop), 0, 0);
		livesRemaining.setLayoutParams(livesParams);
		
		scoreWidth = scoreWidth * screenWidth; // 200, 1000
		scoreHeight = scoreHeight * screenWidth; // 100, 1000
		scoreTop = scoreTop * screenWidth; // 0, 1000
		scoreLeft = scoreLeft * screenWidth; // 500, 1000 : 400,800
		scoreTextSize = scoreTextSize * screenWidth; // 80, 1000 : 64,800 
		
		score.setTextSize(TypedValue.COMPLEX_UNIT_PX, scoreTextSize);
		
		RelativeLayout.LayoutParams scoreParams = new RelativeLayout.LayoutParams(Math.round(scoreWidth), Math.round(scoreHeight));
		scoreParams.setMargins(Math.round(scoreLeft), Math.round(scoreTop), 0, 0);
		score.setLayoutParams(scoreParams);
		
		scoreImgWidth = scoreImgWidth * screenWidth; // 100, 1000
		scoreImgHeight = scoreImgHeight * screenWidth; // 100, 1000
		scoreImgTop = scoreImgTop * screenWidth; // 0, 1000
		scoreImgLeft = scoreImgLeft * screenWidth; // 700, 1000 : 560,800
		
		RelativeLayout.LayoutParams scoreImgParams = new RelativeLayout.LayoutParams(Math.round(scoreImgWidth), Math.round(scoreImgHeight));
		scoreImgParams.setMargins(Math.round(scoreImgLeft), Math.round(scoreImgTop), 0, 0);
		scoreImage.setLayoutParams(scoreImgParams);
		
		boardWidth = boardWidth * screenWidth; // 800, 1000
		boardHeight = boardHeight * screenWidth; // 850, 1000
		// The board sits just under the dashboard. With width 1000 and offset 350, its top is 350
		// + 100 + 12.5 = 462.5.
		boardTop = dashboardTop + dashboardHeight + boardTop * screenWidth; // verticalOffset + 100 + ...
		boardLeft = boardLeft * screenWidth; // 100, 1000 : 80,800
		
		RelativeLayout.LayoutParams boardParams = new RelativeLayout.LayoutParams(Math.round(boardWidth), Math.round(boardHeight));
		boardParams.setMargins(Math.round(boardLeft), Math.round(boardTop), 0, 0);
		boardLayout.setLayoutParams(boardParams);
		
		cellWidth = cellWidth * screenWidth; // 160, 1000 : 128,800
		cellHeight = cellHeight * screenWidth; // 160, 1000
		cellBaseTop = cellBaseTop * screenWidth; // 25, 1000
		cellSpacing = cellSpacing * screenWidth; // 0, 1000
		cellBaseLeft = cellBaseLeft * screenWidth; // 85, 1000
		cellTextSize = cellTextSize * screenWidth; // 80, 1000 : 64,800
		
		Log.d(ClassNameUtil.getSimpleClassName(this), "width: " + cellWidth);
		Log.d(ClassNameUtil.getSimpleClassName(this), "height: " + cellHeight);
		
		// The tiles array must already exist, so initViews has to run before this.
		for (int i = 0; i < tiles.length; ++i) {
			for (int j = 0; j < tiles[i].length; ++j) {
				// row 0 is laid out at the bottom of the board
				float top = cellBaseTop + (ROWS - 1 - i) * (cellHeight + cellSpacing);
				// With width 1000, row 0 gets top 25 + 4 * 160 = 665 and row 4 gets 25. Column j
				// starts at 85 + 160 * j, so column 3 ends at 725, inside the 800-pixel board.
				float left = cellBaseLeft + j * (cellWidth + cellSpacing);
				RelativeLayout.LayoutParams tileParams = new RelativeLayout.LayoutParams(Math.round(cellWidth), Math.round(cellHeight));
				tileParams.setMargins(Math.round(left), Math.round(top), 0, 0);
				tiles[i][j].setLayoutParams(tileParams);
				tiles[i][j].setTextSize(TypedValue.COMPLEX_UNIT_PX, cellTextSize);
				
				Log.d(ClassNameUtil.getSimpleClassName(this), "[" + i + "][" + j + "] left: " + left + " top: " + top);
			}
		}
		
		timerWidth = timerWidth * screenWidth; // 675, 1000
		timerHeight = timerHeight * screenWidth; // 75, 1000
		// The timer and the letter pad both use the board's bottom edge as their base. The pad
		// then drops a further 0.0875 widths, below the 0.075-high timer.
		timerTop = boardTop + boardHeight + timerTop * screenWidth;
		timerLeft = timerLeft * screenWidth;
		
		RelativeLayout.LayoutParams timerParams = new RelativeLayout.LayoutParams(Math.round(timerWidth), Math.round(timerHeight));
		timerParams.setMargins(Math.round(timerLeft), Math.round(timerTop), 0, 0);
		timerLayout.setLayoutParams(timerParams);
		
		progressWidth = progressWidth * screenWidth; // 800, 1000
		progressHeight = progressHeight * screenWidth; // 25, 1000
		progressTop = progressTop * screenWidth; // 22.5, 1000
		progressLeft = progressLeft * screenWidth; // 0, 1000
		
		RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(Math.round(progressWidth), Math.round(progressHeight));
		progressParams.setMargins(Math.round(progressLeft), Math.round(progressTop), 0, 0);
		timerBar.setLayoutParams(progressParams);
		
		letterPadWidth = letterPadWidth * screenWidth; // 800, 1000
		letterPadHeight = letterPadHeight * screenWidth; // 150, 1000 : 120,800
		letterPadTop = boardTop + boardHeight + letterPadTop * screenWidth;
		letterPadLeft = letterPadLeft * screenWidth;
		
		RelativeLayout.LayoutParams letterPadParams = new RelativeLayout.LayoutParams(Math.round(letterPadWidth), Math.round(letterPadHeight));
		letterPadParams.setMargins(Math.round(letterPadLeft), Math.round(letterPadTop), 0, 0);
		letterPad.setLayoutParams(letterPadParams);
		tileWidth = tileWidth * screenWidth; // 125, 1000
		tileHeight = tileHeight * screenWidth; // 125, 1000
		tileTop = tileTop * screenWidth; // 12.5, 1000
		tileSpacing = tileSpacing * screenWidth;
		tileBaseLeft = tileBaseLeft * screenWidth; // 25, 1000
		tileTextSize = tileTextSize * screenWidth; // 70, 1000 : 56,800

		for (int i = 0; i < letterViews.length; ++i) {
			// Rack views form a single row. With width 1000, view i starts at 25 + 125 * i, so six
			// views end at 775, inside the 800-pixel pad.
			float left = tileBaseLeft + i * (tileWidth + tileSpacing);
			RelativeLayout.LayoutParams tileParams = new RelativeLayout.LayoutParams(Math.round(tileWidth), Math.round(tileHeight));
			tileParams.setMargins(Math.round(left), Math.round(tileTop), 0, 0);
			letterViews[i].setLayoutParams(tileParams);
			letterViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, tileTextSize);
		}
		
		messageWidth = messageWidth * screenWidth; // 300, 1000
		messageHeight = messageHeight * screenWidth; // 300, 1000
		messageTop = verticalOffset + messageTop * screenWidth;
		messageLeft = messageLeft * screenWidth; // 350, 1000 : 280,800
		messageTextSize = messageTextSize * screenWidth; // 150, 1000 : 120,800
		
		message.setTextSize(TypedValue.COMPLEX_UNIT_PX, messageTextSize);
		
		RelativeLayout.LayoutParams messageParams = new RelativeLayout.LayoutParams(Math.round(messageWidth), Math.round(messageHeight));
		messageParams.setMargins(Math.round(messageLeft), Math.round(messageTop), 0, 0);
		message.setLayoutParams(messageParams);

		layoutView(screenWidth, screenHeight, verticalOffset, true, pausePlay, 0.075f, 0.075f, 0.12125f, 0.9625f);
		layoutView(screenWidth, screenHeight, verticalOffset, true, pausedImage, 0.8f, 0.85f, 0.1f, 0.1125f);
	}




	/**
	 * Creates grid and rack views in code and adds them to their layouts. Only bottom-row tiles
	 * get touch and drag listeners, matching the row-0 checks in onTileClicked and onTileDropped.
	 */
	@Override
	protected void initViews() {
		createListeners();
		
		dashboard = (RelativeLayout)findViewById(R.id.dashboard);
		
		wordCount = (TextView)findViewById(R.id.wordCount);
		wordCount.setTypeface(TypefaceUtil.getJosefinLight());
		wordCount.setTextColor(Color.BLACK);
		
		wordCountImage = (ImageView)findViewById(R.id.wordCountImg);
		UiUtil.setBackground(wordCountImage, this, R.drawable.word_count);
		
		livesRemaining = (TextView)findViewById(R.id.livesRemaining);
		livesRemaining.setBackgroundColor(Color.GREEN);
		livesRemaining.setTextColor(Color.WHITE);
		livesRemaining.setTypeface(TypefaceUtil.getJosefinLight());
		UiUtil.setBackground(livesRemaining, this, R.drawable.lives_remaining);
		
		score = (TextView)findViewById(R.id.score);
		score.setTextColor(Color.BLACK);
		score.setTypeface(TypefaceUtil.getJosefinLight());
		
		scoreImage = (ImageView)findViewById(R.id.scoreImg);
		UiUtil.setBackground(scoreImage, this, R.drawable.score);
		
		boardLayout = (RelativeLayout)findViewById(R.id.board);
		
		tiles = new TextView[ROWS][COLUMNS];
		
		for (int i = 0; i < tiles.length; ++i) {
			for (int j = 0; j < tiles[i].length; ++j) {
				tiles[i][j] = new TextView(this);
				tiles[i][j].setGravity(Gravity.CENTER);
				
				boardLayout.addView(tiles[i][j]);
				tiles[i][j].setTextColor(Color.WHITE);
				tiles[i][j].setOnClickListener(gridClickListener);
				tiles[i][j].setTypeface(TypefaceUtil.getRalewayRegular());

				if (i == 0) {
					tiles[i][j].setOnTouchListener(new WordDragTouchListener(this, j, tiles[i][j], board));
					tiles[i][j].setOnDragListener(new TileDragListener(this, j, tiles[i][j], board));
				}
			}
		}


		pausedImage = (ImageView)findViewById(R.id.gameIsPaused);
		UiUtil.setBackground(pausedImage, this, R.drawable.game_is_paused);
		pausedImage.setVisibility(View.INVISIBLE);
		pausedImage.setOnClickListener(pausedClickListener);
		
		pausePlay = (ImageView)findViewById(R.id.pausePlay);
		// Both pause flags are cleared and the pause icon is set before the toggle listener is
		// attached.
		resetPauseState();
		pausePlay.setOnClickListener(pausePlayListener);
		
		// add timer
		timerLayout = (RelativeLayout)findViewById(R.id.timer);
		UiUtil.setBackground(timerLayout, this, R.drawable.timer_bg);
		
		// The bar is created in code with the platform horizontal style so that styleProgressBar
		// can swap its progress drawable before the bar is added to timerLayout.
		timerBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
		
		styleProgressBar(timerBar, 
	        		Color.parseColor("#1a7e28"), 
	                Color.parseColor("#1a7e28"), 
	                Color.parseColor("#a73232"),
	                Color.parseColor("#a73232"), 0, 0, 0, 75);

		timerLayout.addView(timerBar);

		letterPad = (RelativeLayout)findViewById(R.id.letterPad);
		
		// The number of rack views comes from the model's rack, so it follows whatever size
		// BoardController built.
		letterViews = new TextView[board.getRack().size()];
		
		for (int j = 0; j < letterViews.length; ++j) {
			letterViews[j] = new TextView(this);
			letterViews[j].setGravity(Gravity.CENTER);
				
			letterPad.addView(letterViews[j]);
			
			letterViews[j].setTextColor(Color.WHITE);
			letterViews[j].setOnClickListener(letterClickListener);
			letterViews[j].setTypeface(TypefaceUtil.getRalewayRegular());

			letterViews[j].setOnTouchListener(new TileTouchListener(this, j, letterViews[j], board));
			letterViews[j].setOnDragListener(new LetterPadDragListener(this, j, letterViews[j], board));
		}
		
		message = (TextView)findViewById(R.id.message); 
		message.setTextColor(Color.WHITE);
		message.setTypeface(TypefaceUtil.getJosefinLight());
		message.setVisibility(View.INVISIBLE);
	}
	

	
	/**
	 * Called when the game ends: it plays the game-over sound and opens the record-aware dialog,
	 * whose buttons either restart or quit.
	 */
	@Override
	public void hide() {
		pauseRequested = false;
		
		SoundUtil.getInstance().playSound(SoundUtil.soundGameOver);
		
		showGameOverDialog();
	}



	/**
	 * Back never leaves the game directly; the confirm dialog decides.
	 */
	@Override
	public void onBackPressed() {
		showExitDialog();
	}

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// When MainActivity is not initialized, the activity finishes without setting content or
		// creating any views.
		if (!MainActivity.isInitialized()) {
			Log.d(ClassNameUtil.getSimpleClassName(this), "MainActivity.isInitialized(): " + MainActivity.isInitialized());
			
			finish();
		} else {
			overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
			
			// Queued before the views exist; this relies on the 500 ms delay to let onCreate
			// finish before GameStartSoundRunnable runs.
			new Handler().postDelayed(new GameStartSoundRunnable(this), 500);
			
			setContentView(R.layout.game);
			
			controller = new BoardController(this, ROWS, COLUMNS, RACK_SIZE, this);
			
			board = controller.getBoard();
			
			// Order matters: board must exist before initViews, views before layoutViews, and
			// timerBar before startTimer.
			initViews();
			layoutViews();
			
			startTimer();
			refreshBoard();
			
			UiUtil.setFullscreen(this);
			
			AdBanner.loadBanner(this, (RelativeLayout)findViewById(R.id.game_screen), this);
		}
	}
	
	
	/**
	 * Time counts as up exactly when progress equals 100, the default maximum of a ProgressBar.
	 * startTimer and restartTimer both reset it to 0.
	 */
	protected boolean isTimeUp() {
		return timerBar.getProgress() == 100;
	}

	/**
	 * Resets the bar and replaces the countdown, cancelling any previous one first so that two
	 * never run at once.
	 */
	final void startTimer() {
		timerBar.setProgress(0);
		if(countDownTimer != null) {
			countDownTimer.cancel();
		} 
		countDownTimer = createTimer();
		countDownTimer.start();
	}

	private void cancelTimer() {
		if(countDownTimer != null) {
			countDownTimer.cancel();
		}
	}
	
	/**
	 * Same as startTimer, except the current countDownTimer reference is replaced without being
	 * cancelled first. refresh cancels the timer before a round's result is shown.
	 */
	final void restartTimer() {
		timerBar.setProgress(0);
		countDownTimer = createTimer();
		countDownTimer.start();
	}
	
	/**
	 * A new GameCountdownTimer, built with 20000 and 200, is created for every round.
	 */
	private CountDownTimer createTimer() {
		return new GameCountdownTimer(this, 20000, 200);
	}

	/**
	 * Copies the whole model into the views and runs after each change. Background priority per
	 * cell is: an answer cell first, then an empty cell, then the cell's pipe state, where
	 * PIPE_NONE splits further on locked. An unlisted state falls back to the empty drawable.
	 */
	final void refreshBoard() {
		UiUtil.setBackground(letterPad, this, R.drawable.letter_pad_transparent);
		
		for (int i = 0; i < tiles.length; ++i) {
			for (int j = 0; j < tiles[i].length; ++j) {
				tiles[i][j].setText(board.getGrid().cellAt(new Point(i, j)).getLetter());
				
				if (board.getGrid().cellAt(new Point(i, j)).isAnswer()) {
					tiles[i][j].setBackgroundResource(R.drawable.invalid);
				} else if (board.getGrid().cellAt(new Point(i, j)).getLetter().isEmpty()) {
					tiles[i][j].setBackgroundResource(R.drawable.empty);
				} else {
					switch(board.getGrid().cellAt(new Point(i, j)).getState()) {
					case BoardGrid.PIPE_NONE:
						if (board.getGrid().cellAt(new Point(i, j)).isLocked()) {
							tiles[i][j].setBackgroundResource(R.drawable.fixed);
						} else {
							tiles[i][j].setBackgroundResource(R.drawable.pipe_no);
						}
						break;
					case BoardGrid.PIPE_LEFT_TO_RIGHT:
						tiles[i][j].setBackgroundResource(R.drawable.pipe_left_to_right);
						break;
					case BoardGrid.PIPE_RIGHT_TO_LEFT:
						tiles[i][j].setBackgroundResource(R.drawable.pipe_right_to_left);
						break;
					case BoardGrid.PIPE_LEFT_TO_BOTTOM:
						tiles[i][j].setBackgroundResource(R.drawable.pipe_left_to_bottom);
						break;
					case BoardGrid.PIPE_RIGHT_TO_BOTTOM:
						tiles[i][j].setBackgroundResource(R.drawable.pipe_right_to_bottom);
						break;
					case BoardGrid.PIPE_TOP_TO_LEFT:
						tiles[i][j].setBackgroundResource(R.drawable.pipe_top_to_left);
						break;
					case BoardGrid.PIPE_TOP_TO_RIGHT:
						tiles[i][j].setBackgroundResource(R.drawable.pipe_top_to_right);
						break;
					case BoardGrid.PIPE_TOP_TO_BOTTOM:
						tiles[i][j].setBackgroundResource(R.drawable.pipe_top_to_bottom);
						break;
					case BoardGrid.PIPE_TOP:
						tiles[i][j].setBackgroundResource(R.drawable.pipe_top);
						break;
					case BoardGrid.PIPE_BOTTOM:
						tiles[i][j].setBackgroundResource(R.drawable.pipe_bottom);
						break;
					case BoardGrid.PIPE_LEFT:
						tiles[i][j].setBackgroundResource(R.drawable.pipe_left);
						break;
					case BoardGrid.PIPE_RIGHT:
						tiles[i][j].setBackgroundResource(R.drawable.pipe_right);
						break;
					case BoardGrid.PIPE_CHAIN_BREAK:
						tiles[i][j].setBackgroundResource(R.drawable.pipe_chain_break);
						break;
					case BoardGrid.SOLVED:
						tiles[i][j].setBackgroundResource(R.drawable.solved);
						break;
					default:
						tiles[i][j].setBackgroundResource(R.drawable.empty);
						break;
					}
				}
			}
		}
		
		// A letter placed on the grid stays visible on its rack view but switches to the used
		// background.
		for (int i = 0; i < letterViews.length; ++i) {
			letterViews[i].setText(board.getRack().tileAt(i).getLetter());
			
			if (board.getRack().tileAt(i).isUsed()) {
				letterViews[i].setBackgroundResource(R.drawable.used);
			} else {
				letterViews[i].setBackgroundResource(R.drawable.unused);
			}
		}
		
		// The word-count badge shows the chain length, the same figure the game-over dialog
		// reports as words.
		wordCount.setText("" + board.getChainLength());
		// The lives badge shows the countdown.
		livesRemaining.setText("" + board.getCountdown());
		score.setText("" + board.getScore());
	}
	
	/**
	 * initViews calls this once at startup to restore the pause icon and clear both flags.
	 */
	final void resetPauseState() {
		paused = false;
		pauseRequested = false;
		UiUtil.setBackground(pausePlay, this, R.drawable.pause);
	}
	
	
	
	 
	 /**
	  * update may arrive off the UI thread. runOnUiThread moves the work onto the thread that
	  * Android allows to touch views.
	  */
	 @Override
		public void update() {
			runOnUiThread(new GameSubmitWordRunnable(this));
		}



	/**
	 * Only logs. Nothing here stops countDownTimer, so the countdown is not halted by this method.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		
		Log.d(ClassNameUtil.getSimpleClassName(this), "onPause");
		
	}
}
