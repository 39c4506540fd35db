/*
 * Banner that pages through two chart fragments in a ViewPager2 with a page indicator. Each time
 * the view is attached, initPager posts a BannerEvent, rebuilds the fragment list and, when the
 * context is a FragmentActivity, installs a new adapter and links the indicator. onResume and
 * onBannerVisibility call onShow on every ChartBaseFragment in the activity's fragment manager,
 * not only this pager's pages. onVisibilityChanged passes visibility on to those fragments through
 * setUserVisibleHint.
 */
package com.fenmedex.app.widget;

import app.binding.BannerViewBinding;

import app.chart.ChartBaseFragment;
import app.chart.EnergyBannerFragment;
import app.chart.EnvChartFragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

import event.BannerEvent;

import util.EventBus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import banner.BannerListener;

public class BannerView3 extends FrameLayout implements BannerListener {
	
	/**
	 * Named logger for this banner.
	 */
	static protected final Logger LOG = LoggerFactory.getLogger("BannerView3");

	private final BannerViewBinding binding;
	/**
	 * Adapter serving pre-built fragments from a shared list; its page count is the list size.
	 */
	private static class BannerPagerAdapter extends FragmentStateAdapter {
		private final List<Fragment> items;

		public BannerPagerAdapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> items) {
			super(fragmentActivity);
			this.items = items;
		}

		@NonNull
		@Override
		public Fragment createFragment(int position) {
			// Returns the stored instance instead of creating one, so the list decides which
			// fragment object fills each position.
			return items.get(position);
		}

		@Override
		public int getItemCount() {
			return items.size();
		}
	}

	public BannerView3(Context context) {
		this(context, null);
	}

	public BannerView3(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
    private BannerPagerAdapter adapter;
	public BannerView3(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Inflates the layout and attaches it to this view; viewPager and indicator come from the
		// binding.
		binding = BannerViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
	}

    @Override
	public void onPageSelected(int i) {
	}
	@Override
	public void onResume() {

        // Does nothing while detached or when the context is not a FragmentActivity, since the
        // fragment manager comes from the activity.
        if (!isAttachedToWindow()) return;
        Context context = getContext();
        if (!(context instanceof FragmentActivity)) return;
        FragmentActivity fragmentActivity = (FragmentActivity) context;

        // 获取 FragmentManager 中已存在的 Fragment
        fragmentActivity.getSupportFragmentManager().getFragments().stream().forEach((v)->{
				if (v instanceof ChartBaseFragment) {
					ChartBaseFragment f = (ChartBaseFragment) v;
					f.onShow();
				}
			});
	}
	/**
	 * Shared with the adapter; initPager clears and refills it on every attach.
	 */
	private final List<Fragment> fragments = new ArrayList<>();
	@Override
	public void onBannerVisibility(int visibility) {
		// The "BannerInfo" disk cache is cleared on every call, before the attach and adapter
		// checks.
		com.blankj.utilcode.util.CacheDiskUtils.getInstance("BannerInfo").clear();

		// adapter is only set by initPager, so calls before the first attach do nothing. The
		// device center passes the new house's id here, so every call refreshes the charts.
		if (!isAttachedToWindow() || adapter == null) return;

        Context context = getContext();
        if (!(context instanceof FragmentActivity)) return;
        FragmentActivity fragmentActivity = (FragmentActivity) context;

        // 获取 FragmentManager 中已存在的 Fragment
        fragmentActivity.getSupportFragmentManager().getFragments().stream().forEach((v)->{
				if (v instanceof ChartBaseFragment) {
					ChartBaseFragment f = (ChartBaseFragment) v;
					f.onShow();
				}
			});
	}

	/**
	 * Runs on every attach, so each re-attach posts another BannerEvent and replaces the adapter
	 * with new fragment instances.
	 */
	private void initPager() {
		post(() -> EventBus.getDefault().post(new BannerEvent()));

		fragments.clear();
		fragments.add(new EnergyBannerFragment());
		fragments.add(new EnvChartFragment());
		

		Context context = getContext();
		// Without a FragmentActivity no adapter is created, so adapter stays null and
		// onBannerVisibility returns early.
		if (context instanceof FragmentActivity) {
			FragmentActivity fragmentActivity = (FragmentActivity) context;
			
			adapter =new BannerPagerAdapter(fragmentActivity, fragments);
			binding.viewPager.setAdapter(adapter);
			// A limit of 3 exceeds the two pages, so both fragments stay created while the user
			// swipes.
			binding.viewPager.setOffscreenPageLimit(3);

			// The indicator is tied to the pager and then registered as a data observer so it
			// tracks changes in the page count.
			binding.indicator.setViewPager(binding.viewPager);
			adapter.registerAdapterDataObserver(binding.indicator.getAdapterDataObserver());
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		initPager();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, final int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Also runs when an ancestor's visibility changes (changedView may be a parent). Any state
	 * other than VISIBLE, such as INVISIBLE or GONE, hides the chart fragments.
	 */
	@Override
	protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
        Context context = getContext();
        if (!(context instanceof FragmentActivity)) return;
        FragmentActivity fragmentActivity = (FragmentActivity) context;

        // 获取 FragmentManager 中已存在的 Fragment
        fragmentActivity.getSupportFragmentManager().getFragments().stream().forEach((v)->{
				if (v instanceof ChartBaseFragment) {
					ChartBaseFragment f = (ChartBaseFragment) v;
					f.setUserVisibleHint(visibility == VISIBLE);
				}
			});
	}
}
