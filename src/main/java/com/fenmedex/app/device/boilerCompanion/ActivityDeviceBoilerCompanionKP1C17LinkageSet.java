/*
 * Lets the user choose a linkage mode (0 for automatic, any other value for manual) and, in manual
 * mode, pick the sensor devices the boiler companion follows. The starting mode comes from the
 * intent. The candidate sensors and the already bound SNs are fetched from DeviceApi for the
 * inherited device, and both lists are filtered to SNs known to AppRegistry.DeviceRegistry. The
 * selection lives in selectedSns, which the adapter reads by reference when drawing its icons. OK
 * returns the selected SNs as a String array under "data" and the mode under "active_mode", the
 * extras both advance screens read.
 */
package com.fenmedex.app.device.boilerCompanion;

import activity.BaseDeviceActivity2;

import app.api.DeviceApi;
import app.binding.BoilerLinkageSetBinding;
import app.binding.LinkageSetDialogBinding;
import app.storage.AppRegistry;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import ui.BottomSheetDialog;
import ui.ToastUtils2;
import util.PickerUtils;
import util.StateHolder;

public class ActivityDeviceBoilerCompanionKP1C17LinkageSet extends activity.BaseDeviceActivity2 {

    /**
     * Changed only by the mode dialog's OK button. Each change flows into the three observers in
     * onSettingChangeListener.
     */
    public StateHolder<Integer> modeSetting;

    /**
     * A key's presence marks an SN as selected. The value is always true and is never read.
     */
    public final HashMap<String, Boolean> selectedSns = new HashMap<>();

    /*
     * 捕捉模式改变
     * - 更新数据到界面
     * - 显示隐藏选择传感器设备的列表
     */
    private void onSettingChangeListener() {

        // 模式改变监听 0 自动 1 手动
        modeSetting.observe()
                .map(activeMode -> {
                    return getString(activeMode == 0 ? R.string.mode_sport_auto : R.string.mode_sport_manual);
                }).to(bindLifecycle())
                .subscribe(s -> {
                    binding.textLinkageMode.setText(s);
                });

        modeSetting.observe()
                .map(activeMode -> {
                    return getString(activeMode == 0 ? R.string.text_linkage_auto_message : R.string.text_linkage_manual_message);
                }).to(bindLifecycle())
                .subscribe(s -> {
                    binding.textLinkageMessage.setText(s);
                });

        modeSetting.observe()
                .map(activeMode -> {
                    // The sensor list is shown only in manual mode. Hiding it does not clear
                    // selectedSns, so OK still returns those SNs in automatic mode.
                    return activeMode != 0;
                }).to(bindLifecycle())
                .subscribe(aBoolean -> {
                    binding.recyclerView.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
                });

    }

    private void setupRecyclerView() {

        // 初始化 RecyclerView
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // requireNonNull throws at once if the divider drawable cannot be loaded, instead of
        // passing null to setDrawable.
        dividerItemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.list_divider_inset)));
        binding.recyclerView.addItemDecoration(dividerItemDecoration);

        adapter = new SensorDeviceAdapter();
        adapter.bindToRecyclerView(binding.recyclerView);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The lambda's own adapter parameter hides the field, so this.adapter is used to get
            // the typed Pair list. A tap toggles membership: the first tap on SN A adds it and a
            // second tap removes it, and every tap redraws the list.
            Pair<String, String> item = this.adapter.getData().get(position);
            if (selectedSns.containsKey(item.first)) {
                selectedSns.remove(item.first);
            } else {
                selectedSns.put(item.first, true);
            }
            SensorDeviceAdapter.updateSelection(this.adapter, selectedSns);
        });

        // 获取可选的传感器设备列表
        DeviceApi.getSensorDevices(device.type, device.subtype)
                .to(bindUntilDestroy())
                .subscribe(result -> {
                    // Each entry becomes an (sn, nickname) pair, with missing fields read as empty
                    // text, and SNs not in the local registry are skipped. setNewData replaces the
                    // whole list. Icons are drawn from selectedSns at bind time, so the list marks
                    // correctly whichever of the two requests finishes first.
                    JsonNode devices = result.path("devices");
                    List<Pair<String, String>> data = new ArrayList<>();
                    for (int i = 0; i < devices.size(); i++) {
                        JsonNode item = devices.path(i);
                        String sn = item.path("sn").asText("");
                        String nickname = item.path("nickname").asText("");
                        if (AppRegistry.DeviceRegistry.hasDevice(sn)) {
                            data.add(Pair.create(sn, nickname));
                        }
                    }
                    adapter.setNewData(data);
                }, throwable -> {
                    // A failed request only shows its message, and the list stays as it was.
                    ToastUtils2.show(getActivity2(), throwable.getLocalizedMessage());
                });

        // 获取已绑定的设备
        DeviceApi.getBindInfo(device.id)
                .to(bindUntilDestroy())
                .subscribe(result -> {
                    // Marks each bound SN that is in the registry as selected, so unknown bound
                    // SNs are left out of the result OK returns. The adapter is refreshed inside
                    // the loop, once per entry.
                    JsonNode bindSn = result.path("bind_sn");
                    for (int i = 0; i < bindSn.size(); i++) {
                        String sn = bindSn.path(i).asText("");
                        if (AppRegistry.DeviceRegistry.hasDevice(sn)) {
                            selectedSns.put(sn, true);
                        }
                        SensorDeviceAdapter.updateSelection(adapter, selectedSns);
                    }
                }, throwable -> {
                    ToastUtils2.show(getActivity2(), throwable.getLocalizedMessage());
                });
    }

    /**
     * modeSetting has to be created here before onSettingChangeListener subscribes to it.
     */
    private void initViews() {

        // 模式
        modeSetting = StateHolder.of(getIntent().getIntExtra("active_mode", 0));

        // 修改监听
        onSettingChangeListener();

        // 刷新界面 RecyclerView
        setupRecyclerView();
    }

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    public BoilerLinkageSetBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BoilerLinkageSetBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        binding.layoutLinkageSet.setOnClickListener(view -> showModeDialog());
        binding.buttonCancel.setOnClickListener(view -> {
            onBackPressed();
        });

        binding.buttonOk.setOnClickListener(view -> {
            // 将 selectedSns 转为 String[]
            // 并且返回结果和模式
            String[] result = selectedSns.keySet().toArray(new String[0]);
            Intent resultIntent = new Intent();
            resultIntent.putExtra("data", result);
            resultIntent.putExtra("active_mode", modeSetting.getValue());
            setResult(RESULT_OK, resultIntent);
            finish();
        });

        initViews();

        // 隐藏返回按钮
        getToolbar().setNavigationIcon(null);
    }

    /**
     * Limits the wheel to the two modes, 0 and 1, and blocks focus on the inner text field so it
     * cannot be typed into.
     */
    private void setupPicker(NumberPicker picker, int currentValue, NumberPicker.Formatter formatter) {
        picker.setMinValue(0);
        picker.setMaxValue(1);
        picker.setValue(currentValue);
        if (formatter != null) {
            picker.setFormatter(formatter);
        }
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.applyStyle(picker);
    }

    /**
     * Shows the mode picker with a preview title and explanation for the current mode. Scrolling
     * updates only the preview. OK writes the holder, which redraws the label, the message and the
     * list visibility, while Close leaves the mode as it was.
     */
    public final void showModeDialog() {

        int mode = modeSetting.getValue();

        LinkageSetDialogBinding pickerBinding = LinkageSetDialogBinding.inflate(LayoutInflater.from(this));

        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(pickerBinding.getRoot());
        dialog.show();

        // Any non-zero mode previews as manual, the same rule the observers use.
        pickerBinding.textAction.setText(getString(mode == 0 ? R.string.mode_sport_auto : R.string.mode_sport_manual));
        pickerBinding.text1.setText(getString(mode == 0 ? R.string.text_linkage_auto_message : R.string.text_linkage_manual_message));
        setupPicker(pickerBinding.numberPicker, mode, value -> {
            return (String) getString(value == 0 ? R.string.mode_sport_auto : R.string.mode_sport_manual);
        });

        pickerBinding.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (newVal == 0) {
                pickerBinding.textAction.setText(getString(R.string.mode_sport_auto));
                pickerBinding.text1.setText(getString(R.string.text_linkage_auto_message));
            } else {
                pickerBinding.textAction.setText(getString(R.string.mode_sport_manual));
                pickerBinding.text1.setText(getString(R.string.text_linkage_manual_message));
            }
        });

        pickerBinding.buttonClose.setOnClickListener(view2 -> dialog.dismiss());
        pickerBinding.buttonOk.setOnClickListener(view2 -> {
            int val = pickerBinding.numberPicker.getValue();
            modeSetting.setValue(val);
            dialog.dismiss();
        });
    }

    public SensorDeviceAdapter adapter;

    /**
     * Rows are (sn, nickname) pairs. The list starts with null data and is filled by setNewData
     * once the sensor request returns.
     */
    public static class SensorDeviceAdapter extends BaseQuickAdapter<Pair<String, String>, BaseViewHolder> {

        /**
         * setSelected swaps in the caller's map by reference, so later changes to that map show
         * after the next redraw.
         */
        public HashMap<String, Boolean> selected = new HashMap<>();

        public SensorDeviceAdapter() {
            super(R.layout.view_recycler_item_sensor_device, null);
        }

        /**
         * Forwards to setSelected and is called after each change to selectedSns.
         */
        public static void updateSelection(SensorDeviceAdapter adapter, HashMap<String, Boolean> selected) {
            adapter.setSelected(selected);
        }

        public final void setSelected(HashMap<String, Boolean> selected) {
            this.selected = selected;
            this.notifyDataSetChanged();
        }

        @Override
        public void convert(BaseViewHolder helper, Pair<String, String> item) {
            helper.setText(R.id.text_sn, item.first);
            helper.setText(R.id.text_name, item.second);
            ImageView iconView = helper.getView(R.id.image_connect);
            // The icon's selected state marks a chosen sensor. It is worked out again from the
            // current map on every bind.
            iconView.setSelected(selected.containsKey(item.first));
        }
    }
}
