/*
 * Shows one device's list of air-conditioner schedule rules and a single "no configuration"
 * action, and writes each edit back to the server. On creation it calls
 * SmartConfigApi.clearAdviceConf and reads no_conf_act into preference and each advce_conf entry
 * into scheduleAdapter. Adding a schedule or tapping a row opens
 * ActivityDeviceInfraredHighOrderModeDetail with request code 0xA1, and onActivityResult inserts
 * or replaces the returned JSON. Deleting a row, flipping a row's switch, confirming the header
 * picker and returning from the detail screen each call uploadSchedules. That method sends the
 * whole adapter list together with the current preference value.
 */
package com.fenmedex.app.device.infrared.ac;

import app.api.SmartConfigApi;

import activity.ToolbarActivity;

import app.storage.AppRegistry;

import app.binding.ActivityDeviceInfraredHighOrderModeBinding;
import app.binding.InfraredHighOrderFooterBinding;
import app.binding.NumberPickerDialogBinding;
import app.binding.SocketChannelPopupBinding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

import util.JsonUtils;
import util.PickerUtils;
import util.StateHolder;

import ui.BottomDialog;
import ui.ToastUtils2;

public class ActivityDeviceInfraredHighOrderMode extends ToolbarActivity {

    /**
     * Read from the "device" extra in initViews. Its id keys the AppRegistry lookup and both API
     * calls, and uploadSchedules also sends its password.
     */
    public Device device;

    public ActivityDeviceInfraredHighOrderModeBinding binding;
    /**
     * Its root is added as the adapter's header view. It shows the no-configuration action text
     * and opens showTimeoutDialog when tapped.
     */
    public InfraredHighOrderFooterBinding headerBinding;

    public ScheduleAdapter scheduleAdapter;

    /**
     * Holds the no-configuration action code, which is 0 or 1 when set from the picker. Observers
     * turn it into the header text, and uploadSchedules passes it as the last argument to
     * setAdviceConf.
     */
    public StateHolder<Integer> preference;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before bindClickListeners runs, because that method reads
        // binding.buttonAdd.
        binding = ActivityDeviceInfraredHighOrderModeBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        bindClickListeners();
        initViews();
    }

    private void bindClickListeners() {
        binding.buttonAdd.setOnClickListener(this::onAddClick);
    }

    private void initViews() {
        device = getIntent().getParcelableExtra("device");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        scheduleAdapter = new ScheduleAdapter();

        headerBinding = InfraredHighOrderFooterBinding.inflate(LayoutInflater.from(this));
        headerBinding.getRoot().setOnClickListener(v -> showTimeoutDialog());
        // The header is added before the adapter is bound, so the header takes the first adapter
        // position. This is why bindSchedule subtracts getHeaderLayoutCount.
        scheduleAdapter.addHeaderView(headerBinding.getRoot());
        scheduleAdapter.bindToRecyclerView(binding.recyclerView);
        // Sends the row's index and its JSON text to the detail screen. The reply arrives in
        // onActivityResult under 0xA1, where an index other than -1 replaces that row in place.
        scheduleAdapter.setOnItemClickListener((adapter, view, position) -> {
            JsonNode data = scheduleAdapter.getData().get(position);
            Intent intent = new Intent(getActivity2(), ActivityDeviceInfraredHighOrderModeDetail.class);
            intent.putExtra("index", position);
            intent.putExtra("data", data.toString());
            // A device missing from AppRegistry falls back to JsonUtils.nullNode(). In that case
            // the fields below are absent and asText("") gives empty brand and model strings.
            JsonNode devices = AppRegistry.devices.getOrDefault(device.id, JsonUtils.nullNode());
            // 品牌字段   devices（设备数据）
            String brand = devices.path("ir_lib_pp").asText("");
            // 型号字段
            String model = devices.path("ir_lib_xh").asText("");
            intent.putExtra("brand", brand);
            intent.putExtra("model", model);
            startActivityForResult(intent, 0xA1);
        });
        scheduleAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            showDeleteDialog(position);
            return true;
        });
        //默认为0（停机）
        preference = StateHolder.of(0);
        preference.observe()
                .map(this::getWorkStatusText)
                .to(bindUntilDestroy())
                .subscribe(v -> headerBinding.textNoConfigAction.setText(v));


        SmartConfigApi.clearAdviceConf(device.id)
                .doOnSubscribe(d -> showProgress()) //订阅耗时操作,显示加载动画
                .doFinally(this::dismissProgress)  //完成/失败 -> 移除加载动画
                .to(bindUntilDestroy())  //防止页面关闭过早,执行回调引起的异常
                .subscribe(jsonNode -> {
                    JsonNode no_conf_act = jsonNode.path("no_conf_act");
                    // A missing or non-numeric no_conf_act falls back to 0, the shutdown code.
                    int jsonState = no_conf_act.asInt(0);

                    preference.setValue(jsonState);

                    JsonNode advceconf = jsonNode.path("advce_conf"); //高级模式配置
                    // path() returns a missing node rather than null. When advce_conf is absent,
                    // size() is 0 and no rows are added.
                    if (advceconf != null) {
                        for (int i = 0; i < advceconf.size(); i++) {
                            JsonNode conf = advceconf.path(i);
                            scheduleAdapter.addData(conf);
                        }
                    }

                }, throwable -> {
                    ToastUtils2.show(getActivity2(), throwable.getLocalizedMessage());
                });

    }


    /**
     * The range is fixed at 0..1, the two codes getWorkStatusText names. The formatter is cleared
     * before the range and value are set, then applied, so the wheel shows status texts instead of
     * digits. Blocking descendant focus stops the picker's inner text field from taking focus.
     */
    private void setupPicker(NumberPicker picker, int value, NumberPicker.Formatter formatter) {
        picker.setFormatter(null);
        picker.setMinValue(0);
        picker.setMaxValue(1);
        picker.setValue(value);
        if (formatter != null) {
            picker.setFormatter(formatter);
        }
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.decorate(picker);
    }

    private void onAddClick(View view) {
        // Caps the list at five schedules. At five, a toast appears and the detail screen is not
        // opened.
        if (scheduleAdapter.getData().size() >= 5) {
            ToastUtils2.show(getActivity2(), getString(R.string.text_count_up_to_limit));
            return;
        }
        Intent intent = new Intent(this, ActivityDeviceInfraredHighOrderModeDetail.class);
        // -1 tells onActivityResult to append the result instead of replacing a row.
        intent.putExtra("index", -1);
        JsonNode devices = AppRegistry.devices.getOrDefault(device.id, JsonUtils.nullNode());
        // 品牌字段   devices（设备数据）
        String brand = devices.path("ir_lib_pp").asText("");
        // 型号字段
        String model = devices.path("ir_lib_xh").asText("");
        intent.putExtra("brand", brand);
        intent.putExtra("model", model);
        startActivityForResult(intent, 0xA1);
    }


    private void showDeleteDialog(int position) {
        SocketChannelPopupBinding vb = SocketChannelPopupBinding.inflate(LayoutInflater.from(this));
        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(vb.getRoot());
        dialog.show();

        // The position is captured at long-press time. The row is removed before the upload so the
        // sent list no longer contains it.
        vb.textDelete.setOnClickListener(v -> {
            dialog.dismiss();
            scheduleAdapter.remove(position);
            uploadSchedules();
        });
        vb.textCancel.setOnClickListener(v -> dialog.dismiss());

    }

    @Override
    public void onToolbarInit() {
        // Light-status-bar mode draws dark status icons over the transparent bar.
        // fitsSystemWindows pads the toolbar below the bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    /**
     * Each item is one schedule JSON object. Its data list is exactly what uploadSchedules sends,
     * so the row order here is the order the server receives.
     */
    public class ScheduleAdapter extends BaseQuickAdapter<JsonNode, BaseViewHolder> {


        public ScheduleAdapter() {
            super(R.layout.view_recycler_item_infrared_high_order_mode, null);//定时设置条目布局
        }

        @Override
        public void convert(BaseViewHolder holder, JsonNode jsonNode) {
            bindSchedule(holder, jsonNode);

        }

        public void bindSchedule(BaseViewHolder holder, JsonNode schedule) {
            SwitchCompat switchCompat = holder.getView(R.id.switch_compat);//开关
            // Converts the adapter position to a data index when the row is bound. For example,
            // the first schedule below a single header sits at position 1 and gets index 0. The
            // listener below keeps this value.
            int index = holder.getAdapterPosition() - getHeaderLayoutCount();
            holder.setOnCheckedChangeListener(R.id.switch_compat, (buttonView, isChecked) -> {
                // Binding calls setChecked further down. Without this pressed check, those calls
                // would rewrite enable and upload, so only a user's touch passes.
                if (!switchCompat.isPressed()) {
                    return;
                }
                // Changes the stored node in place, refreshes the row with setData, then uploads
                // the whole list.
                ObjectNode objectNode = (ObjectNode) getData().get(index);
                objectNode.set("enable", JsonUtils.toTree(isChecked));
                setData(index, objectNode);
                onScheduleChanged(ActivityDeviceInfraredHighOrderMode.this);
            });


            //状态
            JsonNode enable = schedule.path("enable");
            boolean isEnable = enable.asBoolean(false);
            holder.setChecked(R.id.switch_compat, isEnable);

            // 0= 总是  其他=开机有效
            JsonNode text_work_flag = schedule.path("work_flag");
            int work_flag = text_work_flag.asInt(0);
            // A work_flag of 0 shows the always-works text. Any other value, including a negative
            // one, shows the power-on text.
            holder.setText(R.id.text_work_flag, getString(work_flag == 0 ? R.string.text_always_work : R.string.text_power_on_is_valid));

            int start_t = schedule.path("start_t").asInt(0);
            int end_t = schedule.path("end_t").asInt(0);
            // Times are minutes past midnight. For example, start_t 510 and end_t 1080 give
            // 510/60=8 and 510%60=30, so the row reads "08:30~18:00".
            holder.setText(R.id.text_time, String.format(Locale.getDefault(), "%02d:%02d~%02d:%02d", start_t / 60, start_t % 60, end_t / 60, end_t % 60));

            //keep_t 最短执行时间
            int keep_t = schedule.path("keep_t").asInt(0);
            // The plural quantity becomes 1 when keep_t is 0 or 1, so those values use the
            // singular form. keep_t itself is still the format argument.
            holder.setText(R.id.text_keep_time, getResources().getQuantityString(R.plurals.text_min_execution_time, keep_t < 2 ? 1 : keep_t, keep_t));

            //星期，每一位对应一天
            int iWeek = schedule.path("week").asInt(0);
            // Bit i of week sets weeks[i]. For example, week 5 (binary 101) marks weeks[0] and
            // weeks[2], and bits above 6 are ignored.
            boolean[] weeks = new boolean[7];
            for (int i = 0; i < 7; i++) {
                if ((iWeek >> i & 1) != 0) {
                    weeks[i] = true;
                } else {
                    weeks[i] = false;
                }
            }
            holder.setText(R.id.text_week, WeekdayLabels.formatWeekdays(weeks));


            //条件规则
            JsonNode rule = schedule.path("rule");
            List<JsonNode> actions = new ArrayList<>();
            // As with advce_conf, path() never returns null, so a missing rule gives an empty
            // action list.
            if (rule != null) {
                for (int i = 0; i < rule.size(); i++) {
                    JsonNode action = rule.path(i);
                    actions.add(action);
                }
            }

            RecyclerView recyclerView = holder.getView(R.id.recycler_view_action);
            // Each bind creates a new layout manager and ConditionAdapter for the nested list.
            // Suppressing layout afterwards stops that list's own layout and scroll calls.
            recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
            BaseQuickAdapter<JsonNode, BaseViewHolder> actionAdapter = new ConditionAdapter();
            actionAdapter.bindToRecyclerView(recyclerView);
            actionAdapter.setNewData(actions);
            recyclerView.suppressLayout(true);
        }
    }

    /**
     * Renders one rule entry as a condition line in text_if and an action line in text_action.
     */
    public class ConditionAdapter extends BaseQuickAdapter<JsonNode, BaseViewHolder> {
        public ConditionAdapter() {
            super(R.layout.view_recycler_item_high_order_mode_condition, null);//高级配置详情条目布局
        }

        @Override
        public void convert(BaseViewHolder holder, JsonNode conditionNode) {
            bindCondition(holder, conditionNode);
        }

        public void bindCondition(BaseViewHolder holder, JsonNode rule) {

            //0 >  1 <  2 =
            int op = rule.path("op").asInt(0);
            //温度
            int sw = rule.path("sw").asInt(0);
            //如果 条件操作符
            String status = getString(R.string.common_unknown);
            // op 0 means greater than, 1 means less than and 2 means equal; any other value shows
            // the unknown text. For example, op 1 with sw 26 reads as the indoor-temperature
            // label, then "less than", then "26℃".
            if (op == 2) {
                status = getString(R.string.text_equal_to);
            } else if (op == 0) {
                status = getString(R.string.text_greater_than);
            } else if (op == 1) {
                status = getString(R.string.text_less_than);
            }
            String ifStatus = String.format(Locale.getDefault(), "%s %s %d℃", getString(R.string.label_status_indoor_temperature), status, sw);
            holder.setText(R.id.text_if, ifStatus);


            //是否关闭电源
            boolean k_close = rule.path("k_close").asBoolean(true);

            String actionStatus;
            if (k_close) {
                actionStatus = getString(R.string.text_close_power);
            } else {

                //mode
                if (rule.has("ac_mode") || rule.has("ac_fan") || rule.has("ac_temp") || rule.has("ac_bf")) {
                    String mode = "";
                    if (rule.has("ac_mode")) {
                        int ac_mode = rule.path("ac_mode").asInt(0);
                        if (ac_mode == 0) {
                            mode = getString(R.string.common_text_auto);
                        } else if (ac_mode == 1) {
                            mode = getString(R.string.text_refrigeration);
                        } else if (ac_mode == 2) {
                            mode = getString(R.string.text_dehumidification);
                        } else if (ac_mode == 3) {
                            mode = getString(R.string.text_air_supply);
                        } else if (ac_mode == 4) {
                            mode = getString(R.string.text_hot);
                        }
                    }
                    //temperature
                    String temperature = "";
                    if (rule.has("ac_temp")) {
                        int ac_temp = rule.path("ac_temp").asInt(0);
                        temperature = String.format(Locale.getDefault(), "%d℃", ac_temp);
                    }

                    //fanSpeed
                    String fanSpeed = "";
                    if (rule.has("ac_fan")) {
                        int ac_fan = rule.path("ac_fan").asInt(0);
                        if (ac_fan == 0) {
                            fanSpeed = getString(R.string.text_auto_wind);
                        } else if (ac_fan == 1) {
                            fanSpeed = getString(R.string.low_speed);
                        } else if (ac_fan == 3) {
                            fanSpeed = getString(R.string.intermediate_speed);
                        } else if (ac_fan == 5) {
                            fanSpeed = getString(R.string.text_high_speed);
                        }
                    }
                    //wind
                    String wind = "";
                    if (rule.has("ac_bf")) {
                        int ac_bf = rule.path("ac_bf").asInt(0);
                        if (ac_bf == 0) {
                            wind = getString(R.string.text_close);
                        } else if (ac_bf == 1) {
                            wind = getString(R.string.text_up_and_down);
                        } else if (ac_bf == 2) {
                            wind = getString(R.string.text_left_and_right);
                        }
                    }
                    // Empty parts leave extra spaces. For example, with only ac_temp 24 the string
                    // ends in three spaces, and trim below removes them; an empty part in the
                    // middle keeps its double space.
                    actionStatus = String.format("%s %s %s %s %s", getString(R.string.text_open_power), mode, temperature, fanSpeed, wind);
                } else {
                    // With none of the four fields present, the line reads as power-on with the
                    // restore-last-configuration text in parentheses.
                    actionStatus = String.format("%s(%s)", getString(R.string.text_open_power), getString(R.string.text_restore_last_configuration));
                }


            }

            String ac_info = actionStatus.trim();
            holder.setText(R.id.text_action, ac_info);


        }
    }

    /**
     * Serves both as the header text mapper and as the picker's formatter. Codes other than 0 and
     * 1 give the unknown text.
     */
    public final String getWorkStatusText(int state) {
        if (state == 0) {
            return getString(R.string.text_device_shutdown);
        } else if (state == 1) {
            return getString(R.string.text_device_hold_state);
        }
        return getString(R.string.common_unknown);
    }

    /**
     * Copies the adapter's nodes into a new array in display order. A success reply is ignored. On
     * failure only a toast appears, and the adapter keeps the local change.
     */
    public final void uploadSchedules() {
        List<JsonNode> schedules = scheduleAdapter.getData();
        ArrayNode node = JsonUtils.newArrayNode();
        for (JsonNode schedule : schedules) {
            node.add(schedule);
        }
        Device dev = device;
        SmartConfigApi.setAdviceConf(dev.id, dev.password, node, preference.getValue())
                .to(bindUntilDestroy())
                .subscribe(s -> {

                }, throwable -> ToastUtils2.show(getActivity2(), throwable.getLocalizedMessage()));
    }


    /**
     * Called from the schedule switch listener inside ScheduleAdapter to upload through the given
     * activity.
     */
    public static void onScheduleChanged(ActivityDeviceInfraredHighOrderMode activity) {
        activity.uploadSchedules();
    }


    public final void showTimeoutDialog() {

        NumberPickerDialogBinding vb = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(vb.getRoot());
        dialog.show();

        vb.textTitle.setText(R.string.text_no_configured_time);

        int value = preference.getValue();
        vb.textAction.setText(getWorkStatusText(value));
        // Keeps the action label in step with the wheel while it scrolls. Nothing is stored until
        // OK is pressed, and Close discards the choice.
        vb.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> vb.textAction.setText(getWorkStatusText(newVal)));
        setupPicker(vb.numberPicker, preference.getValue(), this::getWorkStatusText);
        vb.buttonClose.setOnClickListener((v) -> dialog.dismiss());
        vb.buttonOk.setOnClickListener((v) -> {
            int selected = vb.numberPicker.getValue();
            // The value must be set before uploadSchedules, which reads preference.getValue().
            // Setting it also updates the header text through the observer.
            preference.setValue(selected);
            uploadSchedules();
            dialog.dismiss();
        });

    }

    /**
     * Acts only on RESULT_OK with non-null data and request 0xA1. An empty "data" extra is
     * ignored. A parse failure prints the stack trace and skips both the list change and the
     * upload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 0xA1) {
                int index = data.getIntExtra("index", -1);
                String dataString = data.getStringExtra("data");
                if (!TextUtils.isEmpty(dataString)) {
                    try {
                        JsonNode jsonNode = JsonUtils.parse(dataString);
                        // -1 comes from onAddClick, or from a reply without "index", and appends
                        // the row. Any other value replaces the row at that index.
                        if (index == -1) {
                            scheduleAdapter.addData(jsonNode);
                        } else {
                            scheduleAdapter.setData(index, jsonNode);
                        }
                        uploadSchedules();
                    } catch (JsonProcessingException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
