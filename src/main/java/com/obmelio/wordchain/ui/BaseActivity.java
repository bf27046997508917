package com.obmelio.wordchain.ui;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmelio.wordchain.support.AdBanner;
import com.obmelio.wordchain.support.AdSizeCallback;
import com.obmelio.wordchain.support.UiUtil;

/**
 * Base for full-screen activities that size every view from the screen width and redo the layout
 * once the ad banner reports its size.
 */
public abstract class BaseActivity extends Activity implements AdSizeCallback {

	/**
	 * Method to assign Layout Parameters of a View relative to the size of the device and 
	 * considering the location of the Ad Banner.
	 * 
	 * @param screenWidth The width of the device.
	 * @param screenHeight The height of the device.
	 * @param offset The height of the Ad Banner.
	 * @param offsetInTop Whether or not to offset the top margin by the Ad Banner height.
	 * @param view The view for which the Layout Parameters are set.
	 * @param widthRatio The width ratio of the view relative to the device width.
	 * @param heightRatio The height ratio of the view relative to the device width.
	 * @param leftRatio The left margin ratio of the view relative to the device width.  
	 * @param topRatio The top margin ratio of the view relative to the device width.
	 */
	protected void layoutView(
			float screenWidth
			, float screenHeight
			, float offset
			, boolean offsetInTop
			, View view
			, float widthRatio
			, float heightRatio
			, float leftRatio
			, float topRatio) {
		
		// Height and top are scaled by the screen width too, not the height, so a view keeps its
		// aspect ratio on any device. Example: width 1080, widthRatio 0.8 gives 864 px;
		// heightRatio 0.875 gives 945 px.
		float width = screenWidth * widthRatio;
		float height = screenWidth * heightRatio;
		// The offset is added only for views placed directly on the screen. Views inside a
		// container pass false, since their margins are relative to that parent. Example: topRatio
		// 0.2125 at width 1080 plus offset 237 gives 466.5, which rounds to 467.
		float top = (screenWidth * topRatio) + (offsetInTop ? offset : 0);
		float left = (screenWidth * leftRatio);
		
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Math.round(width), Math.round(height));
		// Only left and top margins are set. Right and bottom stay 0, so position depends on the
		// parent being a RelativeLayout aligned to the top-left.
		layoutParams.setMargins(Math.round(left), Math.round(top), 0, 0);
		view.setLayoutParams(layoutParams);
		
	}
	
	
	/**
	 * Method to assign Layout Parameters of a text View relative to the size of the device and 
	 * considering the location of the Ad Banner.
	 * 
	 * @param screenWidth The width of the device.
	 * @param screenHeight The height of the device.
	 * @param offset The height of the Ad Banner.
	 * @param offsetInTop Whether or not to offset the top margin by the Ad Banner height.
	 * @param textView The view for which the Layout Parameters are set.
	 * @param widthRatio The width ratio of the view relative to the device width.
	 * @param heightRatio The height ratio of the view relative to the device width.
	 * @param leftRatio The left margin ratio of the view relative to the device width.  
	 * @param topRatio The top margin ratio of the view relative to the device width.
	 * @param fontSizeRatio The font size ratio of the view relative to the device width. 
	 */
	protected void layoutText(
			float screenWidth
			, float screenHeight
			, float offset
			, boolean offsetInTop 
			, TextView textView
			, float widthRatio
			, float heightRatio
			, float leftRatio
			, float topRatio
			, float fontSizeRatio) {
		
		layoutView(screenWidth, screenHeight, offset, offsetInTop, textView, widthRatio, heightRatio, leftRatio, topRatio);
		// The font size is a fraction of the screen width in raw pixels. Example: 0.04 at width
		// 1080 gives 43.2 px.
		float fontSize = screenWidth * fontSizeRatio;
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
		
	}

	/**
	 * All views in the Activity need to initialized here.
	 */
	protected abstract void initViews();

	/**
	 * Initialize the Common UI Elements. Load the Ad Banner. 
	 * @param adBannerContainerResId The id of the layout that holds the Ad Banner.
	 */
	protected void setupScreen(int adBannerContainerResId) {
		
		// Views must be found before layoutViews runs, because layoutViews reads the fields that
		// initViews assigns.
		initViews();
		layoutViews();
		
		// Set fullscreen
		UiUtil.setFullscreen(this);
		
		// Initialize the banner.
		RelativeLayout adBannerContainer = (RelativeLayout) findViewById(adBannerContainerResId);
		// This activity is passed as the AdSizeCallback, so a banner height change triggers a
		// second layout pass.
		AdBanner.loadBanner(this, adBannerContainer, this);
	}
	
	/**
	 * All the views should be calculated and set here.
	 */
	protected abstract void layoutViews();
	
	/**
	 * The callback may not arrive on the UI thread, so the relayout is posted to it.
	 */
	@Override
	public void onAdSized() {
		runOnUiThread(new LayoutRefreshTask(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The hardware volume keys control the music stream, the stream the game sounds play on,
		// even while no sound is playing.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}

}
