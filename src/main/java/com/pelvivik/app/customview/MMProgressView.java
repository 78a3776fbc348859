/*
 * Shows a percentage bar with a floating marker and text on the left below 80 percent and on the
 * right from 80 up. setProgress steps towards a target ratio through setRatioHandler. Each step
 * raises currentRatio by 3 and posts a message with a 20 ms delay to a ProgressHandler. Once the
 * target or 100 is reached, it posts a final message after 100 ms and sets the label.
 * updateProgress instead switches the markers at once and sizes the side texts through
 * setRatioLeft or setRatioRight. It also sets the bar width without animation. Widths are
 * percentages of MMApplication.screenWidth minus 40.
 */
package com.pelvivik.app.customview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvivik.app.R;
import com.pelvivik.app.application.MMApplication;

public class MMProgressView extends RelativeLayout {

	private TextView leftText;
	private TextView rightText;
	private TextView percentText;
	private TextView progressBar;
	private LinearLayout barContainer;
	private ImageView leftIcon;
	private ImageView rightIcon;
	private TextView rightLabel;
	private int currentRatio;
	private int targetRatio;
	/**
	 * Receives the 1001, 1002 and 1003 messages posted by setRatioHandler, each carrying
	 * currentRatio.
	 */
	private final Handler progressHandler = new ProgressHandler(this);
	/**
	 * Stored by setProgress and updateProgress but not read in this class.
	 */
	int totalValue;

	public MMProgressView(Context context) {
		this(context, null);
	}
	public MMProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void setRatioHandler(int ratio) {
        targetRatio = ratio;
		// Steps only while below the target. For example, current 0 and target 10 go 3, 6, 9, and
		// then 10 because a step is capped at the target.
		if (currentRatio < targetRatio && currentRatio <= 100) {
			currentRatio += 3;
			currentRatio = currentRatio <= ratio ? currentRatio : ratio;
			// The side depends on the target, not on the current step, so the markers take their
			// final side at the first step.
			if (targetRatio >= 80) {
				leftIcon.setVisibility(View.GONE);
				rightIcon.setVisibility(View.VISIBLE);
				rightText.setVisibility(View.VISIBLE);
				rightLabel.setVisibility(View.VISIBLE);
				progressHandler.sendMessageDelayed(progressHandler.obtainMessage(1001, currentRatio), 20);
			} else {
				rightIcon.setVisibility(View.GONE);
				leftIcon.setVisibility(View.VISIBLE);
				leftText.setVisibility(View.VISIBLE);
				rightText.setVisibility(View.GONE);
				rightLabel.setVisibility(View.GONE);
				progressHandler.sendMessageDelayed(progressHandler.obtainMessage(1002, currentRatio), 20);
			}
		} else {
			// At or past the target, one message with the final value goes out after 100 ms and
			// the label shows the target.
			progressHandler.sendMessageDelayed(progressHandler.obtainMessage(1003, currentRatio), 100);
			percentText.setText(targetRatio + "%");
		}
	}

	public void setProgress(int ratio, int totalValue) {
		this.targetRatio = ratio;
		this.totalValue = totalValue;
		setRatioHandler(ratio);
	}

	/**
	 * Both values are capped at 100. The bar's right padding is total percent of the usable width,
	 * and its right margin is the value width minus the total width. For example, a 1080 px screen
	 * gives 1040/100 = 10 px per percent, so value 60 and total 80 give padding 800 and margin
	 * -200.
	 */
	public void setBarWidth(int value, int total, boolean enableAnimation) {
		if (total > 100) {
			total = 100;
		}
		// The animation slides from one bar width to the right when total is 100, otherwise from
		// one width to the left. It takes 20 ms per percent, so 80 takes 1600 ms.
		float fromXValue = total >= 100 ? 1.0f : -1.0f;
		int animationDuration = total * 20;
		float toXValue = 0;
		if (value > 100) {
			value = 100;
		}
		// The integer division runs before the multiplication, so screens 1080 and 1099 px wide
		// both give 10 px per percent.
		int totalViewWidth = (MMApplication.screenWidth - 40) / 100 * total; 
		int scaleViewWidth = (MMApplication.screenWidth - 40) / 100 * value; 
		LinearLayout.LayoutParams positionParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		positionParams.weight = 1.0f;
		positionParams.rightMargin = scaleViewWidth - totalViewWidth;
		progressBar.setPadding(0, 0, totalViewWidth, 0);
		progressBar.setLayoutParams(positionParams);
		if (enableAnimation) {
			TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 
					fromXValue, Animation.RELATIVE_TO_SELF, toXValue, 
					Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
			animation.setDuration(animationDuration);
			progressBar.setAnimation(animation);
		}
	}

	/**
	 * Called by both constructors. It inflates view_progress into this layout and caches the eight
	 * child views the other methods change.
	 */
	public void initViews(Context context) {
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		View progressView = layoutInflater.inflate(R.layout.view_progress, this);
		leftText = (TextView) progressView.findViewById(R.id.text_ratioscale_left);
		rightText = (TextView) progressView.findViewById(R.id.text_ratioscale_right);
		percentText = (TextView) progressView.findViewById(R.id.text_progress_percent);
		progressBar = (TextView) progressView.findViewById(R.id.text_progress_bar);
		barContainer = (LinearLayout) progressView.findViewById(R.id.view_progress_bar);
		rightLabel = (TextView) progressView.findViewById(R.id.text_right_label);
		leftIcon = (ImageView) progressView.findViewById(R.id.image_left_float);
		rightIcon = (ImageView) progressView.findViewById(R.id.image_right_float);
	}

	public void updateProgress(int ratio, int totalValue) {
        this.totalValue = totalValue;
		// Same 80 percent split as setRatioHandler, but applied to the given ratio directly.
		if (ratio >= 80) {
			leftIcon.setVisibility(View.GONE);
			rightIcon.setVisibility(View.VISIBLE);
			rightText.setVisibility(View.VISIBLE);
			rightLabel.setVisibility(View.VISIBLE);
			setRatioRight(ratio);
		} else {
			rightIcon.setVisibility(View.GONE);
			leftIcon.setVisibility(View.VISIBLE);
			leftText.setVisibility(View.VISIBLE);
			rightText.setVisibility(View.GONE);
			rightLabel.setVisibility(View.GONE);
			setRatioLeft(ratio);
		}
        // ratio is the value and totalValue the total, each capped at 100 inside setBarWidth.
        setBarWidth(ratio, totalValue, false);
	}

	public void setRatioLeft(int ratio) {
		percentText.setText(ratio + "%");
		// For example, ratio 30 on a 1080 px screen gives 300 px for the left text and bar
		// container, while the right text takes the leftover weight.
		int toRightWidth = (MMApplication.screenWidth - 40) / 100 * ratio; 
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.weight = 1.0f; 
        rightText.setLayoutParams(layoutParams);
        leftText.setLayoutParams(new LinearLayout.LayoutParams(toRightWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        barContainer.setLayoutParams(new LinearLayout.LayoutParams(toRightWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
		// Stepping restarts only after setProgress has set a positive target, and each call here
		// posts one more step.
		if (targetRatio > 0) {
			setRatioHandler(targetRatio);
		}
	}
	public void setRatioRight(int ratio) {
		percentText.setText(ratio + "%"); 
		// Ratios above 100 are capped, so the right texts shrink to zero width instead of a
		// negative width. For example, 85 on a 1080 px screen leaves 15 percent, 150 px.
		int remainRatio = 100 - (ratio > 100 ? 100 : ratio);
		int toRightWidth = (MMApplication.screenWidth - 40) / 100 * remainRatio; 
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.weight = 1.0f; 
		leftText.setLayoutParams(layoutParams);
		layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.weight = 1.0f; 
        barContainer.setLayoutParams(layoutParams);
        rightText.setLayoutParams(new LinearLayout.LayoutParams(toRightWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        rightLabel.setLayoutParams(new LinearLayout.LayoutParams(toRightWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
		if (targetRatio > 0) {
			setRatioHandler(targetRatio);
		}
	}
}
