/*
 * Hosts the scene screen: a toolbar titled with the current house, and two tabs that switch
 * between the one-touch and automation child fragments. House changes from the event bus go into
 * houseState, whose observer sets the title. Tab selections write tabState, whose observer calls
 * showFragment. Both observers are set up in setupTabs before the tabs are added.
 */
package com.fenmedex.app.activity.scene;

import event.HouseChangedEvent;

import util.EventBus;
import common.ObservableValue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenmedex.app.R;
import com.fenmedex.app.adapter.House;
import com.fenmedex.app.application.App;
import com.fenmedex.app.component.BaseFragment;
import com.fenmedex.app.databinding.FragmentSmartBinding;

import tab.TabSelectionEvents;

public class FragmentSmart extends BaseFragment {

    public FragmentSmartBinding binding;

    /**
     * Starts with house id 0 and the default family title until a HouseChangedEvent arrives.
     */
    public final ObservableValue<House> houseState = ObservableValue.create(new House(0, App.getContext().getString(R.string.title_my_family)));
    public final ObservableValue<Integer> tabState = ObservableValue.create(0);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSmartBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        EventBus.getDefault()
                .toObservable(HouseChangedEvent.class)
                .to(autoDisposeConverter())
                .subscribe(this::onHouseChanged);

        setupToolbar();
        setupTabs();
    }

    private void setupToolbar() {
        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        activity.setSupportActionBar(binding.toolbar);
        // Pads the app bar's top by the status-bar inset so the toolbar sits below it. The insets
        // are returned unchanged for other views.
        binding.appBar.setOnApplyWindowInsetsListener((insetsView, insets) -> {
            insetsView.setPaddingRelative(0, insets.getSystemWindowInsetTop(), 0, 0);
            return insets;
        });
    }

    private void setupTabs() {
        houseState.asObservable()
                .distinctUntilChanged((h1, h2) -> h1.id == h2.id)
                .to(autoDisposeConverter())
                .subscribe(h -> binding.toolbar.setTitle(h.name));

        tabState.asObservable()
                .distinctUntilChanged()
                .to(autoDisposeConverter())
                .subscribe(state -> showFragment(state == 0 ? FragmentOneTouch.class : FragmentIntelAuto.class));

        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("一键"), true);
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("自动"), false);

        TabSelectionEvents.selectionEvents(binding.tabLayout)
                .to(autoDisposeConverter())
                .subscribe(event -> tabState.setValue(event.getTab().getPosition()), Throwable::printStackTrace);
    }

    // Hides every child fragment and shows (adding on first use) the one of the given class
    private void showFragment(@NonNull Class<? extends Fragment> fragmentClass) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Hiding every child first means that at most the requested fragment stays visible.
        // FragmentOneTouch reloads in onHiddenChanged when it is shown again.
        for (Fragment fragment : fm.getFragments()) {
            transaction.hide(fragment);
        }

        Fragment fragment = fm.findFragmentByTag(fragmentClass.getName());
        if (fragment == null) {
            // The class name serves as the tag, so findFragmentByTag finds the instance next time
            // and each class is added only once.
            transaction.add(R.id.container, fragmentClass, null, fragmentClass.getName());
        } else {
            transaction.show(fragment);
        }

        transaction.commit();
    }

    private void onHouseChanged(HouseChangedEvent event) {
        houseState.setValue(event.getHouse());
    }
}
