/*
 * Edits the task list of a one-touch scene and sends it through IntelApi. Opened with a oneTouchId
 * extra, it loads that scene's tasks into DeviceActionAdapter. Without one, it starts empty and
 * creates the scene when saved. Tasks are JSON nodes kept only in the adapter. Delay tasks are
 * built here in a two-picker dialog. Device tasks come back as JSON strings from
 * SmartSelectDeviceActionActivity through onActivityResult: request 162 appends a row and request
 * 164 replaces one. On save, the adapter rows, without their display-only showstr, are sent
 * together with the typed name and the scene id.
 */
package com.fenmedex.app.activity.scene;

import activity.ToolbarActivity;

import app.api.IntelApi;

import app.binding.AddActionMenuBinding;
import app.binding.OneTouchDetailsBinding;
import app.binding.SocketChannelPopupBinding;
import app.binding.TwoNumberPickerDialogBinding;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;

import app.device.profile.DeviceHandlerRegistry;

import java.util.ArrayList;
import java.util.List;

import util.JsonUtils;
import util.PickerUtils;

import ui.BottomSheetDialog;
import ui.ToastUtils2;

/**
 * 修改或添加一键联动
 */
public class OneTouchDetailsActivity extends ToolbarActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {

    public OneTouchDetailsBinding binding;
    /**
     * Holds the scene's tasks as JSON nodes; its data list is the only copy of the edited tasks
     * and is exactly what onSaveClicked sends.
     */
    public DeviceActionAdapter actionAdapter;
    /**
     * -1 means a new scene; otherwise it is the id from the intent, and on the create path it is
     * replaced by the id returned from addOnetouch.
     */
    public int oneTouchId;

    private void bindClickListeners() {
        binding.cancelButton.setOnClickListener(this::onBackClicked);
        binding.okButton.setOnClickListener(this::onSaveClicked);
        binding.addButton.setOnClickListener(this::onAddClicked);
    }

    private void initViews() {
        actionAdapter = new DeviceActionAdapter();
        binding.actionList.setLayoutManager(new LinearLayoutManager(this));
        binding.actionList.setItemAnimator(new DefaultItemAnimator());
        actionAdapter.bindToRecyclerView(binding.actionList);

        // The footer row under the list opens the same add menu as the add button.
        @SuppressLint("InflateParams") View footerView = View.inflate(this, R.layout.view_recycler_footer_scene_add, null);
        footerView.findViewById(R.id.button_add).setOnClickListener(v -> showAddDialog());
        actionAdapter.setFooterView(footerView);

        Intent intent = getIntent();
        // A missing extra yields -1, which selects the create path here and in onSaveClicked.
        oneTouchId = intent.getIntExtra("oneTouchId", -1);
        if (oneTouchId != -1) {
            String name = intent.getStringExtra("oneTouchName");
            setTitle(name);
            binding.nameEdit.setText(name);
            // Scenes with ids below 5 keep their name field disabled.
            if (oneTouchId < 5) binding.nameEdit.setEnabled(false);

            IntelApi.getOnetouchConfig(new int[]{oneTouchId})
                    .to(bindUntilDestroy())
                    .subscribe(jsonNode -> {
                        // Only the first onetouch_info entry is read; a missing path gives a node
                        // of size 0, so the list ends up empty instead of failing.
                        JsonNode tasks = jsonNode.path("onetouch_info").path(0).path("tasks");
                        List<JsonNode> data = new ArrayList<>();
                        for (int i = 0; i < tasks.size(); i++) {
                            data.add(tasks.path(i));
                        }
                        actionAdapter.setNewData(data);
                    }, err -> {
                        err.printStackTrace();
                        ToastUtils2.show(getActivity2(), err.getLocalizedMessage());
                    });
        } else {
            setTitle(getString(R.string.smart_title_add_onetouch));
        }

        actionAdapter.setOnItemClickListener(this);
        actionAdapter.setOnItemLongClickListener(this);
    }

    /**
     * Removes the toolbar's back icon; together with isHomeUpEnabled returning false, leaving goes
     * through the cancel button or system back.
     */
    private void hideNavigationIcon() {
        //去除抽屉或者返回图标
        getToolbar().setNavigationIcon(null);
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Checks the name, builds {tasks, onetouch_name, onetouch_id} from the adapter rows and sends
     * it. The activity finishes only when the request succeeds; an error is shown as a toast and
     * the screen stays open for another try.
     */
    private void onSaveClicked(View view) {
        String oneTouchName = binding.nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(oneTouchName)) {
            binding.nameEdit.requestFocus();
            binding.nameEdit.setError(getString(R.string.msg_error_cannot_be_empty));
            return;
        }

        ArrayNode tasksArray = JsonUtils.newArrayNode();
        List<JsonNode> actions = actionAdapter.getData();
        for (int i = 0; i < actions.size(); i++) {
            // Copies each row before stripping showstr, because the adapter keeps the original
            // node and still needs showstr to draw the row's second line.
            ObjectNode action = (ObjectNode) actions.get(i).deepCopy();
            if (action.has("showstr")) {
                action.remove("showstr");
            }
            tasksArray.add(action);
        }

        ObjectNode onetouchConfig = JsonUtils.newObjectNode();
        onetouchConfig.set("tasks", tasksArray);
        onetouchConfig.put("onetouch_name", oneTouchName);

        if (oneTouchId == -1) {
            // A new scene takes two calls in order: addOnetouch yields the id, which must be in
            // the config before setOnetouchConfig is sent. A response without onetouch_id maps to
            // 0 and not to an error.
            IntelApi.addOnetouch(oneTouchName)
                    .map((obj) -> obj.path("onetouch_id").asInt(0))
                    .flatMap((id) -> {
                        // Kept, so a retry after a failed save saves this scene instead of adding
                        // another.
                        oneTouchId = id;
                        onetouchConfig.put("onetouch_id", id);
                        return IntelApi.setOnetouchConfig(onetouchConfig);
                    })
                    .to(bindLifecycle())
                    .subscribe((resp) -> finish(), err -> ToastUtils2.show(getActivity2(), err.getLocalizedMessage()));
        } else {
            onetouchConfig.put("onetouch_id", oneTouchId);
            IntelApi.setOnetouchConfig(onetouchConfig)
                    .to(bindLifecycle())
                    .subscribe((resp) -> finish(), err -> ToastUtils2.show(getActivity2(), err.getLocalizedMessage()));
        }
    }

    @Override
    public boolean isHomeUpEnabled() {
        return false;
    }

    @Override
    public void onToolbarInit() {
        // Dark status-bar icons over a transparent status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Opens the device list in action mode (isSelectCondition false); the chosen action returns
     * under request code 162 and is appended in onActivityResult.
     */
    public final void openDeviceSelector() {
        Intent intent = new Intent();
        intent.setClass(this, SmartSelectDeviceActivity.class);
        intent.putExtra("isSelectCondition", false);
        startActivityForResult(intent, 162);
    }

    /**
     * Shared setup for both delay pickers: the range runs from 0 to max, with a start value, a
     * label formatter and the shared picker style.
     */
    public final void setupPicker(NumberPicker picker, int max, int value, NumberPicker.Formatter formatter) {
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setFormatter(formatter);
        //不允许编辑
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.applyStyle(picker);
    }

    public final void onAddClicked(View view) {
        showAddDialog();
    }

    /**
     * Bottom-sheet menu with two paths: a device action through openDeviceSelector, or a new delay
     * through showDelayDialog(-1); each choice also closes the sheet.
     */
    public final void showAddDialog() {

        AddActionMenuBinding menuBinding = AddActionMenuBinding.inflate(LayoutInflater.from(this));
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(menuBinding.getRoot());
        dialog.show();

        menuBinding.addDeviceButton.setOnClickListener(v -> {
            openDeviceSelector();
            dialog.dismiss();
        });

        menuBinding.addTimerButton.setOnClickListener(v -> {
            showDelayDialog(-1);
            dialog.dismiss();
        });

        menuBinding.cancelButton.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Picker labels pass the value itself as the plural quantity, while the dialog's summary text
     * maps each count to quantity 1 or 2.
     */
    public final NumberPicker.Formatter hourFormatter = (value) -> getResources().getQuantityString(R.plurals.text_hour, value, value);
    public final NumberPicker.Formatter minuteFormatter = (value) -> getResources().getQuantityString(R.plurals.text_minute2, value, value);

    /**
     * Position -1 builds a new delay that is appended at the end. Any other position pre-fills the
     * pickers from that row's delay_hour and delay_mins, and OK replaces that row.
     */
    public final void showDelayDialog(int position) {
        int hour = 0;
        int minute = 0;
        if (position != -1) {
            JsonNode action = actionAdapter.getData().get(position);
            minute = action.path("delay_mins").asInt(0);
            hour = action.path("delay_hour").asInt(0);
        }

        TwoNumberPickerDialogBinding pickerBinding = TwoNumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(pickerBinding.getRoot());
        dialog.show();

        pickerBinding.textTitle.setText(getString(R.string.text_delayed));
        // Quantity 1 is passed for 0 or 1, and 2 for anything larger. For example, 3 hours 0
        // minutes formats the hour plural with 2 and the minute plural with 1.
        pickerBinding.textMessage.setText(String.format("%s %s",
                getResources().getQuantityString(R.plurals.text_hour, hour <= 1 ? 1 : 2, hour),
                getResources().getQuantityString(R.plurals.text_minute2, minute <= 1 ? 1 : 2, minute)));

        // Minutes run from 0 to 59 and hours from 0 to 24.
        setupPicker(pickerBinding.numberPicker2, 59, minute, minuteFormatter);
        setupPicker(pickerBinding.numberPicker1, 24, hour, hourFormatter);

        // Each listener reads the other picker's current value, so the summary always shows both
        // parts.
        pickerBinding.numberPicker1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            int val2 = pickerBinding.numberPicker2.getValue();
            pickerBinding.textMessage.setText(String.format("%s %s", getResources().getQuantityString(R.plurals.text_hour, newVal <= 1 ? 1 : 2, newVal), getResources().getQuantityString(R.plurals.text_minute2, val2 <= 1 ? 1 : 2, val2)));
        });
        pickerBinding.numberPicker2.setOnValueChangedListener((picker, oldVal, newVal) -> {
            int val1 = pickerBinding.numberPicker1.getValue();
            pickerBinding.textMessage.setText(String.format("%s %s", getResources().getQuantityString(R.plurals.text_hour, val1 <= 1 ? 1 : 2, val1), getResources().getQuantityString(R.plurals.text_minute2, newVal <= 1 ? 1 : 2, newVal)));
        });

        pickerBinding.buttonClose.setOnClickListener(v -> dialog.dismiss());
        pickerBinding.buttonOk.setOnClickListener(v -> {

            int value1 = pickerBinding.numberPicker1.getValue();
            int value2 = pickerBinding.numberPicker2.getValue();

            String hourStr = getResources().getQuantityString(R.plurals.text_hour, value1 <= 1 ? 1 : 2, value1);
            String minuteStr = getResources().getQuantityString(R.plurals.text_minute2, value2 <= 1 ? 1 : 2, value2);
            String showStr = String.format("%s %s %s", getString(R.string.smart_text_delay), hourStr, minuteStr);

            // A delay task is marked by type 0, subtype 1 and the fixed sn that onItemClick and
            // the adapter test to tell delays from device actions. showstr is only for display and
            // is stripped on save.
            ObjectNode action = JsonUtils.newObjectNode();
            action.put("delay_hour", value1);
            action.put("delay_mins", value2);
            action.put("type", 0);
            action.put("subtype", 1);
            action.put("sn", "000100000000");
            action.put("showstr", showStr);

            if (position != -1) {
                actionAdapter.setData(position, action);
            } else {
                actionAdapter.addData(action);
            }
            dialog.dismiss();
        });
    }

    /**
     * Both request codes carry the action as a JSON string extra: 162 appends it, and 164 replaces
     * the row at the returned position. Results without data are ignored, and a parse failure is
     * only logged, leaving the list unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;

        if (requestCode == 162 && resultCode == Activity.RESULT_OK) {
            String actionStr = data.getStringExtra("action");
            try {
                JsonNode action = JsonUtils.parse(actionStr);
                actionAdapter.addData(action);
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }

        if (requestCode == 164 && resultCode == Activity.RESULT_OK) {
            String actionStr = data.getStringExtra("action");
            int position = data.getIntExtra("position", -1);
            try {
                JsonNode action = JsonUtils.parse(actionStr);
                actionAdapter.setData(position, action);
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be set before the listeners and views are wired, since both read it.
        binding = OneTouchDetailsBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        bindClickListeners();
        initViews();
        hideNavigationIcon();
    }

    /**
     * A delay row reopens the delay dialog in place. A device row opens
     * SmartSelectDeviceActionActivity with the row's JSON and position, and the edited action
     * returns under request 164.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        JsonNode action = actionAdapter.getData().get(position);
        String sn = action.path("sn").asText("");
        if ("000100000000".equals(sn)) {
            //延时
            showDelayDialog(position);
        } else {
            Intent intent = new Intent(getActivity2(), SmartSelectDeviceActionActivity.class);
            intent.putExtra("sn", sn);
            // The action screen writes zonetype only for sub-devices, so its presence marks a
            // sub-device row, and the address lets that screen find the sub-device again.
            if (action.has("zonetype")) {
                intent.putExtra("subDevice", true);
                intent.putExtra("IEEEAddr", action.path("IEEE_addr").asText(""));
            }
            intent.putExtra("isSelectCondition", false);
            //携带原本的配置
            intent.putExtra("config", action.toString());
            //携带当前的位置用于修改
            intent.putExtra("position", position);
            startActivityForResult(intent, 164);
        }
    }

    /**
     * Shows a delete/cancel sheet for the pressed row; returning true marks the long press as
     * handled.
     */
    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        SocketChannelPopupBinding popupBinding = SocketChannelPopupBinding.inflate(LayoutInflater.from(this));
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(popupBinding.getRoot());
        dialog.show();

        popupBinding.textDelete.setOnClickListener(v -> {
            actionAdapter.remove(position);
            actionAdapter.notifyDataSetChanged();
            dialog.dismiss();
        });

        popupBinding.textCancel.setOnClickListener(v -> dialog.dismiss());
        return true;
    }

    /**
     * Draws each task row. A delay row gets the delay icon; a device row gets the icon of the
     * handler registered for its type, at level 2. The nickname goes on the first line and the
     * rest of showstr on the second.
     */
    public static class DeviceActionAdapter extends BaseQuickAdapter<JsonNode, BaseViewHolder> {
        private DeviceActionAdapter() {
            super(R.layout.view_scene_add_scene_action_item, null);
        }

        @Override
        public void convert(BaseViewHolder helper, JsonNode item) {
            String sn = item.path("sn").asText("");
            ImageView imageView = helper.getView(R.id.image);
            if ("000100000000".equals(sn)) {
                imageView.setImageResource(R.drawable.smart_auto_icon_delay);
            } else {
                imageView.setImageResource(DeviceHandlerRegistry.getHandler(item.path("type").asInt()).getIconRes());
                imageView.setImageLevel(2);
            }

            String name = item.path("nickname").asText();
            // Removes the nickname from showstr: for example, nickname "Lamp" and showstr "Lamp
            // ON" give "ON". Delay rows have no nickname, so their whole showstr is shown.
            String value = item.path("showstr").asText("").replace(name, "").trim();
            helper.setText(R.id.text1, name);
            helper.setText(R.id.text2, value);
        }
    }
}
