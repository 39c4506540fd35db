/*
 * Simple banner with a white background and one center-cropped image view. After construction it
 * announces itself by posting a BannerEvent on the event bus. It ignores all three BannerListener
 * callbacks.
 */
package com.fenmedex.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import event.BannerEvent;

import util.EventBus;

import banner.BannerListener;

public class BannerView1 extends FrameLayout implements BannerListener {

	public BannerView1(Context context) {
		this(context, null);
	}

	public BannerView1(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BannerView1(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		setBackgroundColor(Color.WHITE);

		ImageView banner = new ImageView(getContext());
		banner.setScaleType(ImageView.ScaleType.CENTER_CROP);

		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(0, 0);
		// The image view is inserted at index 0, behind any children added later.
		addView(banner, 0, lp);

		// post defers the event to a later pass of the view's message queue, so subscribers hear
		// it after the constructor returns.
		post(() -> EventBus.getDefault().post(new BannerEvent()));
	}

	@Override
	public void onPageSelected(int i) {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onBannerVisibility(int visibility) {
	}

}
