/*
 * Shows, edits and saves the list of infrared air-conditioner timers for one device, kept as a
 * JSON array under the "timer_setV2" key. onCreate inflates the layout, wires the buttons and
 * calls loadTimers, which reads the device, brand and model extras and fetches the array with
 * DeviceApi.sendGet into TimerAdapter. Adding or tapping a row opens the detail screen with
 * request code 0xa1, and onActivityResult appends or replaces the returned JSON. Edits, deletes
 * and switch toggles set the shared modified flag, which makes back press offer to save; save
 * uploads the whole list and finishes once the upload succeeds.
 */
package com.fenmedex.app.device.infrared.ac;

import app.api.DeviceApi;

import activity.ToolbarActivity;

import app.binding.DeviceInfraredAcTimerBinding;
import app.binding.SocketChannelPopupBinding;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.util.WeekdayLabels;
import app.util.WeekdayMask;

import util.JsonUtils;

import ui.BottomSheetDialog;
import ui.ToastUtils2;

public class ActivityDeviceInfraredACTimer extends ToolbarActivity {
    public Device device;
    public DeviceInfraredAcTimerBinding binding;
    public TimerAdapter adapter;
    public String brand;
    public String model;
    /**
     * Set by onActivityResult, the delete dialog and the row switch; onBackPressed reads it to
     * decide whether to ask about saving.
     */
    public boolean modified = false;

    private void bindClickListeners() {
        binding.buttonCancel.setOnClickListener(this::onBackClicked);
        binding.buttonOk.setOnClickListener(this::onSaveClicked);
        binding.imageButtonAdd.setOnClickListener(this::onAddClicked);
    }

    private void loadTimers() {
        Intent intent = getIntent();
        device = intent.getParcelableExtra("device");
        brand = intent.getStringExtra("brand");
        model = intent.getStringExtra("model");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TimerAdapter();
        adapter.bindToRecyclerView(binding.recyclerView);
        // The tapped row's position goes out as "index" so that onActivityResult can replace that
        // same row when the detail screen returns.
        adapter.setOnItemClickListener((adapter, view, pos) -> {
            JsonNode p = (JsonNode) this.adapter.getData().get(pos);
            Intent i = new Intent();
            i.setClass(getActivity2(), ActivityDeviceInfraredACTimerDetail.class);
            i.putExtra("index", pos);
            i.putExtra("data", p.toString());
            i.putExtra("brand", brand);
            i.putExtra("model", model);
            // Adding and editing share request code 0xa1; the two cases are told apart only by
            // whether an "index" extra comes back.
            startActivityForResult(i, 0xa1);
        });
        adapter.setOnItemLongClickListener((adapter, view, pos) -> {
            showDeleteDialog(pos);
            return true;
        });

        // With no device extra the listeners are still attached, but no request is sent and the
        // list stays empty.
        if (device == null) {
            return;
        }
        String key = "timer_setV2";
        // The query asks for the key by mapping it to an empty array, and the response is read
        // back under the same key.
        ObjectNode requestBody = JsonUtils.newObjectNode();
        requestBody.set(key, JsonUtils.newArrayNode());

        DeviceApi.sendGet(device.id, requestBody)
                .doOnSubscribe(disposable -> showProgress())
                .doFinally(this::dismissProgress)
                .to(bindUntilDestroy())
                .subscribe(rsp -> {
                    JsonNode data = rsp.path(key);
                    if (data == null) {
                        return;
                    }
                    List<JsonNode> list = new ArrayList<>();
                    // When the response lacks the key, path yields a missing node whose size is 0,
                    // so the adapter gets an empty list.
                    for (int i = 0; i < data.size(); i++) {
                        list.add(data.path(i));
                    }
                    adapter.setNewData(list);
                }, e -> ToastUtils2.show(getActivity2(), e.getLocalizedMessage()));
    }

    private void hideNavigationIcon() {
        getToolbar().setNavigationIcon(null);
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void onSaveClicked(View v) {
        save();
    }

    private void onAddClicked(View v) {
        // New entries are capped at 20; editing an existing row goes through the item click and is
        // not counted here.
        if (adapter.getData().size() >= 20) {
            ToastUtils2.show(getActivity2(), getString(R.string.text_count_up_to_limit));
            return;
        }
        Intent i = new Intent();
        i.setClass(ActivityDeviceInfraredACTimer.this, ActivityDeviceInfraredACTimerDetail.class);
        i.putExtra("brand", brand);
        i.putExtra("model", model);
        startActivityForResult(i, 0xa1);
    }

    /**
     * Sends the adapter's whole list as the new "timer_setV2" value, replacing what the device
     * holds; the screen closes only on success, and on error a toast appears and the screen stays
     * open.
     */
    private void save() {
        if (device == null) {
            return;
        }

        ArrayNode requestData = JsonUtils.newArrayNode();

        List<JsonNode> data = adapter.getData();

        for (int i = 0; i < data.size(); i++) {
            requestData.add(data.get(i));
        }

        ObjectNode params = JsonUtils.newObjectNode();
        params.set("timer_setV2", requestData);
        DeviceApi.setDeviceConfig(device.id, device.password, params)
                .to(bindUntilDestroy())
                .subscribe(n -> finish(), e -> ToastUtils2.show(getActivity2(), e.getLocalizedMessage()));
    }

    /**
     * The position is captured when the dialog opens and is removed only if Delete is pressed.
     */
    private void showDeleteDialog(int position) {
        SocketChannelPopupBinding _Binding = SocketChannelPopupBinding.inflate(LayoutInflater.from(getActivity2()));
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity2());
        bottomSheetDialog.setContentView(_Binding.getRoot());
        bottomSheetDialog.show();
        _Binding.textCancel.setOnClickListener(v -> bottomSheetDialog.dismiss());
        _Binding.textDelete.setOnClickListener(v -> {
            modified = true;
            adapter.remove(position);
            bottomSheetDialog.dismiss();
        });
    }

    @Override
    public void onToolbarInit() {
        // Uses dark status-bar icons over a transparent status bar, and the toolbar fits the
        // system windows so it sits below the bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 0xa1) {
                String fromString = data.getStringExtra("data");
                // -1 is the default when no index comes back, which marks the result as a new
                // entry from the add button.
                int pos = data.getIntExtra("index", -1);
                // A missing or empty "data" extra leaves the list and the modified flag unchanged.
                if (!TextUtils.isEmpty(fromString)) {
                    try {
                        JsonNode jsonNode = JsonUtils.parse(fromString);
                        if (pos == -1) {
                            adapter.addData(jsonNode);
                        } else {
                            adapter.setData(pos, jsonNode);
                        }
                        modified = true;
                    } catch (JsonProcessingException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // "No" finishes without saving; "Yes" calls save, which finishes after the upload
        // succeeds.
        if (modified) {
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.text_configuration_is_modified_save))
                    .setNegativeButton(getString(R.string.text_no), (dialogInterface, i) -> finish())
                    .setPositiveButton(getString(R.string.text_yes), (dialogInterface, i) -> save())
                    .show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before bindClickListeners and loadTimers, since both read its
        // views.
        binding = DeviceInfraredAcTimerBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        bindClickListeners();
        loadTimers();
        hideNavigationIcon();
    }

    /**
     * Renders each timer JSON object as one row and lets its switch write the "enable" field back
     * into that same object.
     */
    public class TimerAdapter extends BaseQuickAdapter<JsonNode, BaseViewHolder> {

        public TimerAdapter() {
            super(R.layout.view_recycler_item_timer_v3, null);
        }

        @Override
        public void convert(BaseViewHolder helper, JsonNode item) {
            bindItem(helper, item);
        }

        public void bindItem(BaseViewHolder helper, JsonNode item) {
            String text;
            // t is split into hours and minutes, for example t = 90 gives 90 / 60 = 1 and 90 % 60
            // = 30, shown as "01:30"; a missing t gives "00:00".
            int t = item.path("t").asInt(0);
            String time = String.format(Locale.getDefault(), "%02d:%02d", t / 60, t % 60);

            // k_close defaults to true, so an entry without that field is shown as a power-off
            // timer.
            if (item.path("k_close").asBoolean(true)) {
                text = String.format("%s %s", time, getString(R.string.text_close_power));
            } else {
                // A power-on entry with none of mode, temp, fan or bf is shown as restoring the
                // last configuration.
                if (!item.has("mode") && !item.has("temp") && !item.has("fan") && !item.has("bf")) {
                    text = String.format("%s %s(%s)", time, getString(R.string.text_open_power), getString(R.string.text_restore_last_configuration));
                } else {
                    String mode = "";
                    String temp = "";
                    String fanSpeed = "";
                    String windDirection = "";

                    // A missing mode reads as -1, and any code outside 0 to 4 leaves the mode text
                    // empty.
                    int md = item.path("mode").asInt(-1);
                    if (md == 0) {
                        mode = getString(R.string.common_text_auto);
                    } else if (md == 1) {
                        mode = getString(R.string.text_refrigeration);
                    } else if (md == 2) {
                        mode = getString(R.string.text_dehumidification);
                    } else if (md == 3) {
                        mode = getString(R.string.text_air_supply);
                    } else if (md == 4) {
                        mode = getString(R.string.text_hot);
                    }

                    if (item.has("temp")) {
                        temp = String.format("%s℃", item.path("temp").asInt(5));
                    }
                    if (item.has("fan")) {
                        // Only fan codes 0, 1, 3 and 5 have labels; any other code, such as 2 or
                        // 4, leaves the fan text empty.
                        int f = item.path("fan").asInt(0);
                        if (f == 0) {
                            fanSpeed = getString(R.string.text_auto_wind);
                        } else if (f == 1) {
                            fanSpeed = getString(R.string.low_speed);
                        } else if (f == 3) {
                            fanSpeed = getString(R.string.intermediate_speed);
                        } else if (f == 5) {
                            fanSpeed = getString(R.string.text_high_speed);
                        }
                    }
                    if (item.has("bf")) {
                        int b = item.path("bf").asInt(0);
                        if (b == 0) {
                            windDirection = getString(R.string.text_close);
                        } else if (b == 1) {
                            windDirection = getString(R.string.text_up_and_down);
                        } else if (b == 2) {
                            windDirection = getString(R.string.text_left_and_right);
                        }
                    }
                    // Parts left empty still keep their separating spaces, so an entry with only
                    // temp shows extra spaces in the row.
                    text = String.format("%s %s %s %s %s %s", time, getString(R.string.text_open_power), mode, temp, fanSpeed, windDirection);
                }
            }

            helper.setText(R.id.text_action, text);
            // week is read as an int bitmask that WeekdayMask turns into weekdays; a missing week
            // gives 0.
            helper.setText(R.id.text_week, WeekdayLabels.formatWeekdays(new WeekdayMask(item.path("week").asInt(0)).getWeekdays()));

            // This listener is attached before setChecked below, so rebinding a row fires it too;
            // the isPressed check lets only a user tap change the data.
            helper.setOnCheckedChangeListener(R.id.switch_compat, (buttonView, isChecked) -> {
                if (!buttonView.isPressed()) {
                    return;
                }

                int pos = helper.getAdapterPosition();
                // The row's object is changed in place and then set again at the same position so
                // the adapter redraws the row.
                ObjectNode objectNode = (ObjectNode) this.getData().get(pos);
                objectNode.set("enable", JsonUtils.toTree(isChecked));
                this.setData(pos, objectNode);
                modified = true;
            });
            helper.setChecked(R.id.switch_compat, item.path("enable").asBoolean(false));
        }
    }
}
