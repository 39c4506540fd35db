/*
 * Hosts a two-page sharing screen: a ViewPager holding a DeviceShareFragment page and a
 * ShareWechatFragment page, next to a toggle button group. onCreate checks six required views,
 * wraps them in a ShareBinding and sets that as the content. It then registers a checked-change
 * listener on the toggle group, a click listener on the batch button and a page-change listener on
 * the pager, each built with this activity. SharePagerAdapter serves the fragments from a fixed
 * list in that order, and the pager opens on page 0.
 */
package com.fenmedex.app.activity.accountCenter;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.fenmedex.app.component.BaseActivity;
import com.torvelia.code.fenmedex.R;

import accountshare.ShareTabPageListener;
import accountshare.ShareTabSelectListener;
import accountshare.ShareWechatFragment;
import bindings.ShareBinding;
import callbacks.ShareTabClickListener;
import views.ViewBinder;

import java.util.ArrayList;
import java.util.List;

public class ActivityAppShareDevice extends BaseActivity {
    public static final int DEFAULT_BATCH = 0;
    /**
     * Typed as the empty ShareTab interface and not assigned anywhere in this class.
     */
    public ShareTab shareTab;
    /**
     * Assigned in onCreate before any listener is attached; the toggle group, batch button and
     * pager are then read back from it with casts.
     */
    public ShareBinding binding;

    @Override
    public final void setupStatusBar() {
        // The light-icon flag needs API 23 or later; earlier versions get a half-transparent bar
        // colour instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            getWindow().setStatusBarColor(getResources().getColor(R.color.color_translate_half));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_app_share_device, null, false);
        // id tracks the lookup in progress, so on failure the exception below names that view;
        // e.g. a missing toolbar gives a message with the toolbar's resource name.
        int id = R.id.batch;
        Button batch = (Button) ViewBinder.findChildViewById(view, R.id.batch);
        if (batch != null) {
            id = R.id.button_accept;
            MaterialButton buttonAccept = (MaterialButton) ViewBinder.findChildViewById(view, R.id.button_accept);
            if (buttonAccept != null) {
                id = R.id.button_share;
                MaterialButton buttonShare = (MaterialButton) ViewBinder.findChildViewById(view, R.id.button_share);
                if (buttonShare != null) {
                    id = R.id.shareViewPager;
                    ViewPager shareViewPager = (ViewPager) ViewBinder.findChildViewById(view, R.id.shareViewPager);
                    if (shareViewPager != null) {
                        id = R.id.toggle_group;
                        MaterialButtonToggleGroup toggleGroup = (MaterialButtonToggleGroup) ViewBinder.findChildViewById(view,
                                R.id.toggle_group);
                        if (toggleGroup != null) {
                            id = R.id.toolbar;
                            MaterialToolbar toolbar = (MaterialToolbar) ViewBinder.findChildViewById(view, R.id.toolbar);
                            if (toolbar != null) {
                                // Runs only once all six lookups have succeeded, so the binding
                                // never holds a null view.
                                setContentView((binding = new ShareBinding((LinearLayout) view, batch, buttonAccept,
                                        buttonShare, shareViewPager, toggleGroup, toolbar, 3)).getRoot());

                                // 点击切换tab标签时
                                MaterialButtonToggleGroup group = (MaterialButtonToggleGroup) binding.toggleGroup;
                                ShareTabSelectListener selectListener = new ShareTabSelectListener(this);
                                group.addOnButtonCheckedListener(selectListener);
                                ((Button) binding.batch).setOnClickListener(new ShareTabClickListener(this, 3));

                                // The order matters: position 0 is the device page and position 1
                                // the WeChat page, and the adapter returns them by index.
                                final ArrayList<Fragment> fragments = new ArrayList<>();
                                fragments.add(new DeviceShareFragment());
                                fragments.add(new ShareWechatFragment());
                                // The pages are managed by this activity's support fragment
                                // manager.
                                SharePagerAdapter adapter = new SharePagerAdapter(getSupportFragmentManager(), fragments);
                                ((ViewPager) binding.shareViewPager).setAdapter(adapter);
                                ((ViewPager) binding.shareViewPager).setCurrentItem(0);


                                ((ViewPager) binding.shareViewPager).addOnPageChangeListener(new ShareTabPageListener(this));
                                // Skips the missing-view exception, which only a failed lookup
                                // reaches.
                                return;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }



    /**
     * An empty marker type with no methods.
     */
    public interface ShareTab {
    }

    /**
     * Keeps the caller's list by reference, so getCount and getItem both reflect that same list.
     */
    public static final class SharePagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments;

        public SharePagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public final int getCount() {
            return fragments.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            // Pages have no titles; every position returns an empty string rather than null.
            return "";
        }

        @Override
        public final Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when a page's fragment is not yet in the
            // fragment manager. A position outside 0 to size-1 throws IndexOutOfBoundsException.
            return fragments.get(position);
        }
    }
}
