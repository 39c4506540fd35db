/*
 * Walks the user through setup tip pages before opening the gateway device search screen. The
 * "show_zonetype" extra picks a ZoneTypePages set, and each icon, with its title and description,
 * becomes one ViewPager page with an indicator and a "step N" label. The search button is enabled
 * once the last page is selected. openSearchDevice forwards the device and zone type extras to the
 * search activity and closes this screen. When there is no page set or no icons, the tips are
 * skipped and the search screen opens at once.
 */
package com.fenmedex.app.device.infrared.kp5c3Gateway;

import model.ZoneTypePages;

import activity.ToolbarActivity;

import app.binding.InfraredGatewayBootBinding;
import app.binding.InfraredGatewayConfigTipsBinding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;

import java.util.ArrayList;
import java.util.List;

public class ActivityDeviceInfraredGatewayConfigureBoot extends ToolbarActivity {

    public InfraredGatewayBootBinding binding;

    public BootPageAdapter pageAdapter;

    public Device device;

    public int zoneType;

    @Override
    public void onToolbarInit() {
        // Draws the layout under a transparent status bar with dark icons, while the toolbar pads
        // itself below the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        InfraredGatewayBootBinding b = InfraredGatewayBootBinding.inflate(LayoutInflater.from(this));
        setContentView((binding = b).getRoot());

        setupListeners();
        initPages();
    }

    private void setupListeners() {
        binding.buttonSearch.setOnClickListener(v -> openSearchDevice());
    }

    private void initPages() {

        Intent intent = getIntent();

        // Both extras are read before either early return, so openSearchDevice can forward them
        // even when no tips are shown.
        device = intent.getParcelableExtra("device");
        zoneType = intent.getIntExtra("zonetype", 0);
        // 显示的类型
        int showZonetype = intent.getIntExtra("show_zonetype", -1);
        ZoneTypePages zoneTypePages = ZoneTypePages.fromType(showZonetype);
        if (zoneTypePages == null) {
            openSearchDevice();
            return;
        }

        Integer[] icons = zoneTypePages.getIcons();
        if (icons == null || icons.length < 1) {
            openSearchDevice();
            return;
        }

        String[] titles = zoneTypePages.getTitles();
        String[] descriptions = zoneTypePages.getDescriptions();
        List<View> pages = new ArrayList<>();
        // titles and descriptions are indexed by icon position, so each must have at least as many
        // entries as icons.
        for (int i = 0; i < icons.length; i++) {

            Integer icon = icons[i];

            InfraredGatewayConfigTipsBinding tipsBinding = InfraredGatewayConfigTipsBinding.inflate(LayoutInflater.from(this));
            tipsBinding.textMsg.setText(titles[i]);
            tipsBinding.textMsg2.setText(descriptions[i]);
            Glide.with(this).load(icon)
                    .into(tipsBinding.imageCenter);
            pages.add(tipsBinding.getRoot());
        }

        pageAdapter = new BootPageAdapter(pages);
        binding.viewPager.setAdapter(pageAdapter);
        binding.indicator.setViewPager(binding.viewPager);
        pageAdapter.registerDataSetObserver(binding.indicator.getDataSetObserver());

        // The label starts at step 1 because the pager opens on the first page; onPageSelected
        // updates it after that.
        binding.textStep.setText(getString(R.string.text_step_d, 1));

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based. With three pages, selecting position 2 gives step 3,
                // which equals the count and enables search; going back to position 0 or 1
                // disables it again.
                int currentItem = position + 1;
                if (currentItem == pageAdapter.getCount()) {
                    binding.buttonSearch.setEnabled(true);
                } else {
                    binding.buttonSearch.setEnabled(false);
                }

                binding.textStep.setText(getString(R.string.text_step_d, currentItem));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public final void openSearchDevice() {
        Intent i = new Intent();
        i.setClass(this, ActivityDeviceInfraredGatewayKP5C3SearchDevice.class);
        i.putExtra("device", device);
        i.putExtra("zonetype", zoneType);

        startActivity(i);
        // finish removes the tips screen, so going back from the search screen does not return
        // here.
        finish();
    }

    /**
     * Each page is a prebuilt view that serves as its own page key, so isViewFromObject compares
     * by identity.
     */
    public class BootPageAdapter extends PagerAdapter {

        public final List<View> views;

        public BootPageAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v = views.get(position);
            // A view can have only one parent; destroyItem detaching it is what allows the same
            // view to be added again when the pager returns to that page.
            container.addView(v, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }
    }

}
