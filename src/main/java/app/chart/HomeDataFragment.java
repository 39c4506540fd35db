/*
 * Hosts a two-tab chart screen whose children are an ElectricityFragment on tab 0 and an
 * EnergyChartFragment on tab 1, switched by hiding and showing child fragments tagged with their
 * class names. Screen state lives in StateHolder fields for house, selected date, edit mode and
 * tab position. onViewCreated subscribes to the sticky house bus event, then sets click handlers,
 * then builds observers that drive the toolbar, control visibility and the children. Children
 * report edits through listeners set in onAttach, filling pendingText and selectedItems, which
 * confirmSave and saveData write for the current house before leaving edit mode.
 */
package app.chart;

import tabs.TabLayoutEvents;

import activity.HudFragment;

import app.binding.DataChartBinding;
import app.binding.DatePickerDialogBinding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.fenmedex.app.R;
import com.fenmedex.app.activity.dataChart.EnvironmentalConfigActivity;
import com.fenmedex.app.adapter.House;
import com.fenmedex.app.application.App;

import app.storage.AppRegistry;
import app.storage.HomeChartStore;

import io.reactivex.rxjava3.core.Observable;

import java.util.Calendar;
import java.util.GregorianCalendar;

import androidx.appcompat.app.AlertDialog;

import event.HouseSelectedEvent;

import util.AppEventBus;
import util.StateHolder;

import ui.BottomDialog;
import ui.ToastHelper;

/**
 * Must be attached to a context that implements NavigationListener, otherwise onAttach throws.
 */
public class HomeDataFragment extends HudFragment implements Toolbar.OnMenuItemClickListener {

    /**
     * Receives clicks on the toolbar navigation icon; set from the host context in onAttach and
     * cleared in onDetach.
     */
    public interface NavigationListener {
        void open();
    }

    public DataChartBinding binding;
    public NavigationListener navigationListener;

    /**
     * Starts as id 0 with the family title and is replaced by each HouseSelectedEvent.
     */
    public final StateHolder<House> house = StateHolder.of(new House(0, App.getApp().getString(R.string.title_my_family)));
    /**
     * Null until bindObservers first runs; the null check there keeps one holder per fragment
     * instance across view recreations.
     */
    public StateHolder<Calendar> selectedDate;
    public final StateHolder<Boolean> editMode = StateHolder.of(false);
    /**
     * 0 is the energy tab and 1 the environment tab, matching the order the tabs are added.
     */
    public final StateHolder<Integer> tabPosition = StateHolder.of(0);

    /**
     * Latest text reported by EnergyChartFragment; empty or null means there is no environment
     * data to save.
     */
    public String pendingText = "";
    /**
     * Latest ids reported by ElectricityFragment; null or empty means there is no energy data to
     * save.
     */
    public String[] selectedItems = {};

    /**
     * Must run after binding is inflated, and before the date button is used, because
     * showDatePicker reads the selectedDate created here.
     */
    private void bindObservers() {
        // 设置标题栏按钮菜单
        binding.toolbar.inflateMenu(R.menu.menu_edit);
        binding.toolbar.setOnMenuItemClickListener(this);
        // 设置标题栏navigation图标点击事件
        binding.toolbar.setNavigationOnClickListener(v -> {
            NavigationListener listener = navigationListener;
            if (listener != null) {
                listener.open();
            }
        });

        // Tab 点击切换
        tabPosition.observe().distinctUntilChanged().to(lifecycleUntilDestroy()).subscribe(position -> {
            // Position 1 shows the environment chart; any other position, including 0, shows the
            // electricity view.
            showTabFragment(position == 1 ? EnergyChartFragment.class : ElectricityFragment.class);
        });

        // Houses are compared by id only, so a new House object with the same id does not retitle
        // the toolbar.
        house.observe().distinctUntilChanged((a, b) -> a.id == b.id).to(lifecycleUntilDestroy()).subscribe(h -> {
            binding.toolbar.setTitle(h.name);
        });

        // house 变动
        house.observe().distinctUntilChanged((a, b) -> a.id == b.id).skip(1).to(lifecycleUntilDestroy()).subscribe(h -> {
            // 通知 EnergyChartFragment 切换 house
            EnergyChartFragment fragment = (EnergyChartFragment) getChildFragmentManager().findFragmentByTag(EnergyChartFragment.class.getName());
            // Only house changes after the first reach this point because of skip(1); a child that
            // does not exist yet is passed over and reads house_id from its creation bundle
            // instead.
            if (fragment != null) {
                fragment.refresh();
            }

            // 通知 ElectricityFragment 切换 house
            ElectricityFragment fragment2 = (ElectricityFragment) getChildFragmentManager().findFragmentByTag(ElectricityFragment.class.getName());
            if (fragment2 != null) {
                fragment2.setHouseId(h.id);
            }
        });

        if (selectedDate == null) {
            selectedDate = StateHolder.of(new GregorianCalendar());
        }

        // 控制 Save 和 Edit 的显示
        editMode.observe().to(lifecycleUntilDestroy()).subscribe(isEdit -> {
            // When this resource flag is false, both Edit and Save stay hidden in either mode.
            boolean showEntry = getResources().getBoolean(R.bool.device_center_banner_data_show_and_set_enabled);

            Menu menu = binding.toolbar.getMenu();

            // Save shows only while editing and Edit only while not, so exactly one of them is
            // visible when the flag is true.
            MenuItem saveItem = menu.findItem(R.id.save);
            if (saveItem != null) {
                saveItem.setVisible(showEntry && isEdit);
            }

            MenuItem editItem = menu.findItem(R.id.edit);
            if (editItem != null) {
                editItem.setVisible(showEntry && !isEdit);
            }
        });

        // 控制 Edit Mode 显示
        editMode.observe().to(lifecycleUntilDestroy()).subscribe(isEdit -> {
            binding.buttonCancel.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        });

        // Edit Mode 变更通知
        editMode.observe().to(lifecycleUntilDestroy()).subscribe(isEdit -> {
            // Children not yet added miss this call but get is_edit in their creation bundle.
            ElectricityFragment electricFragment = (ElectricityFragment) getChildFragmentManager().findFragmentByTag(ElectricityFragment.class.getName());
            if (electricFragment != null) {
                electricFragment.setEditMode(isEdit);
            }

            EnergyChartFragment energyFragment = (EnergyChartFragment) getChildFragmentManager().findFragmentByTag(EnergyChartFragment.class.getName());
            if (energyFragment != null) {
                energyFragment.setEditMode(isEdit);
            }
        });


        // 选择的日期变化
        selectedDate.observe().distinctUntilChanged().to(lifecycleUntilDestroy()).subscribe(date -> {
            EnergyChartFragment energyFragment = (EnergyChartFragment) getChildFragmentManager().findFragmentByTag(EnergyChartFragment.class.getName());
            if (energyFragment != null) {
                energyFragment.setDate(date);
            }

            // 更新按钮文本
            String text = DateUtils.formatDateTime(getContext(), date.getTimeInMillis(), DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_YEAR);
            binding.buttonDate.setText(text);
        });

        // 控制日期选择和配置显示，在非编辑模式并且是环境Tab时才显示
        Observable.combineLatest(editMode.observe(), tabPosition.observe(),
                        (isEdit, position) -> !isEdit && position == 1)
                .to(lifecycleUntilDestroy())
                .subscribe(condition -> {
                    // combineLatest emits only after both holders have emitted and then on each
                    // change of either; for example, edit mode false on tab 1 shows both buttons,
                    // and any other pair hides them.
                    binding.buttonDate.setVisibility(condition ? View.VISIBLE : View.GONE);
                    binding.buttonConfig.setVisibility(condition ? View.VISIBLE : View.GONE);
                });

        // 控制环境编辑提示显示
        Observable.combineLatest(editMode.observe(), tabPosition.observe(),
                        (isEdit, position) -> isEdit && position == 1)
                .to(lifecycleUntilDestroy())
                .subscribe(show -> binding.textEnvirEditTips.setVisibility(show ? View.VISIBLE : View.GONE));

        // 控制能耗编辑提示显示
        Observable.combineLatest(editMode.observe(), tabPosition.observe(),
                        (isEdit, position) -> isEdit && position != 1)
                .to(lifecycleUntilDestroy())
                .subscribe(show -> binding.textEnergyEditTips.setVisibility(show ? View.VISIBLE : View.GONE));

        // 控制日期选择显示
        binding.buttonDate.setVisibility((int) tabPosition.getValue() == 1 ? View.VISIBLE : View.GONE);

        // 初始化 TabLayout
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("能耗"), true);
        // The energy tab is added already selected at position 0 and environment at position 1.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("环境"), false);

        // 处理 Tab 选择切换
        TabLayoutEvents.selectionEvents(binding.tabLayout).to(lifecycleUntilDestroy())
                .subscribe(event -> {
                    // Writing tabPosition drives showTabFragment and the visibility streams above.
                    tabPosition.setValue(event.tab().getPosition());
                }, Throwable::printStackTrace);
    }

    private void bindClickListeners() {

        // 点击按钮
        binding.buttonDate.setOnClickListener(this::showDatePicker);

        binding.buttonConfig.setOnClickListener(this::openEnvironmentConfig);
        binding.buttonCancel.setOnClickListener(this::cancelEdit);
    }

    // ---------- 功能实现 ----------

    private void showTabFragment(Class<? extends Fragment> targetClass) {
        // These arguments are used only when the fragment is first added; an existing fragment is
        // just shown and keeps the arguments it was created with.
        Bundle bundle = new Bundle();
        bundle.putInt("house_id", house.getValue().id);
        bundle.putBoolean("is_edit", editMode.getValue());

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // 先隐藏所有已添加的 Fragment
        for (Fragment fragment : fragmentManager.getFragments()) {
            // Hiding every child first leaves only the target visible, whichever tab was shown
            // before.
            transaction.hide(fragment);
        }

        // 判断目标 Fragment 是否已存在
        Fragment targetFragment = fragmentManager.findFragmentByTag(targetClass.getName());
        // Tagging with the class name is what lets the observers and onAttach-wired code find
        // children through findFragmentByTag.
        if (targetFragment == null) {
            // 如果不存在，添加并显示
            transaction.add(R.id.container, targetClass, bundle, targetClass.getName());
        } else {
            // 如果存在，只显示
            transaction.show(targetFragment);
        }

        // commit runs asynchronously, so a newly added child is not findable by tag right after
        // this returns; the attach listener from onAttach wires it when it arrives.
        transaction.commit();
    }


    private void cancelEdit(View v) {
        editMode.setValue(false);
    }

    private void openEnvironmentConfig(View v) {
        Intent i = new Intent(requireContext(), EnvironmentalConfigActivity.class);
        startActivity(i);
    }

    /**
     * Runs for the sticky event and each later one; the house observers then update the title and
     * the children.
     */
    private void onHouseSelected(HouseSelectedEvent event) {
        house.setValue(event.getHouse());
    }

    /**
     * Reads selectedDate, so bindObservers must already have run.
     */
    public final void showDatePicker(View view) {
        DatePickerDialogBinding picker = DatePickerDialogBinding.inflate(LayoutInflater.from(requireContext()));
        BottomDialog dialog = new BottomDialog(requireContext());
        dialog.setContentView(picker.getRoot());
        dialog.show();

        // 所选年月日
        Calendar date = (Calendar) selectedDate.getValue();

        picker.actionText.setText(DateUtils.formatDateTime(getContext(), date.getTimeInMillis(),
                DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_YEAR));

        // Moving the picker only updates the preview text; selectedDate changes only when OK is
        // pressed.
        picker.datePicker.init(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DATE), (v, year, month, dayOfMonth) -> {
            Calendar date2 = new GregorianCalendar(year, month, dayOfMonth);
            picker.actionText.setText(DateUtils.formatDateTime(getContext(), date2.getTimeInMillis(),
                    DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_YEAR));
        });
        picker.closeButton.setOnClickListener(v -> dialog.dismiss());
        picker.okButton.setOnClickListener(v -> {
            dialog.dismiss();

            // 执行刷新
            Calendar date2 = new GregorianCalendar(picker.datePicker.getYear(), picker.datePicker.getMonth(),
                    picker.datePicker.getDayOfMonth());
            // The new calendar carries only year, month and day, so its time fields are zero;
            // distinctUntilChanged upstream drops it if it equals the current value.
            selectedDate.setValue(date2);
        });
    }

    public final void confirmSave() {
        // Either non-empty pendingText or at least one selected id is enough to go on; with
        // neither, a toast is shown and no dialog opens.
        if (TextUtils.isEmpty(pendingText) && (selectedItems == null || selectedItems.length == 0)) {
                ToastHelper.showToast(getActivity(), getString(R.string.text_no_data_selected));
            return;
        }
        // Not cancelable, so the user must choose; only OK calls saveData.
        new AlertDialog.Builder(requireContext()).setMessage(R.string.text_homepage_confirm_set_energy_data).setCancelable(false)
                .setNegativeButton(android.R.string.cancel, null).setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    saveData();
                }).show();
    }

    public final void saveData() {
        // The house id comes from AppRegistry's current house, not from the house holder.
        int houseId = AppRegistry.HouseRegistry.getCurrentHouse().id;

        if (!TextUtils.isEmpty(pendingText)) {
            // Environment and energy data are written separately, so either can be saved without
            // the other.
            HomeChartStore.create().putHomeEnvironment(houseId, pendingText);
        }

        if (selectedItems != null && selectedItems.length > 0) {
            HomeChartStore.create().putHomeEnergy(houseId, selectedItems);
        }

        // Clears the whole BannerInfo disk cache after the writes.
        CacheDiskUtils.getInstance("BannerInfo").clear();
        // Leaving edit mode hides Save and the tips and tells both children to leave edit mode.
        editMode.setValue(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // EnergyChartFragment 是异步创建的，所以这里需要添加监听器，来在异步创建后配置 EnergyChartFragment
        getChildFragmentManager().addFragmentOnAttachListener((fragmentManager, fragment) -> {
            if (fragment instanceof EnergyChartFragment) {
                ((EnergyChartFragment) fragment).setOnItemSelectListener((source, text) -> {
                    pendingText = text;
                });
            } else if (fragment instanceof ElectricityFragment) {
                ((ElectricityFragment) fragment).setListener((source, selectedIds) -> {
                    selectedItems = selectedIds;
                });
            }
        });


        // A host that does not implement NavigationListener fails at once with
        // IllegalArgumentException.
        if (context instanceof NavigationListener) {
            this.navigationListener = (NavigationListener) context;
        } else {
            throw new IllegalArgumentException("activity must implements OnFragmentInteractionListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataChartBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        // Cleared so that navigation clicks after detach find no listener and do nothing.
        navigationListener = null;
        super.onDetach();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returning true marks the item as handled; other ids fall through to false.
        if (item.getItemId() == R.id.edit) {
            editMode.setValue(true);
            return true;
        } else if (item.getItemId() == R.id.save) {
            confirmSave();
            return true;
        }
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bus events update the house state until the subscription is ended by
        // lifecycleUntilDestroy; the house home selected before this tab opened comes first.
        AppEventBus.getInstance().observeSticky(HouseSelectedEvent.class).to(lifecycleUntilDestroy()).subscribe(this::onHouseSelected);

        // Click handlers are set first; bindObservers then creates selectedDate, which the date
        // button's handler reads.
        bindClickListeners();
        bindObservers();
    }
}
