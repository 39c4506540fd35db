/*
 * Banner container that picks one of two banner implementations from a boolean resource at
 * construction time. It fills its width, wraps its height, and forwards the three BannerListener
 * calls to whichever child it created.
 */
package com.fenmedex.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.fenmedex.app.R;

import banner.BannerListener;

public class BannerView extends FrameLayout implements BannerListener {

    private View content;

    public BannerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // When the resource is true the child is BannerView1, otherwise BannerView3; the choice is
        // fixed for the life of this view.
        boolean isFeatureOn = getResources().getBoolean(R.bool.is_banner_enabled);
		content = isFeatureOn ? new BannerView1(getContext()) : new BannerView3(getContext());

        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		// addViewInLayout adds the child without requesting a new layout, which fits the
		// constructor since the view is not yet laid out.
		addViewInLayout(content, 0, params);
    }

    /**
     * content is typed as View, so each forwarder checks for BannerListener before casting.
     */
    @Override
    public void onPageSelected(int i) {
        if (content instanceof BannerListener) {
            ((BannerListener) content).onPageSelected(i);
        }
    }

    @Override
    public void onResume() {
        if (content instanceof BannerListener) {
            ((BannerListener) content).onResume();
        }
    }

    @Override
    public void onBannerVisibility(int visibility) {
        if (content instanceof BannerListener) {
            ((BannerListener) content).onBannerVisibility(visibility);
        }
    }
}
