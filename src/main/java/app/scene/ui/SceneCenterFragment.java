/*
 * Hosts the scene screen: a toolbar titled with the selected house and two tabs that swap
 * OneTouchListFragment and IntelAutoListFragment inside a child container. family is updated from
 * sticky HouseSelectedEvent posts and drives the title, and selectedTab is written by tab
 * selection events and drives switchTab. Tabs are switched by hiding and showing fragments that
 * are kept alive, which is why each list reloads itself when it is unhidden.
 */
package app.scene.ui;

import tabs.TabLayoutEvents;

import activity.HudFragment;

import app.binding.SmartFragmentBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenmedex.app.R;
import com.fenmedex.app.adapter.House;
import com.fenmedex.app.application.App;

import event.HouseSelectedEvent;

import util.EventBus;
import util.StateHolder;

public class SceneCenterFragment extends HudFragment {
    /**
     * Starts as house id 0 with the default family title until a HouseSelectedEvent arrives.
     */
    public final StateHolder<House> family = StateHolder.of(new House(0, App.getApp().getString(R.string.title_my_family)));
    /**
     * Tab index: 0 means the one-touch list, any other value means the automation list.
     */
    public final StateHolder<Integer> selectedTab = StateHolder.of(0);
    public SmartFragmentBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SmartFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A sticky observation, so the house selected before this fragment was created is also
        // delivered.
        EventBus.getInstance()
                .observeSticky(HouseSelectedEvent.class)
                .to(lifecycleUntilDestroy())
                .subscribe(this::onHouseChanged);

        setupToolbar();
        setupTabs();
    }

    private void setupToolbar() {
        ((AppCompatActivity) requireActivity()).setSupportActionBar(binding.toolbar);

        // Pads the fake status bar by the top system inset so the toolbar sits below the status
        // bar.
        binding.fakeStatusBar.setOnApplyWindowInsetsListener((v, insets) -> {
            v.setPaddingRelative(0, insets.getSystemWindowInsetTop(), 0, 0);
            return insets;
        });

    }

    private void setupTabs() {
        family.observe()
                .distinctUntilChanged((o, o2) -> o.id == o2.id)
                .to(lifecycleUntilDestroy())
                .subscribe(house -> binding.toolbar.setTitle(house.name));

        selectedTab.observe()
                .distinctUntilChanged()
                .to(lifecycleUntilDestroy())
                .subscribe(index -> {
                    // Index 0 maps to the one-touch list and every other index maps to the
                    // automation list.
                    Class cls = index == 0 ? OneTouchListFragment.class : IntelAutoListFragment.class;
                    switchTab(cls);
                });

        // The true argument selects the first tab as it is added.
        binding.tabLayout.addTab(
                binding.tabLayout.newTab().setText("一键"), true
        );
        binding.tabLayout.addTab(
                binding.tabLayout.newTab().setText("自动"), false
        );

        TabLayoutEvents.selectionEvents(binding.tabLayout)
                .to(lifecycleUntilDestroy())
                .subscribe(v -> selectedTab.setValue(v.tab().getPosition()), Throwable::printStackTrace);
    }

    private void switchTab(Class cls) {
        final FragmentManager fm = getChildFragmentManager();
        final FragmentTransaction transaction = fm.beginTransaction();

        // Every child is hidden first, so only the target fragment stays visible after the commit.
        for (final Fragment frag : fm.getFragments()) {
            transaction.hide(frag);
        }

        // The class name is the tag, so each list class is added at most once and then reused.
        Fragment frag = fm.findFragmentByTag(cls.getName());
        if (frag == null) {
            // Adding by class lets the fragment manager create the instance with no arguments.
            transaction.add(R.id.container, cls, null, cls.getName());
        } else {
            transaction.show(frag);
        }
        transaction.commit();
    }

    private void onHouseChanged(HouseSelectedEvent event) {
        family.setValue(event.getHouse());
    }
}
