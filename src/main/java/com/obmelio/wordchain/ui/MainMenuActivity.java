/*
 * Builds the main menu once the launcher has loaded the shared data, and otherwise closes at once.
 * onCreate checks MainActivity.isInitialized, sets the layout and hands the root view to
 * setupScreen, then posts the music and enable runnables, counts the opening for the rating prompt
 * and, on the first run only, opens HowToActivity for a result. initViews styles the buttons and
 * attaches one listener class to each, and layoutViews places them from screen fractions.
 * onActivityResult turns the tutorial's result code into a new game.
 */
package com.obmelio.wordchain.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmelio.wordchain.MainActivity;
import com.obmelio.wordchain.R;
import com.obmelio.wordchain.support.AdBanner;
import com.obmelio.wordchain.support.AnimationUtil;
import com.obmelio.wordchain.support.ClassNameUtil;
import com.obmelio.wordchain.support.DeviceUtil;
import com.obmelio.wordchain.support.SharedPreferencesUtil;
import com.obmelio.wordchain.support.TypefaceUtil;
import com.obmelio.wordchain.support.UiUtil;

/**
 * Main menu: the logo and the play, how-to, statistics and sound buttons. Counts each opening for
 * the rating prompt and shows the tutorial on the first one.
 */
public class MainMenuActivity extends BaseActivity {

	boolean inputEnabled = true;

	private ImageView logoImage;
	private TextView playButton;
	private TextView howToButton;
	private TextView statisticsButton;
	private TextView soundButton;

	/**
	 * An unset preference counts as on, so a fresh install shows SOUND ON.
	 */
	protected void updateSoundButton() {
		boolean soundOn = SharedPreferencesUtil.getInstance().getBoolean(SharedPreferencesUtil.soundOnKey, true);
		soundButton.setText(soundOn ? "SOUND ON" : "SOUND OFF");
	}

	/**
	 * Shared styling for the four menu buttons. The cast expects the id to be a TextView in the
	 * current layout, so this can only run after setContentView.
	 */
	private TextView initButton(int id, String text) {
		TextView button = (TextView) findViewById(id);
		button.setText(text);
		button.setTypeface(TypefaceUtil.getRalewayRegular());
		button.setTextColor(Color.parseColor("#eef3fa"));
		UiUtil.setBackground(button, this, R.drawable.button);
		return button;
	}

	@Override
	protected void initViews() {

		this.logoImage = (ImageView) findViewById(R.id.logo_img);
		// The background is set before the animation starts, so the animation plays on the visible
		// logo.
		UiUtil.setBackground(this.logoImage, this, R.drawable.logo);
		logoImage.startAnimation(AnimationUtil.getMainScreenLogo());

		playButton = initButton(R.id.play, "PLAY");
		playButton.setOnClickListener(new MainMenuPlayListener(this));
		howToButton = initButton(R.id.how_to, "HOW TO PLAY");
		howToButton.setOnClickListener(new HowToButtonListener(this));
		statisticsButton = initButton(R.id.statistics, "STATISTICS");
		statisticsButton.setOnClickListener(new StatisticsButtonListener(this));
		// Starts with empty text; updateSoundButton below fills in the label from the stored
		// preference.
		soundButton = initButton(R.id.sound, "");
		soundButton.setOnClickListener(new SoundToggleListener(this));
		updateSoundButton();
	}

	@Override
	protected void layoutViews() {

		float screenWidth = DeviceUtil.getScreenWidth();
		float screenHeight = DeviceUtil.getScreenHeight();
		float adBannerHeight = AdBanner.getAdHeight();
		// Same centring margin as the how-to screen.
		float offset = (screenHeight - adBannerHeight - (1.2f * screenWidth)) / 2;

		layoutView(screenWidth, screenHeight, offset, true, logoImage, 0.6f, 0.3f, 0.2f, 0f);
		// The four buttons share size, x fraction and last argument, and differ only in the fifth
		// fraction, which steps by 0.2 from 0.4 to 1.0 below the logo at 0.
		layoutText(screenWidth, screenHeight, offset, true, playButton, 0.6f, 0.15f, 0.2f, 0.4f, 0.06f);
		layoutText(screenWidth, screenHeight, offset, true, howToButton, 0.6f, 0.15f, 0.2f, 0.6f, 0.06f);
		layoutText(screenWidth, screenHeight, offset, true, statisticsButton, 0.6f, 0.15f, 0.2f, 0.8f, 0.06f);
		layoutText(screenWidth, screenHeight, offset, true, soundButton, 0.6f, 0.15f, 0.2f, 1.0f, 0.06f);
	}

	/**
	 * Counts this opening; at the stored count (5 when unset) the rating prompt shows, unless the
	 * user asked never to be asked again.
	 */
	private void countOpening() {
		SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance();
		// The count is stored before the check, so every opening adds one even when the prompt is
		// switched off.
		int count = prefs.getInt(SharedPreferencesUtil.appOpenCountKey, 0) + 1;
		prefs.putInt(SharedPreferencesUtil.appOpenCountKey, count);
		// With the default threshold, the fifth opening (stored 4, now 5) shows the prompt.
		// Because the test is >=, it shows again on each later opening until one of the listeners
		// changes a stored value.
		if (!prefs.getBoolean(SharedPreferencesUtil.noRateKey, false)
				&& count >= prefs.getInt(SharedPreferencesUtil.nextRateAtKey, 5)) {
			new AlertDialog.Builder(this)
				.setTitle("Rate the game")
				.setMessage("Enjoying the game? Please take a moment to rate it.")
				.setCancelable(false)
				.setPositiveButton("Rate", new MainMenuRateListener(this))
				.setNeutralButton("Later", new MainMenuLaterListener(this))
				.setNegativeButton("No, thanks", new MainMenuNoRateListener(this))
				.create().show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// SKIP and START in the tutorial go straight on to a game.
		if (requestCode == HowToActivity.REQUEST_CODE && resultCode == HowToActivity.RESULT_CODE) {
			// Started without a request code, so the menu stays beneath the game and returns when
			// the game closes.
			startActivity(new Intent(this, GameActivity.class));
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		// Uses the reverse of the slides set in onCreate, so leaving looks like the opening played
		// backwards.
		overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// If the screen is created before LoadDataTask has run, as StartTest checks, the shared
		// data does not exist yet. The return skips all setup so nothing below reads that data.
		if (!MainActivity.isInitialized()) {
			Log.d(ClassNameUtil.getSimpleClassName(this), "MainActivity.isInitialized(): " + MainActivity.isInitialized());
			finish();
			return;
		}

		overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
		setContentView(R.layout.main_menu);
		setupScreen(R.id.main_menu_screen);

		Handler handler = new Handler();
		// Both runnables run on the main thread 500 ms after creation; StartTest idles for a
		// second so they have run before it draws the screen.
		handler.postDelayed(new MainMenuMusicRunnable(this), 500);
		handler.postDelayed(new MainMenuEnableRunnable(this), 500);

		countOpening();

		SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance();
		if (!prefs.getBoolean(SharedPreferencesUtil.introShownKey, false)) {
			// The flag is stored before the tutorial starts, so the tutorial appears only once
			// even if the user leaves it without finishing.
			prefs.putBoolean(SharedPreferencesUtil.introShownKey, true);
			startActivityForResult(new Intent(this, HowToActivity.class), HowToActivity.REQUEST_CODE);
		}
	}

}
