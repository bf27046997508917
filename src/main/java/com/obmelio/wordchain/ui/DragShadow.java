/*
 * Builds the square view used as the drag image. It looks up a TextView in the activity's layout,
 * sizes it to a sixth of the screen width, and styles its text and background. Callers set the
 * letter with setText and hand getShadowView to a drag shadow builder.
 */
package com.obmelio.wordchain.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmelio.wordchain.R;
import com.obmelio.wordchain.support.DeviceUtil;
import com.obmelio.wordchain.support.TypefaceUtil;
import com.obmelio.wordchain.support.UiUtil;

public class DragShadow
{
	private Activity activity;
	private TextView shadowView;
	private float shadowSize;

	public DragShadow(Activity activity)
	{
		this.activity = activity;
		findViews();
		updateLayout();
	}
	
	private void findViews()
	{
		shadowView = (TextView)activity.findViewById(R.id.drag_shadow);
	}
	
	private void initRatio()
	{
		shadowSize = 1f / 6f; //ratio of shadow size to screen width
	}
	
	@SuppressLint("NewApi")
	public void updateLayout()
	{
		// shadowSize is reset to the ratio first because after the previous call it holds pixels.
		// Without the reset, a second call would multiply a pixel size by the width again.
		initRatio();
		
		float screenWidth = DeviceUtil.getScreenWidth();
		// For a 1080-pixel-wide screen this gives 180, so the view is 180 by 180 pixels and its
		// text is 90 pixels.
		shadowSize = screenWidth * shadowSize;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)shadowSize,(int)shadowSize);
		shadowView.setLayoutParams(params);
		
		shadowView.setTextSize(TypedValue.COMPLEX_UNIT_PX, shadowSize / 2f);
		shadowView.setGravity(Gravity.CENTER);
		shadowView.setTypeface(TypefaceUtil.getRalewayRegular());
		shadowView.setTextColor(TypefaceUtil.getBackgroundColor());
		UiUtil.setBackground(shadowView,activity,R.drawable.drag_shadow);
	}
	
	public void setText(String text)
	{
		shadowView.setText(text);
	}
	
	public View getShadowView()
	{
		return shadowView;
	}
}
