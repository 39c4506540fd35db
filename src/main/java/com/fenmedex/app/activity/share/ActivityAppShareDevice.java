/*
 * Holds two pages in a ViewPager, DeviceShareFragment at index 0 and SharedDeviceFragment at index
 * 1, and keeps a toggle button group in step with them. Checking a button moves the pager, and
 * selecting a page checks the matching button. The batch button is shown only on page 0. Its
 * clicks go to whatever ViewClickListener was registered through setClickListener, and nothing
 * happens when none is set.
 */
package com.fenmedex.app.activity.share;

import app.ui.devices.SharedDeviceFragment;

import activity.ToolbarActivity;

import app.binding.AppShareDeviceBinding;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenmedex.app.R;

import java.util.ArrayList;
import java.util.List;

public class ActivityAppShareDevice extends ToolbarActivity {

    public AppShareDeviceBinding binding;

    @Override
    public boolean isTitleEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = AppShareDeviceBinding.inflate(LayoutInflater.from(this));
        setContentView(this.binding.getRoot());
        bindListeners();
        initViewPager();
    }

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    private void bindListeners() {
        binding.toggleGroup.addOnButtonCheckedListener((group, checkedId, isChecked) -> {
            // The toggle listener fires for both checks and unchecks; acting only on the checked
            // event keeps the unchecked button from moving the pager.
            if (isChecked) {
                //选中我分享的设备
                if (checkedId == R.id.button_share) {
                    binding.shareViewPager.setCurrentItem(0);
                } else if (checkedId == R.id.button_accept) {
                    //选中我接受的分享
                    binding.shareViewPager.setCurrentItem(1);
                }
            }
        });

        binding.batch.setOnClickListener(v->{
            if (clickListener!=null){
                clickListener.onClick(v);
            }
        });

    }

    private void initViewPager() {
        List<Fragment> fragments=new ArrayList<>();
        // The list order fixes the page indexes the toggle listener and onPageSelected use: 0 is
        // the shared-out page and 1 the received page.
        fragments.add(new DeviceShareFragment());
        fragments.add(new SharedDeviceFragment());
        SharePagerAdapter adapter=new SharePagerAdapter(getSupportFragmentManager(),fragments);

        binding.shareViewPager.setAdapter(adapter);
        binding.shareViewPager.setCurrentItem(0);
        binding.shareViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Checking the button here triggers the toggle listener, which sets the pager to
                // the page it is already on. The batch button is visible on page 0 and gone on
                // every other page.
                if (position==0){
                    binding.toggleGroup.check(R.id.button_share);
                    binding.batch.setVisibility(View.VISIBLE);
                }else{
                    binding.batch.setVisibility(View.GONE);
                    binding.toggleGroup.check(R.id.button_accept);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Serves the given fragment list in order, with the list index as page number and an empty
     * title for every page.
     */
    public static class SharePagerAdapter extends FragmentStatePagerAdapter{

        public List<Fragment> fragments;
        public SharePagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments=fragments;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }


    /**
     * Null until setClickListener is called; the batch click handler checks for null before
     * forwarding.
     */
    public ViewClickListener clickListener;

    public void setClickListener(ViewClickListener listener){
        clickListener = listener;
    }

    public interface ViewClickListener {
        void onClick(View oriView);

    }
}
