/*
 * Shows the player's stored game statistics as label and value rows inside statsList, with a reset
 * button below them. onCreate reads the GameSession from ProgressController before setupScreen,
 * because initViews and layoutViews both read its counts to decide which rows appear and where.
 * initViews binds and styles the views, sets visibility of the 200s and 500s rows and fills values
 * through updateStats. layoutViews positions everything from screen width and ad height and runs
 * again when the banner reports its size. showResetDialog builds the reset confirmation, and the
 * reset button's listener is a StatisticsClickListener holding this activity.
 */
package com.obmelio.wordchain.ui;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmelio.wordchain.MainActivity;
import com.obmelio.wordchain.R;
import com.obmelio.wordchain.store.ProgressController;
import com.obmelio.wordchain.view.GameSession;
import com.obmelio.wordchain.support.AdBanner;
import com.obmelio.wordchain.support.ClassNameUtil;
import com.obmelio.wordchain.support.DeviceUtil;
import com.obmelio.wordchain.support.TypefaceUtil;
import com.obmelio.wordchain.support.UiUtil;

public class StatisticsActivity extends BaseActivity {

	ProgressController statsStore;
	/**
	 * Loaded once in onCreate; every value shown and every row placement decision comes from it.
	 */
	private GameSession stats;
	
	private TextView titleText;
	private RelativeLayout statsList;
	
	private TextView totalGamesLabel;
	private TextView totalGamesValue;
	
	private TextView totalWordsLabel;
	private TextView totalWordsValue;
	
	private TextView totalScoreLabel;
	private TextView totalScoreValue;
	
	private TextView highestWordsLabel;
	private TextView highestWordsValue;
	
	private TextView highestScoreLabel;
	private TextView highestScoreValue;
	
	private TextView fiftiesLabel;
	private TextView fiftiesValue;
	
	private TextView hundredsLabel;
	private TextView hundredsValue;
	
	private TextView twoHundredsLabel;
	private TextView twoHundredsValue;

	private TextView fiveHundredsLabel;
	private TextView fiveHundredsValue;
	
	private TextView resetButton;
	
	/**
	 * Created by initResetListener before resetButton attaches it in initViews.
	 */
	private View.OnClickListener resetListener;

	private void initResetListener() {
		this.resetListener = new StatisticsClickListener(this);
	}
	
	/**
	 * setCancelable(false) keeps back presses and outside touches from closing the dialog, so one
	 * of the two buttons must be pressed. No is handled by StatisticsCancelListener and Yes by
	 * StatisticsResetConfirmListener, each given this activity.
	 */
	protected void showResetDialog() {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		// Set Title and Message
		builder.setTitle("Reset ?");
		builder.setMessage(
				  "Are you sure you want to reset statisctics ?")
				.setCancelable(false)
				.setPositiveButton("No", new StatisticsCancelListener(this))
				.setNegativeButton("Yes", new StatisticsResetConfirmListener(this));
		
		AlertDialog alert = builder.create();
		alert.show();
		
	}

	@Override
	protected void layoutViews() {

		float screenWidth = DeviceUtil.getScreenWidth();
		float screenHeight = DeviceUtil.getScreenHeight();
		float adBannerHeight = AdBanner.getAdHeight();
		// Same centring offset as the how-to screen: a block 1.2 screen widths tall in the space
		// left after the banner, applied here only to the title, the list and the reset button.
		float offset = (screenHeight - adBannerHeight - (1.2f * screenWidth)) / 2;
		
		layoutText(screenWidth, screenHeight, offset, true, titleText, 0.6f, 0.1f, 0.2f, 0f, 0.07f);
		// The list is 0.75 wide and 0.9 tall; each row splits its width into a 0.55 label and a
		// 0.2 value starting at 0.55, and the 0.1-high rows fit nine slots, the last (row 8)
		// spanning 0.8 to 0.9. Row tops get no banner offset.
		layoutView(screenWidth, screenHeight, offset, true, statsList, 0.75f, 0.9f, 0.125f, 0.175f);
		
		// row counts the rows placed so far; each pair is laid at top 0.1 * row, so every
		// increment moves the next pair down one 0.1-width step.
		int row = 0;
		
		layoutText(screenWidth, screenHeight, offset, false, totalGamesLabel, 0.55f, 0.1f, 0f, 0f * row, 0.05f);
		layoutText(screenWidth, screenHeight, offset, false, totalGamesValue, 0.2f, 0.1f, 0.55f, 0f * row, 0.05f);
		++row;
		
		layoutText(screenWidth, screenHeight, offset, false, totalWordsLabel, 0.55f, 0.1f, 0f, 0.1f * row, 0.05f);
		layoutText(screenWidth, screenHeight, offset, false, totalWordsValue, 0.2f, 0.1f, 0.55f, 0.1f * row, 0.05f);
		++row;
		
		layoutText(screenWidth, screenHeight, offset, false, totalScoreLabel, 0.55f, 0.1f, 0f, 0.1f * row, 0.05f);
		layoutText(screenWidth, screenHeight, offset, false, totalScoreValue, 0.2f, 0.1f, 0.55f, 0.1f * row, 0.05f);
		++row;
		
		layoutText(screenWidth, screenHeight, offset, false, highestWordsLabel, 0.55f, 0.1f, 0f, 0.1f * row, 0.05f);
		layoutText(screenWidth, screenHeight, offset, false, highestWordsValue, 0.2f, 0.1f, 0.55f, 0.1f * row, 0.05f);
		++row;
		
		layoutText(screenWidth, screenHeight, offset, false, highestScoreLabel, 0.55f, 0.1f, 0f, 0.1f * row, 0.05f);
		layoutText(screenWidth, screenHeight, offset, false, highestScoreValue, 0.2f, 0.1f, 0.55f, 0.1f * row, 0.05f);
		++row;
		
		layoutText(screenWidth, screenHeight, offset, false, fiftiesLabel, 0.55f, 0.1f, 0f, 0.1f * row, 0.05f);
		layoutText(screenWidth, screenHeight, offset, false, fiftiesValue, 0.2f, 0.1f, 0.55f, 0.1f * row, 0.05f);
		++row;
		
		layoutText(screenWidth, screenHeight, offset, false, hundredsLabel, 0.55f, 0.1f, 0f, 0.1f * row, 0.05f);
		layoutText(screenWidth, screenHeight, offset, false, hundredsValue, 0.2f, 0.1f, 0.55f, 0.1f * row, 0.05f);
		// The 200s row only advances row when it is visible, using the same test as initViews.
		// Example: 100s = 0, 200s = 0, 500s = 3 keeps row at 6, so the hidden 200s row overlaps
		// the 100s row, then the next test raises row to 7 and the 500s row sits directly under
		// the 100s row.
		row += (stats.getCount100() > 0 || stats.getCount200() > 0 ? 1 : 0);
		
		layoutText(screenWidth, screenHeight, offset, false, twoHundredsLabel, 0.55f, 0.1f, 0f, 0.1f * row, 0.05f);
		layoutText(screenWidth, screenHeight, offset, false, twoHundredsValue, 0.2f, 0.1f, 0.55f, 0.1f * row, 0.05f);
		// The 500s row advances row only when its own visibility test holds; with all three counts
		// at zero both hidden rows stay on row 6.
		row += (stats.getCount200() > 0 || stats.getCount500() > 0 ? 1 : 0);

		layoutText(screenWidth, screenHeight, offset, false, fiveHundredsLabel, 0.55f, 0.1f, 0f, 0.1f * row, 0.05f);
		layoutText(screenWidth, screenHeight, offset, false, fiveHundredsValue, 0.2f, 0.1f, 0.55f, 0.1f * row, 0.05f);
		
		// The reset button runs from 1.1 to 1.2 widths plus offset, the bottom of the centred
		// block, below the list that ends at 0.175 + 0.9 = 1.075.
		layoutText(screenWidth, screenHeight, offset, true, resetButton, 0.2f, 0.1f, 0.4f, 1.1f, 0.04f);
		
	}
	
	
	/**
	 * initResetListener runs first so resetListener is set before resetButton attaches it; stats
	 * must already be loaded, since the visibility tests and updateStats read it.
	 */
	@Override
	protected void initViews() {
		
		// Callbacks are initialized.
		initResetListener();
		
		titleText = (TextView) findViewById(R.id.statsTitle);
		titleText.setText("STATISTICS");
		titleText.setTypeface(TypefaceUtil.getRalewayRegular());
		titleText.setTextColor(Color.BLACK);
		UiUtil.setBackground(titleText, this, R.drawable.menu_item_selected);
		
		statsList = (RelativeLayout) findViewById(R.id.statsList);
		
		totalGamesLabel = (TextView) findViewById(R.id.totalGamesTxt);
		totalGamesLabel.setText("Total Games Played");
		totalGamesLabel.setTypeface(TypefaceUtil.getRalewayRegular());
		totalGamesLabel.setTextColor(Color.BLACK);
		
		totalGamesValue = (TextView) findViewById(R.id.totalGamesNumber);
		totalGamesValue.setTypeface(TypefaceUtil.getJosefinRegular());
		totalGamesValue.setTextColor(Color.BLACK);
		
		totalWordsLabel = (TextView) findViewById(R.id.totalWordsTxt);
		totalWordsLabel.setText("Total Words Guessed");
		totalWordsLabel.setTypeface(TypefaceUtil.getRalewayRegular());
		totalWordsLabel.setTextColor(Color.BLACK);
		
		totalWordsValue = (TextView) findViewById(R.id.totalWordsNumber);
		totalWordsValue.setTypeface(TypefaceUtil.getJosefinRegular());
		totalWordsValue.setTextColor(Color.BLACK);
		
		totalScoreLabel = (TextView) findViewById(R.id.totalScoreTxt);
		totalScoreLabel.setText("Total Score");
		totalScoreLabel.setTypeface(TypefaceUtil.getRalewayRegular());
		totalScoreLabel.setTextColor(Color.BLACK);
		
		totalScoreValue = (TextView) findViewById(R.id.totalScoreNumber);
		totalScoreValue.setTypeface(TypefaceUtil.getJosefinRegular());
		totalScoreValue.setTextColor(Color.BLACK);
		
		highestWordsLabel = (TextView) findViewById(R.id.highestWordsTxt);
		highestWordsLabel.setText("Highest Words");
		highestWordsLabel.setTypeface(TypefaceUtil.getRalewayRegular());
		highestWordsLabel.setTextColor(Color.BLACK);
		
		highestWordsValue = (TextView) findViewById(R.id.highestWordsNumber);
		highestWordsValue.setTypeface(TypefaceUtil.getJosefinRegular());
		highestWordsValue.setTextColor(Color.BLACK);
		
		highestScoreLabel = (TextView) findViewById(R.id.highestScoreTxt);
		highestScoreLabel.setText("Highest Score");
		highestScoreLabel.setTypeface(TypefaceUtil.getRalewayRegular());
		highestScoreLabel.setTextColor(Color.BLACK);
		
		highestScoreValue = (TextView) findViewById(R.id.highestScoreNumber);
		highestScoreValue.setTypeface(TypefaceUtil.getJosefinRegular());
		highestScoreValue.setTextColor(Color.BLACK);
		
		fiftiesLabel = (TextView) findViewById(R.id.fiftiesTxt);
		fiftiesLabel.setText("50s");
		fiftiesLabel.setTypeface(TypefaceUtil.getJosefinRegular());
		fiftiesLabel.setTextColor(Color.BLACK);
		
		fiftiesValue = (TextView) findViewById(R.id.fiftiesNumber);
		fiftiesValue.setTypeface(TypefaceUtil.getJosefinRegular());
		fiftiesValue.setTextColor(Color.BLACK);
		
		hundredsLabel = (TextView) findViewById(R.id.hundredsTxt);
		hundredsLabel.setText("100s");
		hundredsLabel.setTypeface(TypefaceUtil.getJosefinRegular());
		hundredsLabel.setTextColor(Color.BLACK);
		
		hundredsValue = (TextView) findViewById(R.id.hundredsNumber);
		hundredsValue.setTypeface(TypefaceUtil.getJosefinRegular());
		hundredsValue.setTextColor(Color.BLACK);
		
		twoHundredsLabel = (TextView) findViewById(R.id.twohundredsTxt);
		twoHundredsLabel.setText("200s");
		twoHundredsLabel.setTypeface(TypefaceUtil.getJosefinRegular());
		twoHundredsLabel.setTextColor(Color.BLACK);
		// The 200s row shows once the 100s or 200s count is above zero; INVISIBLE hides the views
		// while keeping them in the layout.
		if (stats.getCount100() > 0 || stats.getCount200() > 0) {
			twoHundredsLabel.setVisibility(View.VISIBLE);
		} else {
			twoHundredsLabel.setVisibility(View.INVISIBLE);
		}
		twoHundredsValue = (TextView) findViewById(R.id.twohundredsNumber);
		twoHundredsValue.setTypeface(TypefaceUtil.getJosefinRegular());
		twoHundredsValue.setTextColor(Color.BLACK);
		if (stats.getCount100() > 0 || stats.getCount200() > 0) {
			twoHundredsValue.setVisibility(View.VISIBLE);
		} else {
			twoHundredsValue.setVisibility(View.INVISIBLE);
		}
		
		fiveHundredsLabel = (TextView) findViewById(R.id.fivehundredsTxt);
		fiveHundredsLabel.setText("500s");
		fiveHundredsLabel.setTypeface(TypefaceUtil.getJosefinRegular());
		fiveHundredsLabel.setTextColor(Color.BLACK);
		// The 500s row shows once the 200s or 500s count is above zero, one tier after the 200s
		// row's test.
		if (stats.getCount200() > 0 || stats.getCount500() > 0) {
			fiveHundredsLabel.setVisibility(View.VISIBLE);
		} else {
			fiveHundredsLabel.setVisibility(View.INVISIBLE);
		}
		fiveHundredsValue = (TextView) findViewById(R.id.fivehundredsNumber);
		fiveHundredsValue.setTypeface(TypefaceUtil.getJosefinRegular());
		fiveHundredsValue.setTextColor(Color.BLACK);
		if (stats.getCount200() > 0 || stats.getCount500() > 0) {
			fiveHundredsValue.setVisibility(View.VISIBLE);
		} else {
			fiveHundredsValue.setVisibility(View.INVISIBLE);
		}
		
		resetButton = (TextView) findViewById(R.id.reset);
		resetButton.setText("RESET");
		resetButton.setTypeface(TypefaceUtil.getJosefinRegular());
		resetButton.setTextColor(Color.parseColor("#eef3fa"));
		UiUtil.setBackground(resetButton, this, R.drawable.button);
		resetButton.setOnClickListener(resetListener);
		
		// Values are filled last, once every value view has been found.
		updateStats();
		
	}

	/**
	 * String concatenation turns each number into text, so the CharSequence form of setText is
	 * called rather than the int form, which Android reads as a string resource id.
	 */
	protected void updateStats() {
		
		totalGamesValue.setText("" + stats.getGamesPlayed());
		totalWordsValue.setText("" + stats.getTotalWords());
		
		totalScoreValue.setText("" + stats.getTotalScore());
		highestWordsValue.setText("" + stats.getBestChain());
		highestScoreValue.setText("" + stats.getBestScore());
		
		fiftiesValue.setText("" + stats.getCount50());
		hundredsValue.setText("" + stats.getCount100());
		twoHundredsValue.setText("" + stats.getCount200());
		fiveHundredsValue.setText("" + stats.getCount500());
		
	}

	/**
	 * Plays the slide animation that mirrors the one set in onCreate as the screen closes.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// If MainActivity is not initialized the activity finishes at once and returns before
		// loading stats or inflating the layout.
		if (!MainActivity.isInitialized()) {
			Log.d(ClassNameUtil.getSimpleClassName(this), "MainActivity.isInitialized(): " + MainActivity.isInitialized());
			finish(); 
			return;
		}
		
		overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
		statsStore = new ProgressController(this);
		// stats must be set before setupScreen below, because initViews and layoutViews read its
		// counts.
		stats = statsStore.getGame();
		
		setContentView(R.layout.stats);
		setupScreen(R.id.stats_screen);
		
	}
	

}
