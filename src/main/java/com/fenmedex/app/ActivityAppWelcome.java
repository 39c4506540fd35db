/*
 * Runs a welcome pager of five full-screen images with a circle indicator, ending at a
 * settings-guide screen. onCreate registers the page listener, then asks shouldShowWelcome, which
 * compares a number stored in default SharedPreferences, whether to build the pages or jump
 * straight to the guide. The listener shows the done button only on the last page. It also leaves
 * for the guide after a drag on the last page that does not settle. Every exit goes through
 * gotoSettingsGuide, which starts the guide and finishes this activity.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.palette.graphics.Palette;
import androidx.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.component.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class ActivityAppWelcome extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @BindView(R.id.buttonDone)
    Button mButtonDone;


    @BindView(R.id.indicator)
    CircleIndicator mIndicator;

    private ViewListPagerAdapter pagerAdapter;

    /**
     * Page order follows this array. The last entry is the image applyButtonColor samples and the
     * page where the done button appears.
     */
    private final int[] welcomeImages = new int[]{
            R.drawable.app_welcome_1,
            R.drawable.app_welcome_2,
            R.drawable.app_welcome_3,
            R.drawable.app_welcome_4,
            R.drawable.app_welcome_5
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_welcome);
        ButterKnife.bind(this);

        // Registered before the branch below, so onDestroy clears a listener that exists in both
        // branches.
        registerPageListener();

        if (!shouldShowWelcome()) {
            gotoSettingsGuide();
        } else {
            initPages();
            applyButtonColor();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        clearPageListeners();
    }

    private void applyButtonColor() {
        // Decodes the last welcome image and runs Palette generation asynchronously. When
        // generation completes, the listener sets a fixed grey text colour on the done button.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), welcomeImages[welcomeImages.length - 1]);
        Palette.from(bmp).maximumColorCount(1).generate(new Palette.PaletteAsyncListener() {
            @Override
            public void onGenerated(Palette palette) {
                int color = Color.parseColor("#ff8f8f8f");
                mButtonDone.setTextColor(color);
            }
        });
    }

    private void registerPageListener() {
        mViewPager.addOnPageChangeListener(pageChangeListener);
    }

    private void initPages() {
        final List<View> views = new ArrayList<>();

        for (int welcomeImage : welcomeImages) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(welcomeImage);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            views.add(imageView);
        }

        pagerAdapter = new ViewListPagerAdapter(views);
        mViewPager.setAdapter(pagerAdapter);
        mIndicator.setViewPager(mViewPager);
        // Lets the indicator redraw its dots if the adapter's data set changes.
        pagerAdapter.registerDataSetObserver(mIndicator.getDataSetObserver());
    }


    private void clearPageListeners() {
        mViewPager.clearOnPageChangeListeners();
    }

    @OnClick(R.id.buttonDone)
    public void onClick() {
        gotoSettingsGuide();
    }

    private void gotoSettingsGuide() {
        startActivity(new Intent(getBaseContext(), ActivityAppSettingsGuide.class));
        // finish removes this screen from the back stack, so Back from the guide does not return
        // here.
        finish();
    }


    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {

        // True only while a drag on the last page has not yet turned into a settle.
        private boolean pendingNavigation = false;

        @Override
        public void onPageSelected(int position) {
            // Positions are zero-based, so with five pages the button shows only at position 4.
            if (position + 1 == pagerAdapter.getCount()) {
                mButtonDone.setVisibility(View.VISIBLE);
            } else {
                mButtonDone.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // DRAGGING followed by IDLE with no SETTLING between them triggers navigation, and a
            // SETTLING step clears the flag. Example: on page 5, a drag released into SETTLING
            // cancels it, while a drag going straight to IDLE posts gotoSettingsGuide after 200
            // ms.
            if (mViewPager.getCurrentItem() == pagerAdapter.getCount() - 1) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    pendingNavigation = true;
                } else if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    pendingNavigation = false;
                }

                if (state == ViewPager.SCROLL_STATE_IDLE && pendingNavigation) {
                    pendingNavigation = false;
                    // new Handler() uses the current thread's looper, here the main thread, so the
                    // navigation runs on the UI thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            gotoSettingsGuide();
                        }
                    }, 200);
                }
            }
        }
    };


    private boolean shouldShowWelcome() {
        // Read before write: the old value is captured, then overwritten with 137, so only this
        // launch sees it. Example: a fresh install reads 0 and returns true. A stored 120 returns
        // true only if is_important_upgrade is set. A stored 137 returns false. is_no_welcome_page
        // overrides all of these.
        final int savedVersion = getSavedAppVersion();
        saveAppVersion();

        if (getResources().getBoolean(R.bool.is_no_welcome_page)) {
            return false;
        } else if (savedVersion == 0) {
            return true;
        } else {
            if (savedVersion < 137 && getResources().getBoolean(R.bool.is_important_upgrade)) {
                return true;
            } else {
                return false;
            }
        }
    }

    private int getSavedAppVersion() {
        SharedPreferences s = PreferenceManager.getDefaultSharedPreferences(this);
        // 0 is the default for a missing key and marks a first launch.
        return s.getInt("AppVersion", 0);
    }

    private void saveAppVersion() {
        SharedPreferences.Editor e = PreferenceManager.getDefaultSharedPreferences(this).edit();
        e.putInt("AppVersion", 137);
        // apply writes to disk asynchronously, while the in-memory preference value updates at
        // once.
        e.apply();
    }

    private class ViewListPagerAdapter extends PagerAdapter {

        private final List<View> views;

        private ViewListPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are the views themselves, so instantiateItem returns the view as its key and
            // an identity check suffices.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The same view instances are kept in the list and re-added later, so each must be
            // detached here. addView throws for a child that still has a parent.
            container.removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            container.addView(view, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            return view;
        }
    }
}
