/*
 * Edits one thermostat rule set that arrives as a JSON string in the launching intent's "data"
 * extra and goes back the same way on save. setupViews parses that JSON into four StateHolder
 * fields (time range, weekday mask, keep time, work flag) and loads the "rule" array into
 * RuleAdapter. Observers on each holder keep the on-screen text in step with it. Bottom-sheet
 * dialogs write the holders, and taps on a list row open condition and action editors whose
 * results are written back into the adapter's JSON nodes. Edits set modified, which makes back
 * navigation offer to save; saveAndFinish validates and rebuilds the JSON.
 */
package com.fenmedex.app.device.thermostat;

import activity.BaseDeviceActivity2;

import app.binding.NumberPickerDialogBinding;
import app.binding.SocketChannelPopupBinding;
import app.binding.ThermostatHighOrderModeDetailBinding;
import app.binding.TimePeriodDialogBinding;
import app.binding.WeekConfigDialogBinding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fenmedex.app.R;
import com.fenmedex.app.device.ActivityDeviceHighOrderModeSetAction;
import com.fenmedex.app.device.ActivityDeviceHighOrderModeSetCondition;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import app.device.profile.DeviceHandlerRegistry;

import app.device.tile.DeviceTileProvider;
import app.device.tile.ErrorCode;
import app.device.tile.PropertyValue;
import app.device.tile.StatusCode;

import app.util.WeekdayLabels;
import app.util.WeekdayMask;

import util.JsonUtils;
import util.PickerUtils;
import util.StateHolder;

import ui.AppBottomSheetDialog;
import ui.ToastUtils2;

public class ActivityDeviceThermostatHighOrderModeDetail extends BaseDeviceActivity2 {
    public ThermostatHighOrderModeDetailBinding binding;
    /**
     * Minimum execution time in minutes, read from "keep_t" with a default of 1; the keep-time
     * dialog limits new values to 1..60.
     */
    public StateHolder<Integer> keepTime;
    /**
     * Minutes since midnight: first is the start, second the end. An end of midnight is stored as
     * 1440, not 0, so a range can cover the whole day.
     */
    public StateHolder<Pair<Integer, Integer>> timeRange;
    /**
     * Weekday bitmask read and written through WeekdayMask. It is -1 when "week" is absent, which
     * leaves the label unset; saving needs a value above 0.
     */
    public StateHolder<Integer> week;
    /**
     * 0 means the rule always works; any other value is shown as valid only while powered on.
     */
    public StateHolder<Integer> workFlag;
    /**
     * Caller's position for this rule set, -1 if none was given. It is returned unchanged in the
     * result and decides whether the time range becomes the title.
     */
    public int index;
    /**
     * Read from "enable" and written back on save; nothing on this screen changes it.
     */
    public boolean enabled;
    public RuleAdapter ruleAdapter;
    /**
     * Receives the op and sw picked in the condition editor, together with the row index that
     * launchConditionEditor sent.
     */
    public final ActivityResultLauncher conditionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            Intent data = result.getData();

            int index = data.getIntExtra("index", -1);
            int op = data.getIntExtra("op", -1);
            int sw = data.getIntExtra("sw", -1);

            // With no row index the condition starts a new node, and the action editor opens next
            // with index -1, so the rule is completed there before it reaches the list.
            if (index == -1) {
                ObjectNode node = JsonUtils.newObjectNode();
                node.put("op", op);
                node.put("sw", sw);

                launchActionEditor(index, node);
            } else {
                // For an existing row, the adapter's own node is changed in place and only that
                // row is redrawn.
                ObjectNode node = (ObjectNode) ruleAdapter.getData().get(index);
                node.put("op", op);
                node.put("sw", sw);
                ruleAdapter.notifyItemChanged(index);
            }

            modified = true;
        }
    });
    /**
     * Replaces the row at the returned index with the JSON the action editor sends back.
     */
    public final ActivityResultLauncher actionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            Intent data = result.getData();

            int index = data.getIntExtra("index", -1);
            String content = data.getStringExtra("data");
            // Missing or empty data leaves the row as it was, and a parse failure is only logged,
            // yet modified is still set below.
            if (!TextUtils.isEmpty(content)) {
                try {
                    ObjectNode node = (ObjectNode) JsonUtils.parse(content);
                    ruleAdapter.setData(index, node);
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                }
            }
            modified = true;
        }
    });
    /**
     * Set by every confirmed dialog, even when the chosen value equals the old one; onBackPressed
     * reads it.
     */
    public boolean modified = false;

    @Override
    public void onToolbarInit() {
        // Light status-bar icons over a transparent bar, with the toolbar padded to sit below it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before bindClickListeners and setupViews run, since both read its
        // views.
        binding = ThermostatHighOrderModeDetailBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        bindClickListeners();
        setupViews();
        hideNavigationIcon();
    }

    private void setupViews() {
        // 初始化列表
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));

        ruleAdapter = new RuleAdapter(this);
        // The provider obtained for this device's type is what bindRule later uses to turn the
        // ac_mode, ac_fan and ac_bf codes into labels.
        ruleAdapter.setDataSource(DeviceHandlerRegistry.getHandler(device.type).createViewHolder(device));
        ruleAdapter.bindToRecyclerView(binding.recycler);
        // Long clicks reach here only from layout_if and layout_action, which bindRule registers;
        // returning true consumes the event.
        ruleAdapter.setOnItemChildLongClickListener((adapter, view, index) -> {
            showDeleteRuleDialog(index);
            return true;
        });
        // The condition part of a row opens the condition editor, and the action part opens the
        // action editor with that row's node.
        ruleAdapter.setOnItemChildClickListener((adapter, view, index) -> {
            int id = view.getId();
            if (id == R.id.layout_if) {
                launchConditionEditor(index);
                return;
            }
            if (id == R.id.layout_action) {
                JsonNode node = ruleAdapter.getData().get(index);
                launchActionEditor(index, node);
            }
        });

        Intent intent = getIntent();

        index = intent.getIntExtra("index", -1);

        String data = intent.getStringExtra("data");
        // Starts as a null node, so every path() lookup below falls back to its default when data
        // is missing or fails to parse.
        JsonNode model = JsonUtils.nullNode();
        if (!TextUtils.isEmpty(data)) {
            try {
                model = JsonUtils.parse(data);
            } catch (JsonProcessingException e) {
                e.printStackTrace();
                model = JsonUtils.nullNode();
            }
        }

        {
            enabled = model.path("enable").asBoolean(false);

            int start_t = model.path("start_t").asInt(0);
            // Defaults 0 and 1440 give a whole-day range, 00:00~24:00.
            int end_t = model.path("end_t").asInt(1440);
            timeRange = StateHolder.of(Pair.create(start_t, end_t));
            // Example: start 510 and end 1440 give 510/60=8, 510%60=30 and 1440/60=24, so the text
            // shows "08:30~24:00".
            timeRange.observe()
                    .map(it -> String.format(Locale.getDefault(), "%02d:%02d~%02d:%02d",
                            it.first / 60, it.first % 60, it.second / 60, it.second % 60))
                    .to(bindUntilDestroy())
                    .subscribe(binding.textTime::setText);

            // The same text becomes the title only when the caller gave a real index.
            timeRange.observe()
                    .filter(it -> index > -1)
                    .map(it -> String.format(Locale.getDefault(), "%02d:%02d~%02d:%02d",
                            it.first / 60, it.first % 60, it.second / 60, it.second % 60))
                    .to(bindUntilDestroy())
                    .subscribe(this::setTitle);

            // The filter keeps the -1 default from being formatted, so the week label is left as
            // laid out until a real mask is set.
            week = StateHolder.of(model.path("week").asInt(-1));
            week
                    .observe()
                    .filter(it -> it >= 0)
                    .map(it -> WeekdayLabels.formatWeekdays(new WeekdayMask(it).getWeekdays()))
                    .to(bindUntilDestroy())
                    .subscribe(binding.textWeek::setText);

            keepTime = StateHolder.of(model.path("keep_t").asInt(1));
            // The plural quantity is it when it is 2 or more and 1 otherwise, so 5 uses the plural
            // form with 5 and 0 uses the singular form while still printing 0.
            keepTime.observe()
                    .map(it -> getResources().getQuantityString(R.plurals.text_minute2, (it >= 2) ? it : 1, it))
                    .to(bindUntilDestroy())
                    .subscribe(binding.textKeepTime::setText);

            workFlag = StateHolder.of(model.path("work_flag").asInt(0));
            workFlag.observe()
                    .map(it -> (it == 0) ? getString(R.string.text_always_work) : getString(R.string.text_power_on_is_valid))
                    .to(bindUntilDestroy())
                    .subscribe(binding.textWorkFlag::setText);

            // A missing "rule" gives a missing node whose size is 0, so the list is set empty.
            JsonNode rule = model.path("rule");
            if (rule == null) {
                return;
            }

            ArrayList<JsonNode> ruleList = new ArrayList<>();

            // Copies each array element by position into a plain list for the adapter.
            for (int i = 0; i < rule.size(); i++) {
                ruleList.add(rule.path(i));
            }
            ruleAdapter.setNewData(ruleList);
        }
    }

    private void setupPicker(NumberPicker numberPicker, int min, int max, int selected, NumberPicker.Formatter formatter) {
        // The formatter is cleared before range and value are set, and reapplied afterwards only
        // when one is given; a null argument leaves plain numbers.
        numberPicker.setFormatter(null);
        numberPicker.setMinValue(min);
        numberPicker.setMaxValue(max);
        numberPicker.setValue(selected);
        if (formatter != null) {
            numberPicker.setFormatter(formatter);
        }
        // Blocking descendant focus keeps the picker's inner text field from taking keyboard
        // input, so values come only from scrolling.
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        PickerUtils.applyStyle(numberPicker);
    }

    private void hideNavigationIcon() {
        getToolbar().setNavigationIcon(null);
    }

    private void bindClickListeners() {
        binding.buttonCancel.setOnClickListener(this::onBackClick);
        binding.buttonSave.setOnClickListener(this::onSaveClick);
        binding.buttonAdd.setOnClickListener(this::addRule);
        binding.layoutTime.setOnClickListener(this::showTimeRangeDialog);
        binding.layoutWeek.setOnClickListener(this::showWeekDialog);
        binding.layoutKeepTime.setOnClickListener(this::showKeepTimeDialog);
        binding.layoutWorkFlag.setOnClickListener(this::showWorkFlagDialog);
    }

    private void addRule(View view) {
        // At most three rules. A new rule has op 1, which bindRule shows as "less than", sw 25
        // shown as 25℃, and k_close true, shown as closing power.
        if (ruleAdapter.getData().size() < 3) {
            ObjectNode node = JsonUtils.newObjectNode();
            node.put("op", 1);
            node.put("sw", 25);
            node.put("k_close", true);
            ruleAdapter.addData(node);
        } else {
            ToastUtils2.show(this, getString(R.string.text_count_up_to_limit));
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onSaveClick(View view) {
       saveAndFinish();
    }

    public final void showKeepTimeDialog(View view) {
        // Raised to at least 1 so the value sits inside the picker's 1..60 range and picks a valid
        // plural quantity.
        int value = Math.max(keepTime.getValue(), 1);

        NumberPickerDialogBinding numberPickerDialogBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        AppBottomSheetDialog dialog = new AppBottomSheetDialog(this);
        dialog.setContentView(numberPickerDialogBinding.getRoot());
        dialog.show();

        numberPickerDialogBinding.textAction.setText(getResources().getQuantityString(R.plurals.text_minute2, (value >= 2) ? value : 1, value));
        // Keeps the action text in step while the user scrolls the picker, before anything is
        // confirmed.
        numberPickerDialogBinding.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            numberPickerDialogBinding.textAction.setText(getResources().getQuantityString(R.plurals.text_minute2, (newVal >= 2) ? newVal : 1, newVal));
        });
        setupPicker(numberPickerDialogBinding.numberPicker, 1, 60, Math.max(value, 1), v -> getResources().getQuantityString(R.plurals.text_minute2, (v >= 2) ? v : 1, v));
        numberPickerDialogBinding.textTitle.setText(getString(R.string.text_min_execution_time));

        numberPickerDialogBinding.buttonClose.setOnClickListener(v -> dialog.dismiss());
        numberPickerDialogBinding.buttonOk.setOnClickListener(v -> {
            // Confirming stores the picker value, which the observer on keepTime then shows on the
            // main screen.
            modified = true;
            keepTime.setValue(numberPickerDialogBinding.numberPicker.getValue());
            dialog.dismiss();
        });
    }

    private void showTimeRangeDialog(View view) {
        TimePeriodDialogBinding binding = TimePeriodDialogBinding.inflate(LayoutInflater.from(this));

        Pair<Integer, Integer> value = timeRange.getValue();
        // Negative stored minutes are clamped to 0 before being split into hour and minute.
        int startMinute = Math.max(value.first, 0);
        int endMinute = Math.max(value.second, 0);

        binding.timePickerStart.setOnTimeChangedListener((picker, hourOfDay, minute) -> {
            // The start listener reads the end picker and shows an end of 00:00 as 24:00, the same
            // rule the OK button applies.
            int tempHour = binding.timePickerEnd.getCurrentHour();
            int tempMinute = binding.timePickerEnd.getCurrentMinute();
            if ((tempHour == 0) && (tempMinute == 0)) {
                tempHour = 24;
            }
            binding.textMessage.setText(String.format(Locale.getDefault(), "%02d:%02d-%02d:%02d", hourOfDay, minute, tempHour, tempMinute));
        });

        binding.timePickerEnd.setOnTimeChangedListener((picker, hourOfDay, minute) -> {
            int tempHour = hourOfDay;
            if ((hourOfDay == 0) && (minute == 0)) {
                tempHour = 24;
            }
            binding.textMessage.setText(String.format(Locale.getDefault(), "%02d:%02d-%02d:%02d", binding.timePickerStart.getCurrentHour(), binding.timePickerStart.getCurrentMinute(), tempHour, minute));
        });

        // 设置24小时模式
        binding.timePickerStart.setIs24HourView(true);
        binding.timePickerStart.setCurrentHour(startMinute / 60);
        binding.timePickerStart.setCurrentMinute(startMinute % 60);
        binding.timePickerEnd.setIs24HourView(true);
        // An end of 1440 gives 24 % 24 = 0, so the picker shows 00:00, which OK maps back to 1440.
        binding.timePickerEnd.setCurrentHour(endMinute / 60 % 24);
        binding.timePickerEnd.setCurrentMinute(endMinute % 60);

        AppBottomSheetDialog dialog = new AppBottomSheetDialog(this);
        dialog.setContentView(binding.getRoot());
        dialog.show();

        binding.buttonClose.setOnClickListener(v -> dialog.dismiss());
        binding.buttonOk.setOnClickListener(v -> {
            modified = true;

            int startTime = binding.timePickerStart.getCurrentHour() * 60 + binding.timePickerStart.getCurrentMinute();

            int endHour = binding.timePickerEnd.getCurrentHour();
            int endMin = binding.timePickerEnd.getCurrentMinute();

            // An end of 00:00 means the end of the day, not its start.
            if ((endHour == 0) && (endMin == 0)) {
                endHour = 24;
            }

            // Example: start 22:00 is 1320 and end 00:00 becomes 1440, which is accepted; start
            // 23:00 (1380) with end 01:00 (60) is rejected and the dialog stays open.
            int endTime = endHour * 60 + endMin;

            if (startTime > endTime) {
                ToastUtils.showLong(getString(R.string.text_start_time_can_not_greater_end_time));
                return;
            }

            timeRange.setValue(Pair.create(startTime, endTime));
            dialog.dismiss();
        });
    }

    private void showWeekDialog(View view) {
        // An unset week (-1) is clamped to 0, so every day starts unchecked.
        int weekValue = Math.max(week.getValue(), 0);
        boolean[] checkedItems = new WeekdayMask(weekValue).getWeekdays();

        WeekConfigDialogBinding weekConfigDialogBinding = WeekConfigDialogBinding.inflate(LayoutInflater.from(this));

        AppBottomSheetDialog bottomSheetDialog = new AppBottomSheetDialog(this);
        bottomSheetDialog.setContentView(weekConfigDialogBinding.getRoot());
        bottomSheetDialog.show();

        // Sunday comes first; the list positions are the indices used with WeekdayMask's
        // getWeekdays array and setWeekdayBit.
        List<String> items = new ArrayList<>();
        items.add(getString(R.string.label_sunday_long));
        items.add(getString(R.string.label_monday_long));
        items.add(getString(R.string.label_tuesday_long));
        items.add(getString(R.string.label_wednesday_long));
        items.add(getString(R.string.label_thursday_long));
        items.add(getString(R.string.label_friday_long));
        items.add(getString(R.string.label_saturday_long));

        weekConfigDialogBinding.listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        ArrayAdapter arrayAdapter = new ArrayAdapter<>(this, R.layout.view_list_item_week, R.id.text1, items);
        weekConfigDialogBinding.listView.setAdapter(arrayAdapter);
        // Position i of the list is checked from element i of the decoded mask.
        for (int i = 0; i < checkedItems.length; i++) {
            weekConfigDialogBinding.listView.setItemChecked(i, checkedItems[i]);
        }

        weekConfigDialogBinding.buttonClose.setOnClickListener(v -> bottomSheetDialog.dismiss());
        weekConfigDialogBinding.buttonOk.setOnClickListener(v -> {
            modified = true;

            SparseBooleanArray checked = weekConfigDialogBinding.listView.getCheckedItemPositions();
            // Starts from an empty mask and sets bit i from the checked state at position i, for
            // each index below the sparse array's size.
            WeekdayMask weekdayMask = new WeekdayMask(0);
            for (int i = 0; i < checked.size(); i++) {
                weekdayMask.setWeekdayBit(i, checked.get(i));
            }
            int value = weekdayMask.getValue();

            // An empty selection is refused and the dialog stays open, though modified has already
            // been set.
            if (value <= 0) {
                ToastUtils.showLong(getString(R.string.msg_smart_week_no_set));
                return;
            }

            week.setValue(value);
            bottomSheetDialog.dismiss();
        });
    }

    private void saveAndFinish() {
        // Checks run in order, week first and then rules; the first failure shows a toast and
        // keeps the screen open.
        int weekValue = week.getValue();
        if (weekValue <= 0) {
            ToastUtils2.show(this, getString(R.string.msg_smart_week_no_set));
            return;
        }

        List<JsonNode> list = ruleAdapter.getData();
        if (list.size() < 1) {
            ToastUtils2.show(this, getString(R.string.text_data_not_configured));
            return;
        }

        ObjectNode model = JsonUtils.newObjectNode();
        ArrayNode arrayNode = JsonUtils.newArrayNode();
        // Copies the adapter's nodes into a new array that becomes the "rule" field of the result.
        for (JsonNode it : list) {
            arrayNode.add(it);
        }

        model.put("enable", enabled);
        model.put("keep_t", keepTime.getValue());
        Pair<Integer, Integer> pair = timeRange.getValue();
        model.put("start_t", pair.first);
        model.put("end_t", pair.second);
        model.put("work_flag", workFlag.getValue());
        model.put("week", weekValue);
        model.set("rule", arrayNode);

        // The result carries the rebuilt JSON and the caller's index, so the caller can tell which
        // entry to replace.
        Intent intent = new Intent();
        intent.putExtra("data", model.toString());
        intent.putExtra("index", index);
        setResult(Activity.RESULT_OK, intent);

        finish();
    }

    /**
     * The row index is captured when the sheet opens and removed only if Delete is tapped.
     */
    private void showDeleteRuleDialog(int index) {
        SocketChannelPopupBinding socketPopupBinding = SocketChannelPopupBinding.inflate(LayoutInflater.from(this));
        AppBottomSheetDialog bottomSheetDialog = new AppBottomSheetDialog(this);
        bottomSheetDialog.setContentView(socketPopupBinding.getRoot());
        bottomSheetDialog.show();
        socketPopupBinding.textDelete.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            ruleAdapter.remove(index);
            modified = true;
        });
        socketPopupBinding.textCancel.setOnClickListener(v -> bottomSheetDialog.dismiss());
    }

    public final void launchConditionEditor(int index) {
        Intent intent = new Intent(this, ActivityDeviceHighOrderModeSetCondition.class);
        intent.putExtra("index", index);

        // Sends the row's current op and sw, or -1 for either when it is absent.
        JsonNode model = ruleAdapter.getData().get(index);
        intent.putExtra("op", model.path("op").asInt(-1));
        intent.putExtra("sw", model.path("sw").asInt(-1));
        conditionLauncher.launch(intent);
    }

    public final void launchActionEditor(int index, JsonNode node) {
        Intent intent = new Intent();
        // A Class passed under this extra replaces the default action editor; any other value, or
        // none, uses ActivityDeviceHighOrderModeSetAction.
        Object o = getIntent().getSerializableExtra("INTENT_KEY_HIGH_ORDER_ACTION_CLASS");
        if (o instanceof Class) {
            intent.setClass(this, (Class<?>) o);
        } else {
            intent.setClass(this, ActivityDeviceHighOrderModeSetAction.class);
        }

        intent.putExtra("index", index);
        intent.putExtra("data", node.toString());
        // Temperature bounds are forwarded as received, -1 when the caller gave none.
        intent.putExtra("temp_min", getIntent().getIntExtra("temp_min", -1));
        intent.putExtra("temp_max", getIntent().getIntExtra("temp_max", -1));
        intent.putExtra("device", device);
        actionLauncher.launch(intent);
    }

    /**
     * 设置是否一直有效
     */
    public final void showWorkFlagDialog(View view) {
        // Used directly as the picker value, whose range is 0..1.
        int value = workFlag.getValue();

        NumberPickerDialogBinding numberPickerDialogBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(numberPickerDialogBinding.getRoot());
        dialog.show();

        numberPickerDialogBinding.textTitle.setText(getString(R.string.text_valid_conditions));
        numberPickerDialogBinding.textAction.setText((value == 0) ? getString(R.string.text_always_work) : getString(R.string.text_power_on_is_valid));

        // Shows 0 as always working and 1 as valid only when powered on, the same wording the
        // observer on workFlag uses.
        setupPicker(numberPickerDialogBinding.numberPicker, 0, 1, value, v -> {
            if (v == 0) {
                return getString(R.string.text_always_work);
            } else {
                return getString(R.string.text_power_on_is_valid);
            }
        });
        numberPickerDialogBinding.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            numberPickerDialogBinding.textAction.setText((newVal == 0) ? getString(R.string.text_always_work) : getString(R.string.text_power_on_is_valid));
        });

        numberPickerDialogBinding.buttonClose.setOnClickListener(v -> dialog.dismiss());
        numberPickerDialogBinding.buttonOk.setOnClickListener(v -> {
            modified = true;
            int intValue = numberPickerDialogBinding.numberPicker.getValue();
            workFlag.setValue(intValue);
            dialog.dismiss();
        });
    }

    @Override
    public void onBackPressed() {
        // With unsaved changes, No leaves without a result and Yes goes through saveAndFinish,
        // which may keep the screen open if validation fails.
        if (modified) {
           new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.text_configuration_is_modified_save))
                    .setNegativeButton(getString(R.string.text_no), (dialog, which) -> finish())
                    .setPositiveButton(getString(R.string.text_yes), (dialog, which) -> saveAndFinish())
                    .show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shows each rule's JSON node as one row; its text is rebuilt from the node on every bind, so
     * the node stays the only copy of the rule.
     */
    public class RuleAdapter extends BaseQuickAdapter<JsonNode, BaseViewHolder> {
        public DeviceTileProvider dataSource;
        public final Context context;

        public RuleAdapter(Context context) {
            super(R.layout.view_recycler_item_high_order_mode_action);
            this.context = context;
        }

        /**
         * Must be set before rows are bound, because bindRule calls the provider when a rule has
         * ac_mode, ac_fan or ac_bf.
         */
        private void setDataSource(DeviceTileProvider deviceTileProvider) {
            this.dataSource = deviceTileProvider;
        }

        @Override
        public void convert(BaseViewHolder helper, JsonNode item) {
            bindRule(helper, item);
        }

        public void bindRule(BaseViewHolder helper, JsonNode model) {
            // Registers both halves of the row for click and long click, which feed the listeners
            // set in setupViews.
            helper.addOnClickListener(R.id.layout_if);
            helper.addOnClickListener(R.id.layout_action);
            helper.addOnLongClickListener(R.id.layout_if);
            helper.addOnLongClickListener(R.id.layout_action);
            {
                int op = model.path("op").asInt(0);
                int sw = model.path("sw").asInt(0);

                String opString = getString(R.string.common_unknown);
                // op 2 is shown as "equal to", 0 as "greater than", 1 as "less than", anything
                // else as unknown. Example: op 1 with sw 25 gives the indoor temperature label,
                // "less than", "25℃".
                if (op == 2) {
                    opString = getString(R.string.text_equal_to);
                } else if (op == 0) {
                    opString = getString(R.string.text_greater_than);
                } else if (op == 1) {
                    opString = getString(R.string.text_less_than);
                }

                String text_if = String.format(Locale.getDefault(), "%s %s %d℃", getString(R.string.label_status_indoor_temperature), opString, sw);
                helper.setText(R.id.text_if, text_if);
            }

            {
                String text_action;

                // A node without k_close counts as closing power.
                if (model.path("k_close").asBoolean(true)) {
                    text_action = getString(R.string.text_close_power);
                } else {
                    // If any of the five ac keys is present, each part found is labeled. With
                    // none, the text says power opens and the last configuration is restored.
                    if (model.has("ac_mode") || model.has("ac_fan") || model.has("ac_bf") || model.has("ac_temp") || model.has("ac_temp_s")) {
                        String acMode = "";
                        PropertyValue mode = null;
                        if (model.has("ac_mode")) {
                            int code = model.path("ac_mode").asInt(0);
                            // Looks up the mode entry whose value matches the code; an empty or
                            // absent list, or no match, leaves mode null and the label empty.
                            mode = dataSource.createHeaderView(context).orElse(new ArrayList<>()).stream()
                                    .filter(it -> (code == it.value))
                                    .findFirst()
                                    .orElse(null);
                            acMode = (mode != null) ? mode.label : "";
                        }

                        String acTemp = "";
                        // A textual ac_temp_s wins over a numeric ac_temp, and either is printed
                        // with ℃.
                        if (model.has("ac_temp_s")) {
                            acTemp = String.format("%s℃", model.path("ac_temp_s").asText("16"));
                        } else if (model.has("ac_temp")) {
                            acTemp = String.format(Locale.getDefault(), "%d℃", model.path("ac_temp").asInt(16));
                        }

                        String acFan = "";
                        if (model.has("ac_fan")) {
                            int fan = model.path("ac_fan").asInt(0);
                            // Fan and ac_bf labels come from lists built for the matched mode,
                            // which may be null here.
                            Optional<StatusCode> fanStatus = dataSource.createDetailView(context, mode).orElse(new ArrayList<>()).stream()
                                    .filter(status -> fan == status.code)
                                    .findFirst();

                            acFan = fanStatus.isPresent() ? fanStatus.get().description : "";
                        }

                        String acBF = "";

                        if (model.has("ac_bf")) {
                            int bf = model.path("ac_bf").asInt();
                            Optional<ErrorCode> bfStatus = dataSource.createEditorView(context, mode).orElse(new ArrayList<>()).stream()
                                    .filter(status -> bf == status.errorCode)
                                    .findFirst();
                            acBF = bfStatus.isPresent() ? bfStatus.get().errorMessage : "";
                        }
                        // Only the ends are trimmed, so a missing middle part leaves a double
                        // space; for example, mode and fan with no temperature give "open power,
                        // mode label, two spaces, fan label".
                        text_action = String.format("%s %s %s %s %s", getString(R.string.text_open_power), acMode, acTemp, acFan, acBF).trim();
                    } else {
                        text_action = String.format("%s(%s)", getString(R.string.text_open_power), getString(R.string.text_restore_last_configuration));
                    }
                }

                helper.setText(R.id.text_action, text_action.trim());
            }
        }
    }
}
