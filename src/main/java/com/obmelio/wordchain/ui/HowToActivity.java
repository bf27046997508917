/*
 * Steps the player through five instructions, each pairing a step drawable with one entry of
 * INSTRUCTIONS, inside a panel between the logo and two buttons. onCreate leaves unless
 * MainActivity reports it is initialized, then inflates the layout and calls setupScreen, which
 * runs initViews before layoutViews. goToPrevious and goToNext move stepIndex by one and call
 * updateStep to refresh the captions, image and text. layoutViews runs again once the ad banner
 * reports its size.
 */
package com.obmelio.wordchain.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmelio.wordchain.MainActivity;
import com.obmelio.wordchain.R;
import com.obmelio.wordchain.store.PanelController;
import com.obmelio.wordchain.support.AdBanner;
import com.obmelio.wordchain.support.ClassNameUtil;
import com.obmelio.wordchain.support.DeviceUtil;
import com.obmelio.wordchain.support.TypefaceUtil;
import com.obmelio.wordchain.support.UiUtil;

public class HowToActivity extends BaseActivity {

	/**
	 * Text for each step, indexed by stepIndex; its five entries make 4 the last index, which
	 * updateStep and getStepImageRes both rely on.
	 */
	private static String[] INSTRUCTIONS = new String[] {
		"Aim of this game is to form longest possible chains of words. Chained words have one same letter at same position."
		, "A chained letter (and possibly another letter) is revealed for you. Just drop (or tap) letters from Letter-Pad (at the bottom of the screen) into empty circles to form a word."
		, "Every chained word gives you 5 points and extra chain bonus. Check your score at the top right corner."
		, "Be careful of the timer. If it expires you lose a life. You get 3 lives and you can check them at the top of the screen."
		, "Use Pause button to pause the game at the end of the current word. Also the top left corner shows number of words you have guessed so far. Have fun!"
	};
	
	
	private PanelController panelController;
	
	private ImageView logoImage;
	private RelativeLayout stepLayout;
	private ImageView stepImage;
	private TextView instructionText;
	private TextView prevButton;
	private TextView nextButton;

	private View.OnClickListener skipListener;
	private View.OnClickListener nextListener;

	/**
	 * Request code that HowToButtonListener passes to startActivityForResult when opening this
	 * screen.
	 */
	public static int REQUEST_CODE = 0;
	public static int RESULT_CODE = 1;
	/**
	 * Current step, 0 to 4; starting at 0 matches the SKIP and NEXT captions that initViews sets.
	 */
	int stepIndex = 0;

		
	private void initListeners() {
		this.skipListener = new HowToBackListener(this);
		this.nextListener = new HowToNextListener(this);
	}
	
	/**
	 * goToPrevious and goToNext call this after every change; it indexes INSTRUCTIONS directly, so
	 * stepIndex must stay within 0 to 4.
	 */
	private void updateStep(){
		// If on step 1, back button is skip.
		if (stepIndex == 0) {
			prevButton.setText("SKIP");
		} else {

			// If on step N, back button is previous.
			prevButton.setText("PREVIOUS");
		}

		// If on step last, next button is start.
		if (stepIndex == 4) {
			nextButton.setText("START");
		} else {

			// If on step not last, next button is next.
			nextButton.setText("NEXT");
		}

		UiUtil.setBackground(stepImage, this, getStepImageRes());
		instructionText.setText(INSTRUCTIONS[stepIndex]);
	}

	/**
	 * Maps stepIndex to its step drawable; any index outside 0 to 4 falls through the switch and
	 * returns 0.
	 */
	private int getStepImageRes(){
		int resId = 0;
		switch (stepIndex) {
		case 0:
			resId = R.drawable.step_01;
			break;
		case 1:
			resId = R.drawable.step_02;
			break;
		case 2:
			resId = R.drawable.step_03;
			break;
		case 3:
			resId = R.drawable.step_04;
			break;
		case 4:
			resId = R.drawable.step_05;
			break;
		}
		return resId;
	}
	
	protected void goToPrevious() {
		--stepIndex;
		updateStep();
	}

	@Override
	protected void layoutViews() {
		
		float screenWidth = DeviceUtil.getScreenWidth();
		float screenHeight = DeviceUtil.getScreenHeight();
		float adBannerHeight = AdBanner.getAdHeight();
		// Centres a block 1.2 screen widths tall in the height left after the banner. For a 1000
		// by 2000 screen with a 100 px banner, offset is (2000 - 100 - 1200) / 2 = 350, so the
		// logo's top is 350 and the buttons span 1450 to 1550.
		float offset = (screenHeight - adBannerHeight - (1.2f * screenWidth)) / 2;
		
		layoutView(screenWidth, screenHeight, offset, true, logoImage, 0.2f, 0.2f, 0.4f, 0f);
		layoutView(screenWidth, screenHeight, offset, true, stepLayout, 0.8f, 0.875f, 0.1f, 0.2125f);
		// stepImage and instructionText get no offset; at 0 to 0.675 and 0.675 to 0.875 of the
		// screen width they stack to exactly fill the 0.875-tall stepLayout.
		layoutView(screenWidth, screenHeight, offset, false, stepImage, 0.8f, 0.675f, 0f, 0f);
		
		layoutText(screenWidth, screenHeight, offset, false, instructionText, 0.8f, 0.2f, 0f, 0.675f, 0.0375f);
		layoutText(screenWidth, screenHeight, offset, true, prevButton, 0.3f, 0.1f, 0.175f, 1.1f, 0.04f);
		layoutText(screenWidth, screenHeight, offset, true, nextButton, 0.3f, 0.1f, 0.525f, 1.1f, 0.04f);
		
	}

	/**
	 * initListeners runs first because the prev and next buttons attach skipListener and
	 * nextListener further down.
	 */
	@Override
	protected void initViews() {

		// Callbacks are initialized.
		initListeners();
		
		// Logo image.
		this.logoImage = (ImageView) findViewById(R.id.logo_img);
		UiUtil.setBackground(this.logoImage, this, R.drawable.logo);
	
		// Step displays image and text instruction for one step.
		this.stepLayout = (RelativeLayout) findViewById(R.id.step);
		this.stepImage = (ImageView) findViewById(R.id.stepImg);
		UiUtil.setBackground(stepImage, this, getStepImageRes());
		
		this.instructionText = (TextView) findViewById(R.id.instruction);
		instructionText.setText(INSTRUCTIONS[stepIndex]);
		instructionText.setTypeface(TypefaceUtil.getRalewayRegular());
		instructionText.setTextColor(Color.BLACK);

		this.prevButton = (TextView) findViewById(R.id.prev);
		prevButton.setText("SKIP");
		prevButton.setTypeface(TypefaceUtil.getRalewayRegular());
		prevButton.setTextColor(Color.parseColor("#eef3fa"));
		UiUtil.setBackground(this.prevButton, this, R.drawable.how_to_button);
		this.prevButton.setOnClickListener(skipListener);
		
		this.nextButton = (TextView) findViewById(R.id.next);
		nextButton.setText("NEXT");
		nextButton.setTypeface(TypefaceUtil.getRalewayRegular());
		nextButton.setTextColor(Color.parseColor("#eef3fa"));
		UiUtil.setBackground(this.nextButton, this, R.drawable.how_to_button);
		this.nextButton.setOnClickListener(nextListener);
		
	}

	protected void goToNext() {
		this.stepIndex++;
		this.updateStep();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);	
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
				
		// Without MainActivity initialized the screen finishes before any layout is inflated, and
		// the return skips setupScreen, so initViews never looks up views.
		if (!MainActivity.isInitialized()) {
			Log.d(ClassNameUtil.getSimpleClassName(this), "MainActivity.isInitialized(): " + MainActivity.isInitialized());
			finish(); 
			return;
		}
		
		overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
		panelController = new PanelController(this);
		
		// The layout must be set before setupScreen, because initViews inside it finds every view
		// by id.
		setContentView(R.layout.how_to);
		setupScreen(R.id.how_to_screen);
	}	
	
}
