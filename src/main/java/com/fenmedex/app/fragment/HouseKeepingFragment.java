/*
 * Fragment that inflates its layout, contributes its own options menu and keeps an optional string
 * argument; it holds no view state and sets nothing up once the view exists.
 */
package com.fenmedex.app.fragment;

import activity.HudFragment;

import app.binding.FragmentKp5c3HostLinkageBinding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fenmedex.app.R;

/**
 * 管家模式
 */
public class HouseKeepingFragment extends HudFragment {

    /**
     * Taken from the "param1" argument in onCreate; null when there are no arguments or the key is
     * absent.
     */
    public String param;

    /**
     * The framework recreates the fragment through this constructor, so any data must travel
     * through the arguments set in newInstance.
     */
    public HouseKeepingFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param = getArguments().getString("param1");
        }

        // Needed for the host to call onCreateOptionsMenu on this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentKp5c3HostLinkageBinding binding = FragmentKp5c3HostLinkageBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Adds this fragment's items to the host menu without clearing the items already there.
        inflater.inflate(R.menu.menu_app_house_keeping, menu);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {

    }

    /**
     * 构建 Fragment 的静态方法
     *
     * @param param1 以 "param1" 保存到参数中
     * @return 返回新建的 Fragment 实例
     */
    public static HouseKeepingFragment newInstance(String param1) {
        // Storing the value in the arguments Bundle lets it survive recreation and be read back in
        // onCreate.
        HouseKeepingFragment fragment = new HouseKeepingFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }
}
