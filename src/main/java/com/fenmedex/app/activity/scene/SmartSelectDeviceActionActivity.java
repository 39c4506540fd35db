/*
 * Lets the user pick a value for each action or condition a device offers, and returns the result
 * as one JSON object. initViews fetches the device attributes, takes either the parent's dev_info
 * or the matching sub-device's att, and lists its cdt or act entries. Values already present in a
 * passed-in config are pre-marked. actionConfig collects sn, the device or sub-device fields and
 * one key per picked value; showValuePicker writes into it. onConfirmClicked adds a showstr
 * summary and hands the object back with the caller's position.
 */
package com.fenmedex.app.activity.scene;

import model.ZoneType;

import app.api.IntelApi;

import activity.ToolbarActivity;

import app.storage.AppRegistry;

import app.binding.NumberPickerDialogBinding;
import app.binding.SmartSelectDeviceActionBinding;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import util.JsonUtils;
import util.PickerUtils;

import ui.BottomSheetDialog;
import ui.ToastUtils2;

/**
 * 修改设备的动作
 */
public class SmartSelectDeviceActionActivity extends ToolbarActivity {

    public SmartSelectDeviceActionBinding binding;

    public MyRecyclerAdapter actionAdapter;

    /**
     * Looked up in the registry by the sn extra; when null, saving is disabled and initViews stops
     * before anything else is set up.
     */
    public Device device;
    /**
     * The result being built: it starts empty or as a copy of the caller's config, then receives
     * sn, the device or sub-device fields and one value per picked entry under that entry's
     * name_key.
     */
    public ObjectNode actionConfig;

    /**
     * Taken from the caller's subDevice extra; decides whether the fetched attributes are searched
     * for a matching sub-device.
     */
    public boolean isSubDevice;
    // true为添加条件,false为添加动作
    public boolean isSelectCondition;

    /**
     * Toolbar title and part of showstr: the device name, or the sub-device's name.
     */
    public String deviceTitle;

    public SmartSelectDeviceActionActivity() {
        actionConfig = JsonUtils.newObjectNode();
        deviceTitle = "";
    }

    private void setupClickListeners() {
        binding.buttonSave.setOnClickListener(this::onConfirmClicked);
    }

    private void initViews() {
        Intent intent = getIntent();
        device = AppRegistry.DeviceRegistry.getDevice(intent.getStringExtra("sn"));
        if (device == null) {
            binding.buttonSave.setEnabled(false);
            ToastUtils2.show(this, getString(R.string.msg_device_not_existed));
            return;
        }

        isSelectCondition = intent.getBooleanExtra("isSelectCondition", false);
        isSubDevice = intent.getBooleanExtra("subDevice", false);

        // A config is passed when an existing action is edited; its keys are used below to
        // pre-mark the current values.
        String config = intent.getStringExtra("config");
        if (!TextUtils.isEmpty(config)) {
            try {
                //对现有的动作进行修改，调用此动作界面
                actionConfig = (ObjectNode) JsonUtils.parse(config).deepCopy();
            } catch (JsonProcessingException e) {
                e.printStackTrace();
                actionConfig = JsonUtils.newObjectNode();
            }
        }
        // Checked before sn is added, so a fresh selection cannot be saved until a value is
        // picked, while an edited config can be saved as is.
        binding.buttonSave.setEnabled(actionConfig.size() > 0);

        binding.recycler.setHasFixedSize(true);
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        binding.recycler.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.list_divider_inset)));
        binding.recycler.addItemDecoration(dividerItemDecoration);

        actionAdapter = new MyRecyclerAdapter();
        actionAdapter.bindToRecyclerView(binding.recycler);
        actionAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The picker gets a copy, so the row changes only if the user confirms.
            ObjectNode parameter = (ObjectNode) actionAdapter.getData().get(position).deepCopy();
            showValuePicker(position, parameter);
        });
        actionAdapter.setEmptyView(R.layout.scene_action_view_empty);

        actionConfig.put("sn", device.id);
        // The progress indicator covers the request and is dismissed in doFinally on both success
        // and error.
        IntelApi.getDeviceAttributes(device.id)
                .doOnSubscribe((disposable) -> showProgress())
                .map(deviceAttributesResp -> {
                    JsonNode att = deviceAttributesResp.path("att");
                    // For a sub-device, the entry whose IEEE_addr equals the passed address
                    // supplies the address, zonetype and display name, and its own att is listed.
                    // If none matches, the parent's dev_info is used instead.
                    if (isSubDevice) {
                        String IEEEAddr = intent.getStringExtra("IEEEAddr");
                        JsonNode subDevInfo = att.path("subdev_info");
                        for (int i = 0; i < subDevInfo.size(); i++) {
                            JsonNode subDev = subDevInfo.path(i);
                            String ieee = subDev.path("IEEE_addr").asText("");
                            if (TextUtils.equals(ieee, IEEEAddr)) {
                                actionConfig.put("IEEE_addr", subDev.path("IEEE_addr").asText(""));

                                int zonetype = subDev.path("zonetype").asInt(0);
                                actionConfig.put("zonetype", zonetype);
                                String name = subDev.path("name").asText("");
                                if (TextUtils.isEmpty(name)) {
                                    // An unnamed sub-device falls back to the name of its zone
                                    // type.
                                    name = ZoneType.fromValue(zonetype).getName();
                                }
                                deviceTitle = name;
                                actionConfig.put("subdev_nickname", deviceTitle);

                                return subDev.path("att");
                            }
                        }
                    } else {
                        deviceTitle = device.name;
                        // Parent devices carry type and subtype, which OneTouchDetailsActivity
                        // uses to choose the row icon.
                        actionConfig.put("type", device.type);
                        actionConfig.put("subtype", device.subtype);
                    }
                    return att.path("dev_info");
                })
                .doFinally(this::dismissProgress)
                .to(bindUntilDestroy())
                .subscribe(json -> {
                    List<JsonNode> actions = new ArrayList<>();
                    JsonNode actList;
                    // 选择条件:条件列表      选择动作:动作列表
                    if (isSelectCondition) {
                        actList = json.path("cdt");
                    } else {
                        actList = json.path("act");
                    }
                    for (int i = 0; i < actList.size(); i++) {
                        // Works on copies of each entry so that default_value can be added to
                        // them.
                        ObjectNode action = (ObjectNode) actList.path(i).deepCopy();
                        //动作中的名称 eg：DO1
                        String actKey = action.path("name_key").asText("");
                        //actionConfig 中name_key是否有被设置

                        if (actionConfig.has(actKey)) {
                            // Example: name_key "DO1", stored value "1", value_key ["0","1"] and
                            // value ["OFF","ON"] give default_value "ON". A stored value not found
                            // in value_key leaves the entry unmarked.
                            String defaultKey = actionConfig.path(actKey).asText();
                            JsonNode actKeysList = action.path("value");
                            //状态值 eg:ON/OFF
                            JsonNode keys = action.path("value_key");
                            for (int j = 0; j < keys.size(); j++) {
                                //判断默认key值是否和value_key中的对应，如果对应，说明默认
                                //该值是规范的
                                if (defaultKey.equals(keys.path(j).asText(""))) {
                                    action.set("default_value", actKeysList.path(j));
                                    break;
                                }
                            }
                        }
                        actions.add(action);
                    }
                    actionAdapter.setNewData(actions);
                    getToolbar().setTitle(deviceTitle);
                }, (err) -> {
                    err.printStackTrace();
                    ToastUtils2.show(getActivity2(), err.getLocalizedMessage());
                });
    }

    /**
     * Joins each row's default_value after the device name, and also the sub-device name when
     * there is one. It then returns the config with isSelectCondition and the caller's position,
     * or -1 if none was given.
     */
    private void onConfirmClicked(View view) {
        StringBuilder sb = new StringBuilder();
        List<JsonNode> actions = actionAdapter.getData();
        for (int i = 0; i < actions.size(); i++) {
            sb.append(actions.get(i).path("default_value").asText(""));
            sb.append(" ");
        }
        // Example: values "ON", "" and "OFF" give "ON  OFF ", then "ON,,OFF". A row without a
        // value still leaves a separator.
        String showstr = sb.toString().trim().replace(" ", ",");
        if (isSubDevice) {
            showstr = device.name + " " + deviceTitle + " " + showstr;
        } else {
            showstr = device.name + " " + showstr;
        }
        actionConfig.put("showstr", showstr);

        Intent i = new Intent();
        i.putExtra("action", actionConfig.toString());
        i.putExtra("isSelectCondition", isSelectCondition);
        i.putExtra("position", getIntent().getIntExtra("position", -1));
        setResult(Activity.RESULT_OK, i);
        finish();
    }

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Picker over the entry's value list. The entry's default_value, if found there, sets the
     * start position; otherwise it starts at index 0. OK writes the chosen value_key into
     * actionConfig under name_key and the chosen display value into the entry, then refreshes its
     * row.
     */
    public final void showValuePicker(int position, ObjectNode action) {
        NumberPickerDialogBinding pickerBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(pickerBinding.getRoot());
        dialog.show();

        JsonNode items = action.path("value");
        JsonNode keys = action.path("value_key");
        // Holds the entry's name_key: the key under which the choice is written into actionConfig.
        String defaultKey = action.path("name_key").asText("");
        pickerBinding.textTitle.setText(action.path("name").asText(""));
        pickerBinding.numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.applyStyle(pickerBinding.numberPicker);
        pickerBinding.numberPicker.setMinValue(0);
        pickerBinding.numberPicker.setMaxValue(items.size() - 1);
        pickerBinding.numberPicker.setValue(0);
        pickerBinding.textAction.setText(items.path(0).asText(""));

        if (action.has("default_value")) {
            String defaultValue = action.path("default_value").asText("");
            for (int i = 0; i < items.size(); i++) {
                if (defaultValue.equals(items.path(i).asText(""))) {
                    pickerBinding.numberPicker.setValue(i);
                    pickerBinding.textAction.setText(items.path(i).asText(""));
                    break;
                }
            }
        }

        // The formatter and the listener index value by picker position, so position i shows
        // value[i].
        pickerBinding.numberPicker.setFormatter((value) -> items.path(value).asText(""));
        pickerBinding.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> pickerBinding.textAction.setText(items.path(newVal).asText("")));

        pickerBinding.buttonClose.setOnClickListener(v -> dialog.dismiss());
        pickerBinding.buttonOk.setOnClickListener(v -> {
            int val = pickerBinding.numberPicker.getValue();
            // value and value_key are read as parallel arrays: the text shown is value[i], and the
            // code stored is value_key[i].
            actionConfig.set(defaultKey, keys.path(val));
            action.set("default_value", items.path(val));
            actionAdapter.setData(position, action);
            actionAdapter.notifyItemChanged(position);
            // Any confirmed pick makes the result saveable, even for a fresh selection.
            binding.buttonSave.setEnabled(true);
            dialog.dismiss();
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SmartSelectDeviceActionBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        setupClickListeners();
        initViews();
    }

    /**
     * Shows each entry's name and its chosen display value, blank until one is picked.
     */
    public static class MyRecyclerAdapter extends BaseQuickAdapter<JsonNode, BaseViewHolder> {
        private MyRecyclerAdapter() {
            super(R.layout.item_info_list_two_line, null);
        }

        @Override
        public void convert(BaseViewHolder helper, JsonNode item) {
            helper.setText(R.id.text1, item.path("name").asText(""));
            if (item.has("default_value")) {
                helper.setText(R.id.text2, item.path("default_value").asText(""));
            } else {
                helper.setText(R.id.text2, "");
            }
        }
    }
}
