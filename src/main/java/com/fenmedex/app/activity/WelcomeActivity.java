/*
 * Decides on launch whether to show a swipeable set of guide images, and in either case ends at
 * ActivityAppSettingsGuide. shouldShowWelcome compares the stored "AppVersion" with 449, then
 * records 449. When the welcome is not shown, the activity goes straight to the guide. Otherwise
 * the four images become pages of an ImagePagerAdapter on a ViewPager with an indicator, and the
 * done button is shown only on the last page.
 */
package com.fenmedex.app.activity;

import activity.BaseArgumentActivity;

import app.binding.ActivityWelcomeBinding;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenmedex.app.ActivityAppSettingsGuide;
import com.fenmedex.app.R;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseArgumentActivity {

    /**
     * Pages over a fixed list of prebuilt views. Each page object is the view itself, so
     * isViewFromObject is an identity check.
     */
    public static class ImagePagerAdapter extends PagerAdapter {
        public final List<View> items;

        public ImagePagerAdapter(@NonNull List<View> items) {
            this.items = items;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The view leaves the container but stays in the list, so instantiateItem can add the
            // same instance back when the user scrolls back.
            container.removeView(items.get(position));
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return (view == object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = items.get(position);
            container.addView(view, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            return view;
        }
    }

    public ActivityWelcomeBinding binding;
    public ImagePagerAdapter adapter;
    /**
     * Array order is page order, and the last entry is the page that shows the done button.
     */
    public final int[] guideImages = {
            R.drawable.app_welcome_1, R.drawable.app_welcome_2, R.drawable.app_welcome_3, R.drawable.app_welcome_5
    };

    public static void onGuidePageSelected(WelcomeActivity welcomeActivity, int position) {
        welcomeActivity.updateNextButton(position);
    }

    private void startSettingsGuide() {
        Intent intent = new Intent(this, ActivityAppSettingsGuide.class);
        startActivity(intent);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private void initViewPager() {

        List<View> imageViews = new ArrayList<>();
        for (int guide : guideImages) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(guide);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageViews.add(imageView);
        }

        adapter = new ImagePagerAdapter(imageViews);
        binding.viewPager.setAdapter(adapter);
        binding.indicator.setViewPager(binding.viewPager);
        // Lets the indicator redraw its dots if the adapter ever notifies a data change.
        adapter.registerDataSetObserver(binding.indicator.getDataSetObserver());
    }

    private void onStartClick(View view) {
        startSettingsGuide();
    }


    public final int getSavedAppVersion() {
        return PreferenceManager.getDefaultSharedPreferences(this).getInt("AppVersion", 0);
    }

    public final void updateNextButton(int position) {

        // Positions are zero-based. With four images, position 3 gives 3 + 1 == 4 and shows the
        // button, while positions 0 to 2 hide it. This runs only from the page-change listener, so
        // the button's state on the first page comes from the layout.
        if (position + 1 == adapter.getCount()) {
            postVisibility(binding.doneButton, true);
        } else {
            postVisibility(binding.doneButton, false);
        }
    }

    public final void saveAppVersion() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("AppVersion", 449);
        editor.apply();
    }

    public final void postVisibility(View view, boolean visible) {
        // Posted to the next animation frame rather than applied immediately. INVISIBLE keeps the
        // button's layout space, so the page doesn't shift.
        view.postOnAnimation(() -> view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE));
    }

    public final boolean shouldShowWelcome() {
        // Read before saveAppVersion overwrites it, so the comparison uses the value from the
        // previous launch.
        int serviceVersionAppCode = getSavedAppVersion();

        // Saved before the enabled check, so the version is recorded even when the welcome is
        // disabled. Examples: a stored 0 means a first install and returns true. A stored 440
        // returns true only if is_important_update is set. A stored 449 always returns false.
        saveAppVersion();

        if (!getResources().getBoolean(R.bool.is_welcome_enabled)) {
            return false; // 未开启欢迎页
        }
        if (serviceVersionAppCode == 0) {
            return true; // 首次新安装
        }
        return (449 > serviceVersionAppCode) && getResources().getBoolean(R.bool.is_important_update);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // startSettingsGuide finishes this activity. The return skips inflating a layout that
        // would never be seen.
        if (!shouldShowWelcome()) {
            startSettingsGuide();
            return;
        }

        // Set before inflation so the binding's views use the full-screen theme.
        setTheme(R.style.AppTheme_FullScreen_Immersion);

        binding = ActivityWelcomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initViewPager();
        binding.doneButton.setOnClickListener(this::onStartClick);

        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                WelcomeActivity.onGuidePageSelected(WelcomeActivity.this, position);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
