/*
 * Shows two pages in a ViewPager: FragmentShareDeviceShare at index 0 and
 * FragmentShareDeviceAccept at index 1. Pages change by swiping or by tapping the two toolbar
 * tabs. A tab tap sets the selection state and moves the pager. A swipe reaches onPageSelected,
 * which sets the same state and shows the batch control only on page 0. Each tab's selected state
 * is set on both a TextView and a Button, found under the same view id.
 */
package com.fenmedex.app;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivityAppShareDevice extends BaseActivity {
    @BindView(R.id.shareViewPager)
    ViewPager mViewPager;
    @BindView(R.id.toolbarTextShare)
    TextView textShare;
    @BindView(R.id.toolbarTextAccept)
    TextView textAccept;
    @BindView(R.id.batch)
    TextView batch;
    /**
     * Found with findViewById on the same ids as textShare and textAccept, so both fields point to
     * the same view and the cast needs those views to be Buttons.
     */
    Button shareTab;
    Button acceptTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_share_device);
        ButterKnife.bind(this);
        shareTab = (Button) findViewById(R.id.toolbarTextShare);
        acceptTab = (Button) findViewById(R.id.toolbarTextAccept);
        // setupPager uses the views bound above; the tab listeners are attached only after the
        // pager has its adapter.
        setupPager();
        initStatusBar();
        shareTab.setOnClickListener(new TabClickListener());
        acceptTab.setOnClickListener(new TabClickListener());


    }

    @SuppressLint("ResourceType")
    private void initStatusBar() {
        StatusBarUtil.setColor(this, Color.TRANSPARENT);

    }

    private void setupPager() {
        toolbar = (Toolbar) findViewById(R.id.tb);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // Index 0 is the share page and index 1 is the accept page; onPageSelected and
        // TabClickListener rely on this order.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new FragmentShareDeviceShare());
        fragmentList.add(new FragmentShareDeviceAccept());
        SharePagerAdapter adapter = new SharePagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(adapter);
        // The page listener is added further down, so the selection for the first page is set by
        // hand here.
        mViewPager.setCurrentItem(0);
        textShare.setSelected(true);
        shareTab.setSelected(true);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 is treated as the accept page; with two fragments,
                // that is only index 1.
                if (position == 0) {
                    batch.setVisibility(View.VISIBLE);
                    textAccept.setSelected(false);
                    acceptTab.setSelected(false);
                    textShare.setSelected(true);
                    shareTab.setSelected(true);
                } else {
                    batch.setVisibility(View.GONE);
                    textShare.setSelected(false);
                    shareTab.setSelected(false);
                    textAccept.setSelected(true);
                    acceptTab.setSelected(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }


    /**
     * A tap sets the selection, then calls setCurrentItem. When the page changes, onPageSelected
     * sets the same states again, and a tap on the current tab only runs this branch.
     */
    class TabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.toolbarTextShare:
                    textAccept.setSelected(false);
                    acceptTab.setSelected(false);
                    textShare.setSelected(true);
                    shareTab.setSelected(true);
                    mViewPager.setCurrentItem(0);
                    break;
                case R.id.toolbarTextAccept:
                    textShare.setSelected(false);
                    shareTab.setSelected(false);
                    textAccept.setSelected(true);
                    acceptTab.setSelected(true);
                    mViewPager.setCurrentItem(1);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Backed by the list built in setupPager: the position is the list index, so getItem(0) is the
     * share fragment. Every page gets an empty title.
     */
    class SharePagerAdapter extends FragmentStatePagerAdapter {
        List<Fragment> fragments;

        public SharePagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.fragments = list;

        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }
}
