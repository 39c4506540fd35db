/*
 * Shows a device's list of timed rules and a fallback action, and keeps the device's stored
 * configuration in step with every change the user makes. On creation one request loads the
 * "no_conf_act" value into a StateHolder, which drives the header label, and each element of the
 * "advce_conf" array into RuleAdapter. A tap on a row opens the detail activity through the
 * launcher, and its result is appended or replaces a row. Deleting a row, toggling a row's switch,
 * or confirming a new fallback action also changes local state. Each of these changes then calls
 * saveRules, which uploads the whole list together with the current fallback value. Each rule row
 * hosts a nested ConditionAdapter that renders the rule's "rule" array using a DeviceTileProvider
 * chosen by the device type.
 */
package com.fenmedex.app.device.thermostat;

import app.api.SmartConfigApi;

import activity.ToolbarActivity;

import app.binding.InfraredHighOrderFooterBinding;
import app.binding.NumberPickerDialogBinding;
import app.binding.SocketChannelPopupBinding;
import app.binding.ThermostatHighOrderModeBinding;

import app.device.profile.DeviceHandlerRegistry;

import app.device.tile.DeviceTileProvider;
import app.device.tile.ErrorCode;
import app.device.tile.PropertyValue;
import app.device.tile.StatusCode;

import app.util.WeekdayLabels;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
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
import java.util.Optional;

import util.JsonUtils;
import util.PickerUtils;
import util.StateHolder;

import ui.BottomDialog;
import ui.ToastUtils2;

public class ActivityDeviceThermostatHighOrderMode extends ToolbarActivity {

    public Device device;
    public ThermostatHighOrderModeBinding binding;
    public InfraredHighOrderFooterBinding headerBinding;
    public RuleAdapter adapter;
    public StateHolder<Integer> model;
    /**
     * Registered in the constructor because registerForActivityResult must run before the activity
     * reaches the started state; every editor result is routed to onEditorResult.
     */
    public final ActivityResultLauncher launcher;

    public ActivityDeviceThermostatHighOrderMode() {
        launcher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onEditorResult);
    }

    @Override
    public void onToolbarInit() {
        // Dark status bar icons over a transparent status bar, with the toolbar padded so it does
        // not sit under the system bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ThermostatHighOrderModeBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        bindListeners();
        setupContent();
    }

    private void bindListeners() {
        binding.buttonAdd.setOnClickListener(this::onAddClick);
    }

    /**
     * Maps the fallback value to its label: 0 gives the shutdown text, 1 the hold-state text, and
     * anything else the unknown text. It also serves as the picker formatter, so the picker's
     * range of 0 to 1 displays these labels.
     */
    private String getModeLabel(int mode) {
        if (mode == 0) {
            return getString(R.string.text_device_shutdown);
        } else if (mode == 1) {
            return getString(R.string.text_device_hold_state);
        } else {
            return getString(R.string.common_unknown);
        }
    }

    private void setupContent() {
        // The parcelable device supplies the id and password for both requests and the type used
        // to pick a tile provider; every later use dereferences it.
        device = getIntent().getParcelableExtra("device");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RuleAdapter();
        headerBinding = InfraredHighOrderFooterBinding.inflate(LayoutInflater.from(this));
        headerBinding.getRoot().setOnClickListener(v -> showModeDialog());
        // Because a header view is added, rows sit one adapter position below their data index,
        // which convertRule corrects by subtracting the header count.
        adapter.addHeaderView(headerBinding.getRoot());
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.setOnItemClickListener((baseAdapter, view, position) -> openEditor(position));
        adapter.setOnItemLongClickListener((baseAdapter, view, position) -> {
            this.showDeleteDialog(position);
            return true;
        });

        // Starts at 0, so the header shows the shutdown label until the response arrives.
        model = StateHolder.of(0);
        model.observe().map(action -> getModeLabel((int) action))
                .to(bindUntilDestroy())
                .subscribe(s -> headerBinding.textNoConfigAction.setText(s));

        // A progress indicator is shown for the whole request. On success a missing "no_conf_act"
        // falls back to 0. Jackson's path returns a missing node rather than null, so an absent
        // "advce_conf" has size 0 and adds no rows. Failures appear as a toast with the error's
        // localized message.
        SmartConfigApi.clearAdviceConf(device.id)
                .doOnSubscribe(disposable -> showProgress())
                .doFinally(this::dismissProgress)
                .to(bindUntilDestroy())
                .subscribe(root -> {
                    JsonNode noConfAct = root.path("no_conf_act");
                    int noConfActValue = noConfAct.asInt(0);
                    model.setValue(noConfActValue);

                    JsonNode node = root.path("advce_conf");
                    if (node != null) {
                        for (int i = 0; i < node.size(); i++) {
                            adapter.addData(node.path(i));
                        }
                    }
                }, throwable -> ToastUtils2.show(getActivity2(), throwable.getLocalizedMessage()));
    }

    /**
     * The range is fixed at 0 to 1 to match getModeLabel. The formatter is cleared before the
     * range and value are changed and applied again afterwards. Blocking descendant focus keeps
     * the picker's inner text field from taking focus and opening the keyboard.
     */
    private void setupPicker(NumberPicker numberPicker, int value, NumberPicker.Formatter formatter) {
        numberPicker.setFormatter(null);
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(1);
        numberPicker.setValue(value);
        if (formatter != null) {
            numberPicker.setFormatter(formatter);
        }
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.applyStyle(numberPicker);
    }

    private void onAddClick(View v) {
        // At most five rules are allowed; at the limit only a toast is shown. Index -1 tells the
        // editor to create a new rule.
        if (adapter.getData().size() >= 5) {
            ToastUtils2.show(getActivity2(), getString(R.string.text_count_up_to_limit));
            return;
        }
        openEditor(-1);
    }

    /**
     * Sends a fresh array built from the adapter's current nodes, together with the device
     * credentials and the current fallback value. A successful response is ignored, and failures
     * are only toasted.
     */
    private void saveRules() {
        List<JsonNode> rules = adapter.getData();
        ArrayNode arrayNode = JsonUtils.newArrayNode();
        for (JsonNode node : rules) {
            arrayNode.add(node);
        }

        SmartConfigApi.setAdviceConf(device.id, device.password, arrayNode, model.getValue())
                .to(bindUntilDestroy())
                .subscribe(
                        root -> {
                        },
                        throwable -> ToastUtils2.show(getActivity2(), throwable.getLocalizedMessage()));
    }

    /**
     * Editing passes the existing rule as a JSON string under "data", while -1 passes none. The
     * action-class extra and the temperature bounds (default -1) are forwarded unchanged from this
     * activity's own intent.
     */
    public final void openEditor(int index) {
        Intent intent = new Intent(getActivity2(), ActivityDeviceThermostatHighOrderModeDetail.class);
        intent.putExtra("index", index);
        intent.putExtra("device", device);
        intent.putExtra("INTENT_KEY_HIGH_ORDER_ACTION_CLASS", getIntent().getSerializableExtra("INTENT_KEY_HIGH_ORDER_ACTION_CLASS"));
        if (index != -1) {
            intent.putExtra("data", adapter.getData().get(index).toString());
        }
        intent.putExtra("temp_min", getIntent().getIntExtra("temp_min", -1));
        intent.putExtra("temp_max", getIntent().getIntExtra("temp_max", -1));
        launcher.launch(intent);
    }

    /**
     * Expects the editor to send back the same "index" together with the rule JSON. A cancelled
     * result, missing data or an empty string changes nothing and saves nothing. Index -1 appends,
     * while any other index replaces that row. A JSON parse failure is only printed, so nothing is
     * saved.
     */
    public final void onEditorResult(ActivityResult activityResult) {
        if (activityResult.getResultCode() != RESULT_OK || activityResult.getData() == null) {
            return;
        }
        Intent intent = activityResult.getData();
        int index = intent.getIntExtra("index", -1);
        String json = intent.getStringExtra("data");
        try {
            if (TextUtils.isEmpty(json)) {
                return;
            }
            JsonNode jsonNode = JsonUtils.parse(json);

            if (index == -1) {
                adapter.addData(jsonNode);
            } else {
                adapter.setData(index, jsonNode);
            }
            saveRules();
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Delete removes the row locally and then uploads the shortened list; Cancel just closes the
     * sheet.
     */
    private void showDeleteDialog(int index) {
        SocketChannelPopupBinding bindingDialog = SocketChannelPopupBinding.inflate(LayoutInflater.from(this));
        BottomDialog bottomDialog = new BottomDialog(this);
        bottomDialog.setContentView(bindingDialog.getRoot());
        bottomDialog.show();
        bindingDialog.textDelete.setOnClickListener(v -> {
            bottomDialog.dismiss();
            adapter.remove(index);
            saveRules();
        });
        bindingDialog.textCancel.setOnClickListener(v -> bottomDialog.dismiss());
    }

    /**
     * The action text follows the wheel as it scrolls. OK writes the value into the model, whose
     * observer refreshes the header label, and then uploads it together with the unchanged rule
     * list.
     */
    private void showModeDialog() {
        NumberPickerDialogBinding bindingDialog = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        BottomDialog bottomDialog = new BottomDialog(this);
        bottomDialog.setContentView(bindingDialog.getRoot());
        bottomDialog.show();
        bindingDialog.textTitle.setText(R.string.text_no_configured_time);
        bindingDialog.textAction.setText(getModeLabel(model.getValue()));
        bindingDialog.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> bindingDialog.textAction.setText(getModeLabel(newVal)));
        setupPicker(bindingDialog.numberPicker, model.getValue(), this::getModeLabel);
        bindingDialog.buttonClose.setOnClickListener(v -> bottomDialog.dismiss());
        bindingDialog.buttonOk.setOnClickListener(v -> {
            int value = bindingDialog.numberPicker.getValue();
            model.setValue(value);
            saveRules();
            bottomDialog.dismiss();
        });
    }

    /**
     * Renders one condition of a rule: an indoor-temperature comparison line and a line describing
     * the resulting power action.
     */
    public class ConditionAdapter extends BaseQuickAdapter<JsonNode, BaseViewHolder> {

        public final Context context;
        public DeviceTileProvider model;

        public ConditionAdapter(Context context) {
            super(R.layout.view_recycler_item_high_order_mode_condition, null);
            this.context = context;
        }

        @Override
        public void convert(BaseViewHolder helper, JsonNode item) {
            convertCondition(helper, item);
        }

        public void convertCondition(BaseViewHolder helper, JsonNode item) {
            // Both default to 0 when absent. op 0 means greater than, 1 less than and 2 equal to,
            // and any other value shows unknown. For example op=1 and sw=18 read as indoor
            // temperature, the less-than text, then 18℃.
            int op = item.path("op").asInt(0);
            int sw = item.path("sw").asInt(0);

            String opString = getString(R.string.common_unknown);
            if (op == 2) {
                opString = getString(R.string.text_equal_to);
            } else if (op == 0) {
                opString = getString(R.string.text_greater_than);
            } else if (op == 1) {
                opString = getString(R.string.text_less_than);
            }

            String ifText = String.format(Locale.getDefault(),
                    "%s %s %d℃",
                    getString(R.string.label_status_indoor_temperature),
                    opString,
                    sw);
            helper.setText(R.id.text_if, ifText);

            String actionText;
            // An absent "k_close" counts as true and shows power off. When it is false and none of
            // the five ac_ keys is present, the text shows power on with the last configuration
            // restored.
            if (!item.path("k_close").asBoolean(true)) {
                if (!item.has("ac_mode") && !item.has("ac_fan") && !item.has("ac_bf") && !item.has("ac_temp") && !item.has("ac_temp_s")) {
                    actionText = String.format("%s(%s)", getString(R.string.text_open_power), getString(R.string.text_restore_last_configuration));
                } else {
                    String acModeName = "";
                    PropertyValue header = null;
                    if (item.has("ac_mode")) {
                        int value = item.path("ac_mode").asInt(0);
                        // The mode label comes from the provider's header options matched by
                        // value. The matched option, or null when there is no "ac_mode" or no
                        // match, is then passed to the fan and "ac_bf" lookups below.
                        header = model.createHeaderView(context).orElse(new ArrayList<>()).stream().filter(option -> value == option.value).findFirst().orElse(null);
                        if (header != null) {
                            acModeName = header.label;
                        }
                    }

                    String acTemp = "";
                    // "ac_temp_s" takes precedence and is shown as its text. Otherwise "ac_temp"
                    // is shown as an integer, with a default of 16 if it is not numeric.
                    if (item.has("ac_temp_s")) {
                        acTemp = String.format("%s℃", item.path("ac_temp_s").asText("16"));
                    } else if (item.has("ac_temp")) {
                        acTemp = String.format(Locale.getDefault(), "%d℃", item.path("ac_temp").asInt(16));
                    }

                    String acFan = "";
                    if (item.has("ac_fan")) {
                        int value = item.path("ac_fan").asInt(0);
                        Optional<StatusCode> first = model.createDetailView(context, header).orElse(new ArrayList<>()).stream().filter(option -> value == option.code).findFirst();
                        if (first.isPresent()) {
                            acFan = first.get().description;
                        }
                    }

                    String acTarget = "";
                    if (item.has("ac_bf")) {
                        int value = item.path("ac_bf").asInt(0);
                        Optional<ErrorCode> first = model.createEditorView(context, header).orElse(new ArrayList<>()).stream().filter(option -> value == option.errorCode).findFirst();
                        if (first.isPresent()) {
                            acTarget = first.get().errorMessage;
                        }
                    }

                    // Parts that are absent become empty strings, so their spaces remain inside
                    // the text. trim only removes them at the ends: with only ac_temp=24 the
                    // result is the power-on text, two spaces, then 24℃.
                    actionText = String.format("%s %s %s %s %s",
                            getString(R.string.text_open_power),
                            acModeName,
                            acTemp,
                            acFan,
                            acTarget);
                }
            } else {
                actionText = getString(R.string.text_close_power);
            }
            helper.setText(R.id.text_action, actionText.trim());
        }

        /**
         * Must be set before data is bound, because convertCondition dereferences the provider
         * whenever an "ac_mode", "ac_fan" or "ac_bf" key is present.
         */
        public final void setModel(DeviceTileProvider model) {
            this.model = model;
        }
    }

    /**
     * Renders one rule row: its enable switch, work mode, time window, minimum execution time and
     * weekdays, plus a nested list of its conditions.
     */
    public class RuleAdapter extends BaseQuickAdapter<JsonNode, BaseViewHolder> {

        public RuleAdapter() {
            super(R.layout.view_recycler_item_infrared_high_order_mode, null);
        }

        @Override
        public void convert(BaseViewHolder helper, JsonNode item) {
            convertRule(helper, item);
        }

        public void convertRule(BaseViewHolder helper, JsonNode item) {
            SwitchCompat view = helper.getView(R.id.switch_compat);
            // Converts the adapter position, which counts the header, into a data index; the value
            // is captured at bind time for the switch listener.
            int position = helper.getBindingAdapterPosition() - getHeaderLayoutCount();
            helper.setOnCheckedChangeListener(R.id.switch_compat, (buttonView, isChecked) -> {
                // The listener is attached before setChecked below, so the programmatic check
                // fires it too. The isPressed test makes it return early in that case, so only a
                // user's tap writes and saves.
                if (!view.isPressed()) {
                    return;
                }

                // Mutates the stored node in place, rebinds the row through setData and then
                // uploads the whole list.
                ObjectNode jsonNode = (ObjectNode) getData().get(position);
                jsonNode.set("enable", JsonUtils.toTree(isChecked));
                setData(position, jsonNode);
                saveRules();
            });
            boolean enable = item.path("enable").asBoolean(false);
            helper.setChecked(R.id.switch_compat, enable);
            // 0 means the rule always works, and any other value means it is valid only while
            // powered on.
            int flag = item.path("work_flag").asInt(0);
            if (flag == 0) {
                helper.setText(R.id.text_work_flag, getString(R.string.text_always_work));
            } else {
                helper.setText(R.id.text_work_flag, getString(R.string.text_power_on_is_valid));
            }
            // Both values are minutes from midnight shown as HH:MM; for example 450 gives 07:30
            // and 1320 gives 22:00.
            int startTime = item.path("start_t").asInt(0);
            int endTime = item.path("end_t").asInt(0);
            helper.setText(R.id.text_time, String.format(Locale.getDefault(), "%02d:%02d~%02d:%02d",
                    startTime / 60, startTime % 60,
                    endTime / 60, endTime % 60));

            int keepTime = item.path("keep_t").asInt(0);
            // The plural quantity is 1 for values below 2 and the value itself otherwise, so 0 and
            // 1 both pick the singular form while 5 picks the form for 5.
            helper.setText(R.id.text_keep_time, getResources().getQuantityString(R.plurals.text_min_execution_time, keepTime < 2 ? 1 : keepTime, keepTime));
            int weekDays = item.path("week").asInt(0);
            // bit i of "week" marks day i as active
            boolean[] weeks = new boolean[7];
            // For example week=5 (binary 101) marks days 0 and 2 only.
            for (int i = 0; i < 7; i++) {
                int mask = 1 << i;
                weeks[i] = (weekDays & mask) != 0;
            }
            helper.setText(R.id.text_week, WeekdayLabels.formatWeekdays(weeks));

            // A missing "rule" is a missing node of size 0, giving an empty condition list.
            JsonNode node = item.path("rule");
            List<JsonNode> conditions = new ArrayList<>();
            if (node != null) {
                for (int i = 0; i < node.size(); i++) {
                    JsonNode jj = node.path(i);
                    conditions.add(jj);
                }
            }
            RecyclerView recyclerView = helper.getView(R.id.recycler_view_action);
            // Each bind builds a fresh nested adapter and a provider from the registry for the
            // device type, and the provider is set before binding because conditions need it.
            recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
            ConditionAdapter adapter = new ConditionAdapter(getActivity2());
            DeviceTileProvider handler = DeviceHandlerRegistry.getHandler(device.type).createViewHolder(device);
            adapter.setModel(handler);
            adapter.bindToRecyclerView(recyclerView);
            adapter.setNewData(conditions);
            // Suppresses layout and scrolling of the nested list once its data is set, so it
            // displays its conditions without scrolling on its own.
            recyclerView.suppressLayout(true);
        }
    }
}
