/*
 * Hosts a gateway's main screen, where a bottom navigation bar switches between a subdevice list
 * and a housekeeping page. Each page is a fragment created on first use and cached in the
 * fragments array. Fragments are shown or hidden in one container rather than replaced, so their
 * state survives switching. They are saved under per-index tags and put back into the array when
 * the activity is recreated.
 */
package com.fenmedex.app.device.infrared.kp5c3Gateway;

import helper.ActivityHelper;

import activity.BaseDeviceActivity2;

import app.binding.InfraredGatewayBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.log.Logger2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.fenmedex.app.R;
import com.fenmedex.app.fragment.HouseKeepingFragment;
import com.fenmedex.app.fragment.GatewaySubdeviceListFragment;

public class ActivityDeviceInfraredGatewayKP5C3 extends BaseDeviceActivity2 implements BottomNavigationView.OnNavigationItemSelectedListener {

    public InfraredGatewayBinding binding;

    /**
     * Slot 0 holds the subdevice list and slot 1 the housekeeping fragment; a null slot means not
     * yet created or not restored.
     */
    public Fragment[] fragments = new Fragment[2];

    private void setupBottomNav() {
        binding.navigationView.setOnNavigationItemSelectedListener(ActivityDeviceInfraredGatewayKP5C3.this);
    }

    private void setupFragments() {

    }

    @Override
    public void onToolbarInit() {
        ActivityHelper.setupActionBar(this, getToolbar());
    }

    private void setupTitle() {
        getToolbar().setTitle(device.name);
    }

    @Override
    public boolean useSupportActionBar() {
        return true;
    }

    public final Fragment getFragment(int index) {

        // Only the upper bound is checked; callers pass 0 or 1.
        if (index >= fragments.length) {
            Logger2.error("序号越界了额！！！");
            return null;
        }

        Fragment f = fragments[index];

        if (f != null) {
            return f;
        }

        switch (index) {
            case 0:
                f = GatewaySubdeviceListFragment.newInstance(device);
                break;
            case 1:
                f = HouseKeepingFragment.newInstance(null);
                break;
            default:
                Logger2.warn("fragment 不存在");
                break;
        }

        // Caching makes later calls and onSaveInstanceState see this same instance.
        fragments[index] = f;
        return f;
    }

    public final String fragmentTag(int index) {
        // Gives each slot a stable key, such as the class name followed by "1" for housekeeping,
        // used both to save and to restore it.
        return getClass().getName() + index;
    }

    public final void showFragment(int index) {

        // 获取要显示的fragment
        Fragment to = getFragment(index);
        if (to == null) {
            return;
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // 把要显示的fragment确保添加上
        if (!to.isAdded()) {
            transaction.add(R.id.fragment, to);
        }

        // 显示要显示的fragment, 隐藏不需要显示的
        for (Fragment f : fragments) {
            if (f == null) {
                continue;
            }

            if (f == to) {
                transaction.show(f);
            } else {
                transaction.hide(f);
            }
        }

        transaction.commit();
    }

    @Override
    public boolean onNavigationItemSelected(final MenuItem item) {

        final int id = item.getItemId();

        if (id == R.id.menu_sub_device) {
            showFragment(0);
            return true;
        }

        if (id == R.id.menu_linkage) {
            showFragment(1);
            return true;
        }

        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        InfraredGatewayBinding b = InfraredGatewayBinding.inflate(LayoutInflater.from(this));
        setContentView((binding = b).getRoot());

        // The listener is attached before the default selection below, so that selection runs
        // onNavigationItemSelected and shows the subdevice list.
        setupBottomNav();
        setupFragments();
        setupTitle();

        if (savedInstanceState != null) {

            FragmentManager manager = getSupportFragmentManager();

            // After recreation the fragments are looked up by tag rather than created again, and
            // no default tab is selected.
            for (int i = 0; i < fragments.length; i++) {
                fragments[i] = manager.getFragment(savedInstanceState, fragmentTag(i));
            }

        } else {
            binding.navigationView.setSelectedItemId(R.id.menu_sub_device);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        FragmentManager manager = getSupportFragmentManager();

        for (int i = 0; i < fragments.length; i++) {

            Fragment f = fragments[i];

            if (f != null) {
                // Only created fragments are stored, so after recreation the other slots stay
                // empty until getFragment creates them.
                manager.putFragment(outState, fragmentTag(i), f);
            }
        }

        super.onSaveInstanceState(outState);
    }

}
