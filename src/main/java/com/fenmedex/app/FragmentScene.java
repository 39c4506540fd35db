/*
 * Builds a two-tab scene screen: a toolbar installed as the activity's action bar with its title
 * hidden, and a TabLayout driving a ViewPager. onCreateView inflates the layout and binds sceneTab
 * through ButterKnife, then finds the toolbar and pager by id before anything uses them. It then
 * installs the toolbar, links the tabs to the pager and fills the pager. The fragments list is
 * shared with the inner adapter, which reads pages and page count from it. onDestroyView releases
 * the ButterKnife binding.
 */
package com.fenmedex.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenmedex.app.component.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentScene extends BaseFragment {
    /**
     * Both views are looked up by findViewById in onCreateView, not by ButterKnife, so they are
     * only valid after that method runs.
     */
    Toolbar toolbar;
    ViewPager viewPager;

    /**
     * Filled by setupViewPager and read by SceneTabAdapter on every getItem and getCount call, so
     * it must be filled before the adapter is set.
     */
    List<Fragment> fragments;
    Unbinder unbinder;

    @BindView(R.id.scene_tablayout)
    TabLayout sceneTab;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scene, container, false);
        // Kept so onDestroyView can clear the bound sceneTab.
        unbinder = ButterKnife.bind(this, view);

        toolbar=(Toolbar)view.findViewById(R.id.scene_tb);
        viewPager=(ViewPager)view.findViewById(R.id.sceneViewPager);

        initToolbar();

        // Linking the tabs before the adapter exists works because the TabLayout follows adapter
        // changes on the pager and builds its tabs when setupViewPager sets the adapter.
        sceneTab.setupWithViewPager(viewPager);

        setupViewPager();

        return view;
    }



    /**
     * Casts the host to AppCompatActivity, so hosting this fragment in any other activity type
     * throws ClassCastException.
     */
    @SuppressLint("ResourceType")
    private void initToolbar() {

        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);

        ActionBar actionBar =((AppCompatActivity)getActivity()).getSupportActionBar();

        if (actionBar != null) {

            actionBar.setDisplayShowTitleEnabled(false);

        }
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first drops menu items already added by the activity or by other fragments, so
        // only the scene menu is shown.
        menu.clear();
        inflater.inflate(R.menu.menu_app_scene_center, menu);
    }

    /**
     * Stores sceneHome in the arguments Bundle under "scene_home", which keeps it across fragment
     * recreation.
     */
    public static FragmentScene newInstance(String sceneHome) {
        
        Bundle args = new Bundle();
        
        FragmentScene fragment = new FragmentScene();
        args.putString("scene_home", sceneHome);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupViewPager() {

        fragments = new ArrayList<>();

        FragmentChildMy fragmentAppMine = new FragmentChildMy();

        FragmentChildScene booted_boot = new FragmentChildScene();
        // The order of adds sets the page order: index 0 is the scene page and index 1 is the mine
        // page, matching getPageTitle.
        fragments.add(booted_boot);
        fragments.add(fragmentAppMine);





        // The child manager ties the pages to this fragment's lifecycle rather than the
        // activity's.
        FragmentManager fm = getChildFragmentManager();


        SceneTabAdapter mAdapter = new SceneTabAdapter(fm);

        viewPager.setAdapter(mAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public class SceneTabAdapter extends FragmentPagerAdapter {

        public SceneTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String pageTitle;
            // Positions 0 and 1 get their own titles, and any other position falls back to the
            // scene title.
            switch (position) {
                case 0:
                    pageTitle = getString(R.string.text_home_tab_bar_scene);
                    break;

                case 1:
                    pageTitle = getString(R.string.mine);
                    break;


                default:
                    pageTitle = getString(R.string.text_home_tab_bar_scene);
            }
            return pageTitle;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same instance held in the list; the pager adapter only asks for it when
            // that page's fragment is not already in the manager.
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);

        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
