/*
 * Lets the user create or edit one automation made of trigger conditions, tasks to run, a
 * condition relation, a daily time window and a set of weekdays, then send it to the server.
 * initView reads the automation from the launching intent's JSON and loads two list adapters and
 * three StateHolder values, each observed so its summary text follows every change. Chooser
 * sheets, picker dialogs and child activities add or replace list items, and onActivityResult
 * routes returned JSON into the right adapter by request code. onSaveClick validates the lists and
 * name, rebuilds the JSON body from the adapters and holders, and either creates then configures
 * the automation or updates the existing one.
 */
package com.fenmedex.app.activity.scene;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.api.IntelApi;
import activity.ToolbarActivity;
import app.binding.AutoAddActionMenuBinding;
import app.binding.AutoAddConditionMenuBinding;
import app.binding.AutoSelectConditionBinding;
import app.binding.DeleteMenuBinding;
import app.binding.IntelAutoDetailBinding;
import app.binding.TimePeriodDialogBinding;
import app.binding.TwoNumberPickerDialogBinding;
import app.binding.WeekConfigDialogBinding;
import app.device.profile.DeviceHandlerRegistry;
import app.device.profile.GatewayAcSocketProfile;
import app.util.WeekdayLabels;
import ui.AppBottomSheetDialog;
import ui.ToastUtils2;
import util.JsonUtils;
import util.PickerUtils;
import util.StateHolder;

/**
 * Holds the whole draft in memory: list items stay as JsonNode objects until save, so any field a
 * child screen returns is carried through to the request unchanged except "showstr".
 */
public class IntelAutoDetailActivity extends ToolbarActivity {

    public IntelAutoDetailBinding binding;


    /**
     * -1 marks a new automation; initView reads it from the intent and onSaveClick uses it to
     * choose between create and update.
     */
    public int intelAutoId;
    /**
     * Not editable on this screen; it is read from the loaded config, defaulting to true, and
     * written back unchanged on save.
     */
    public boolean enabled = true;

    /**
     * 0 means all conditions must be met and 1 means any one is enough; the loaded value defaults
     * to 1.
     */
    public StateHolder<Integer> conditionRelation;
    /**
     * Start and end of the daily window as minutes since midnight, for example 18:45 is stored as
     * 18 * 60 + 45 = 1125.
     */
    public StateHolder<Pair<Integer, Integer>> validTime;
    /**
     * JSON array of weekday indexes in 0..6, in the order Sunday to Saturday used by the week
     * picker.
     */
    public StateHolder<JsonNode> weekDays;

    public TaskAdapter taskAdapter;
    public ConditionAdapter conditionAdapter;

    // --------------------------------------------
    // toolbar
    // --------------------------------------------
    @Override
    public boolean isTitleEnabled() {
        return false;
    }

    @Override
    public void onToolbarInit() {
        // A light status bar draws dark icons, so they stay visible over the transparent bar set
        // next.
        View decor = getWindow().getDecorView();
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    // --------------------------------------------
    // bind click listener
    // --------------------------------------------
    private void bindClickListeners() {
        // Each button only forwards to a handler; all the state those handlers touch is created
        // later in initView, which onCreate runs right after this.
        binding.cancelButton.setOnClickListener(this::onBackClick);
        binding.saveButton.setOnClickListener(this::onSaveClick);

        // add condition / action buttons
        binding.addConditionButton.setOnClickListener(this::onTopTaskAddClick);
        // The action button and the add text below opens the chooser whose entries add tasks,
        // while the condition button and text open the chooser for time and device conditions.
        binding.addActionButton.setOnClickListener(this::onTopConditionAddClick);

        // add condition / action texts
        binding.addConditionText.setOnClickListener(this::onBottomTaskAddClick);
        binding.addText.setOnClickListener(this::onBottomConditionAddClick);

        // condition type button
        binding.conditionTypeText.setOnClickListener(this::showRelationPopup);

        // time and week
        binding.timePeriodLayout.setOnClickListener(v -> showTimePickerDialog());
        binding.weekLayout.setOnClickListener(v -> showWeekPickerDialog());
    }


    // View action
    private void initView() {
        binding.conditionRecycler.setLayoutManager(new LinearLayoutManager(this));

        conditionAdapter = new ConditionAdapter();
        conditionAdapter.bindToRecyclerView(binding.conditionRecycler);

        // click single condition
        conditionAdapter.setOnItemClickListener((adapter2, view12, position) -> {
            // Each item is the raw condition JSON; type 0 with subtype 2 is a time condition,
            // anything else is treated as a device condition.
            JsonNode action = conditionAdapter.getData().get(position);
            int type = action.path("type").asInt();
            int subType = action.path("subtype").asInt();

            if (type == 0 && subType == 2) {
                // time condition
                openTimeAndWeekActivity(position);

            } else {
                // Device conditions are edited in the device action screen under request code 258,
                // and the position travels with the intent so the result can replace this same
                // item.
                String deviceSn = action.path("sn").asText("");
                Intent intent = new Intent(getActivity(), SmartSelectDeviceActionActivity.class);
                intent.putExtra("sn", deviceSn);

                //添加了zonetype字段为子设备
                if (action.has("zonetype")) {
                    // Items carrying "zonetype" are sub devices, so the child screen also gets the
                    // IEEE address that identifies them.
                    intent.putExtra("subDevice", true);
                    intent.putExtra("IEEEAddr", action.path("IEEE_addr").asText(""));
                }

                intent.putExtra("isSelectCondition", true);
                intent.putExtra("config", action.toString());
                intent.putExtra("position", position);
                startActivityForResult(intent, 258);
            }
        });
        conditionAdapter.setOnItemLongClickListener((adapter2, view1, position) -> {
            // The position is captured when the sheet opens, so the delete button removes
            // whichever item sits at that index at the time it is tapped.
            DeleteMenuBinding deleteBinding = DeleteMenuBinding.inflate(LayoutInflater.from(this));
            AppBottomSheetDialog dialog = new AppBottomSheetDialog(getActivity());
            dialog.setContentView(deleteBinding.getRoot());
            dialog.show();
            deleteBinding.deleteButton.setOnClickListener(v -> {
                conditionAdapter.remove(position);
                dialog.dismiss();
            });
            deleteBinding.cancelButton.setOnClickListener(v -> dialog.dismiss());
            return true;
        });

        binding.actionRecycler.setLayoutManager(new LinearLayoutManager(this));

        taskAdapter = new TaskAdapter();
        taskAdapter.bindToRecyclerView(binding.actionRecycler);
        taskAdapter.setOnItemClickListener((adapter1, view13, position) -> {
            // Task items share the condition encoding: type 0 with subtype 1 is a delay, subtype 3
            // a one-touch scene, and any other item a device action.
            JsonNode action = taskAdapter.getData().get(position);
            int type = action.path("type").asInt();
            int subType = action.path("subtype").asInt();

            if (type == 0 && subType == 1) {
                // delay
                showDelayDialog(position);

            } else if (type == 0 && subType == 3) {
                // one touch
                openOneTouchSelect(position, action.path("onetouch_id").asInt(-1));

            } else {
                String deviceSn = action.path("sn").asText("");
                Intent intent = new Intent(getActivity(), SmartSelectDeviceActionActivity.class);
                intent.putExtra("sn", deviceSn);

                //添加了zonetype字段为子设备
                if (action.has("zonetype")) {
                    intent.putExtra("subDevice", true);
                    intent.putExtra("IEEEAddr", action.path("IEEE_addr").asText(""));
                }

                // false tells the device action screen and its result handler that this item
                // belongs to the task list.
                intent.putExtra("isSelectCondition", false);
                intent.putExtra("config", action.toString());
                intent.putExtra("position", position);
                startActivityForResult(intent, 258);
            }
        });
        taskAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            DeleteMenuBinding deleteBinding = DeleteMenuBinding.inflate(LayoutInflater.from(this));
            AppBottomSheetDialog dialog = new AppBottomSheetDialog(getActivity());
            dialog.setContentView(deleteBinding.getRoot());
            dialog.show();
            deleteBinding.deleteButton.setOnClickListener(v -> {
                taskAdapter.remove(position);
                dialog.dismiss();
            });
            deleteBinding.cancelButton.setOnClickListener(v -> dialog.dismiss());
            return true;
        });

        Intent intent = getIntent();
        intelAutoId = intent.getIntExtra("intel_auto_id", -1);
        // A missing, empty or unparsable config becomes a null node, whose paths are all missing,
        // so every read below falls back to its default and the screen starts empty.
        String json = intent.getStringExtra("config");
        JsonNode root;
        if (!TextUtils.isEmpty(json)) {
            try {
                root = JsonUtils.parse(json);
            } catch (JsonProcessingException e) {
                e.printStackTrace();
                root = JsonUtils.nullNode();
            }
        } else {
            root = JsonUtils.nullNode();
        }
        enabled = root.path("enable").asBoolean(true);

        // For a new automation the title is a fixed string and the name field stays blank;
        // otherwise both show the stored name.
        if (intelAutoId == -1) {
            setTitle(getString(R.string.smart_title_add_auto));
        } else {
            String intelAutoName = root.path("intel_auto_name").asText("");
            setTitle(intelAutoName);
            binding.nameEdit.setText(intelAutoName);
        }

        // The observer maps the relation to its label and keeps the text in sync until the
        // activity is destroyed; any value other than 0 shows the "any condition" label.
        conditionRelation = StateHolder.of(root.path("condition_relation").asInt(1));
        conditionRelation.observe()
                .map(it -> getString(it == 0 ? R.string.smart_text_all_conditions_are_met : R.string.smart_text_satisfy_any_condition))
                .to(bindUntilDestroy())
                .subscribe(binding.conditionTypeText::setText);

        JsonNode conditionArray = root.path("condition_array");
        List<JsonNode> conditions = new ArrayList<>();
        // A missing array has size 0, so the loop adds nothing and the adapter starts empty.
        for (int i = 0; i < conditionArray.size(); i++) {
            conditions.add(conditionArray.path(i));
        }
        conditionAdapter.setNewData(conditions);

        JsonNode taskArray = root.path("tasks");
        List<JsonNode> tasks = new ArrayList<>();
        for (int i = 0; i < taskArray.size(); i++) {
            tasks.add(taskArray.path(i));
        }
        taskAdapter.setNewData(tasks);

        JsonNode validTimeNode = root.path("valid_time");
        // Default weekday set is all seven days, 0 through 6, used when no valid_time is stored.
        JsonNode wDays = JsonUtils.newArrayNode().add(0).add(1).add(2).add(3).add(4).add(5).add(6);
        int startHour = 0;
        int startMins = 0;
        int endHour = 23;
        int endMins = 59;
        // The stored window is only used when valid_time has more than one field; otherwise the
        // whole day 00:00 to 23:59 on every weekday is kept.
        if (validTimeNode.size() > 1) {
            wDays = validTimeNode.path("w_day");
            startHour = validTimeNode.path("start_hour").asInt(0);
            startMins = validTimeNode.path("start_mins").asInt(0);
            endHour = validTimeNode.path("end_hour").asInt(23);
            endMins = validTimeNode.path("end_mins").asInt(59);
        }

        // With the defaults this is (0, 1439), which the observer below shows as "00:00 ~ 23:59"
        // by splitting each value with / 60 and % 60.
        validTime = StateHolder.of(Pair.create(startHour * 60 + startMins, endHour * 60 + endMins));
        validTime.observe()
                .map(it -> String.format(Locale.getDefault(), "%02d:%02d ~ %02d:%02d", it.first / 60, it.first % 60, it.second / 60, it.second % 60))
                .to(bindUntilDestroy())
                .subscribe(binding.timePeriodText::setText);

        weekDays = StateHolder.of(wDays);
        weekDays.observe()
                .map(it -> {
                    List<Integer> items = new ArrayList<>();
                    // Stored indexes are 0-based but the label helper receives them shifted by
                    // one, so 0 becomes 1 and 6 becomes 7.
                    it.elements().forEachRemaining(l -> items.add(l.asInt(0) + 1));
                    return WeekdayLabels.formatWeekdayList(items);
                })
                .to(bindUntilDestroy())
                .subscribe(binding.weekText::setText);

    }

    /**
     * Sets a 0..max range and clamps a negative starting value to 0; the optional formatter
     * changes only how each number is shown.
     */
    public final void setupPicker(NumberPicker picker, int max, int value, NumberPicker.Formatter formatter) {
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setValue(Math.max(value, 0));
        if (formatter != null) {
            picker.setFormatter(formatter);
        }

        PickerUtils.applyStyle(picker);
    }

    private void hideNavigationIcon() {
        getToolbar().setNavigationIcon(null);
    }


    /**
     * position -1 asks for a new task and any other value asks to replace that task; the selection
     * returns under request code 256.
     */
    public final void openOneTouchSelect(int position, int id) {
        Intent intent = new Intent(this, IntelAutoSelectOneTouchActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("onetouch_id", id);
        startActivityForResult(intent, 256);
    }

    // ------------------------------------------------------------
    // Button
    // ------------------------------------------------------------
    public final void onBottomConditionAddClick(View v) {
        showConditionChooser();
    }

    public final void onBottomTaskAddClick(View v) {
        showTaskChooser();
    }

    public final void onBackClick(View v) {
        onBackPressed();
    }

    public final void onSaveClick(View v) {

        // Tasks are checked first, then conditions, then the name, so only the first missing part
        // is reported per tap.
        if (taskAdapter.getData().size() < 1) {
            ToastUtils2.show(this, getString(R.string.smart_text_task_not_configured));
            return;
        }

        if (conditionAdapter.getData().size() < 1) {
            ToastUtils2.show(this, getString(R.string.scene_msg_condition_unconfigured));
            return;
        }

        // The name is trimmed, so a name of only spaces counts as empty and the field gets an
        // error instead of a request being sent.
        String intelAutoName = binding.nameEdit.getText().toString().trim();

        if (TextUtils.isEmpty(intelAutoName)) {
            binding.nameEdit.requestFocus();
            binding.nameEdit.setError(getString(R.string.msg_error_cannot_be_empty));

            return;
        }

        List<JsonNode> jsonNodes = conditionAdapter.getData();
        ArrayNode conditions = JsonUtils.newArrayNode();
        for (JsonNode it : jsonNodes) {
            // Each item is deep copied so removing "showstr" for the request leaves the adapter's
            // items, and their on-screen text, untouched; the cast assumes every item is a JSON
            // object.
            ObjectNode node = (ObjectNode) it.deepCopy();
            if (node.has("showstr")) {
                node.remove("showstr");
            }
            conditions.add(node);
        }

        List<JsonNode> list = taskAdapter.getData();
        ArrayNode tasks = JsonUtils.newArrayNode();
        for (JsonNode it : list) {
            ObjectNode node = (ObjectNode) it.deepCopy();
            if (node.has("showstr")) {
                node.remove("showstr");
            }
            tasks.add(node);
        }
        // timezone offset in minutes
        int timeMin = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60 / 1000;
        // Integer division truncates toward zero, so a negative offset such as -210 minutes splits
        // into hour -3 and mins -30, both carrying the sign.
        int hour = timeMin / 60;
        int mins = timeMin % 60;

        // valid_time
        Pair<Integer, Integer> validTime = this.validTime.getValue();
        ObjectNode validTimeNode = JsonUtils.newObjectNode();
        // The current weekday array node is placed into the body as it is, not copied.
        validTimeNode.set("w_day", weekDays.getValue());
        validTimeNode.put("start_hour", validTime.first / 60);
        validTimeNode.put("start_mins", validTime.first % 60);
        validTimeNode.put("end_hour", validTime.second / 60);
        validTimeNode.put("end_mins", validTime.second % 60);
        validTimeNode.put("timezone", hour);
        validTimeNode.put("timezone_mins", mins);

        ObjectNode body = JsonUtils.newObjectNode();
        body.put("intel_auto_name", intelAutoName);
        body.put("enable", enabled);
        body.set("condition_array", conditions);
        body.set("tasks", tasks);
        body.put("condition_relation", conditionRelation.getValue());
        body.set("valid_time", validTimeNode);

        // A new automation needs two calls: the first creates it and returns its id, the second
        // sends the full configuration under that id.
        if (intelAutoId == -1) {

            // A missing id in the create response becomes 0 before the second call.
            IntelApi.addIntelAuto(intelAutoName)
                    .map(it -> it.path("intel_auto_id").asInt(0))
                    .flatMap(it -> {
                        // Kept, so a retry after a failed save saves this automation instead of
                        // adding another.
                        intelAutoId = it;
                        body.put("intel_auto_id", it);

                        // 设置智能
                        return IntelApi.setIntelAutoInfo(body);
                    })
                    .to(bindLifecycle())
                    .subscribe(it -> finish(), it -> ToastUtils2.show(getActivity(), it.getLocalizedMessage()));

        } else {
            // For an existing automation a single update call carries the whole body.
            body.put("intel_auto_id", intelAutoId);

            // 设置智能
            IntelApi.setIntelAutoInfo(body)
                    .to(bindLifecycle())
                    .subscribe(it -> finish(), it -> ToastUtils2.show(getActivity(), it.getLocalizedMessage()));

        }
    }

    public final void onTopTaskAddClick(View v) {
        showTaskChooser();
    }

    public final void onTopConditionAddClick(View v) {
        showConditionChooser();
    }

    public final void showRelationPopup(View v) {
        // The local binding hides the activity's field of the same name, so the anchor view below
        // has to be read through this.binding.
        AutoSelectConditionBinding binding = AutoSelectConditionBinding.inflate(LayoutInflater.from(this));
        PopupWindow popupWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // An empty background drawable is set along with the focusable flag so the popup closes on
        // a touch outside it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.showAsDropDown(this.binding.conditionTypeText);

        // 所有条件(AND)
        binding.textCdtAll.setOnClickListener(v1 -> {
            // Setting the holder is enough; the observer from initView updates the relation label.
            conditionRelation.setValue(0);
            popupWindow.dismiss();
        });

        // 任一条件(OR)
        binding.textCdtOne.setOnClickListener(v12 -> {
            conditionRelation.setValue(1);
            popupWindow.dismiss();
        });
    }

    // --------------------------------------------
    // time and week
    // --------------------------------------------
    public final void showTimePickerDialog() {
        // The pickers start from the current window, converted back from minutes since midnight.
        Pair<Integer, Integer> value = validTime.getValue();

        TimePeriodDialogBinding h = TimePeriodDialogBinding.inflate(LayoutInflater.from(this));
        AppBottomSheetDialog dialog = new AppBottomSheetDialog(this);
        dialog.setContentView(h.getRoot());
        dialog.show();

        h.timePickerStart.setIs24HourView(true);
        // Each picker's listener rebuilds the preview from its own new values and the other
        // picker's current ones; listeners are attached before the initial values are set so the
        // preview is filled as those values are applied.
        h.timePickerStart.setOnTimeChangedListener((view, h1, m1) -> h.textMessage.setText(String.format(Locale.getDefault(), "%02d:%02d ~ %02d:%02d",
                h1, m1, h.timePickerEnd.getCurrentHour(), h.timePickerEnd.getCurrentMinute())));
        h.timePickerStart.setCurrentHour(value.first / 60);
        h.timePickerStart.setCurrentMinute(value.first % 60);

        h.timePickerEnd.setIs24HourView(true);
        h.timePickerEnd.setOnTimeChangedListener((view, h1, m1) -> h.textMessage.setText(String.format(Locale.getDefault(), "%02d:%02d ~ %02d:%02d",
                h.timePickerStart.getCurrentHour(), h.timePickerStart.getCurrentMinute(), h1, m1)));
        h.timePickerEnd.setCurrentHour(value.second / 60);
        h.timePickerEnd.setCurrentMinute(value.second % 60);

        h.buttonClose.setOnClickListener(v12 -> dialog.dismiss());
        h.buttonOk.setOnClickListener(v13 -> {
            int hourFrom = h.timePickerStart.getCurrentHour();
            int minutFrom = h.timePickerStart.getCurrentMinute();
            int hourTo = h.timePickerEnd.getCurrentHour();
            int minutTo = h.timePickerEnd.getCurrentMinute();

            // The start is not required to be before the end, so a window such as 22:00 to 06:00
            // is stored as (1320, 360).
            validTime.setValue(Pair.create(hourFrom * 60 + minutFrom, hourTo * 60 + minutTo));

            dialog.dismiss();
        });
    }

    public final void showWeekPickerDialog() {
        JsonNode selects = weekDays.getValue();
        // Seven flags, one per list row in Sunday to Saturday order; every stored index must lie
        // in 0..6 or the array write below fails.
        boolean[] checks = new boolean[]{false, false, false, false, false, false, false,};
        for (int i = 0; i < selects.size(); i++) {
            checks[selects.path(i).asInt(0)] = true;
        }

        WeekConfigDialogBinding dialogBinding = WeekConfigDialogBinding.inflate(LayoutInflater.from(this));
        AppBottomSheetDialog dialog = new AppBottomSheetDialog(this);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();

        List<String> list = new ArrayList<>();
        list.add(getString(R.string.label_sunday_long));
        list.add(getString(R.string.label_monday_long));
        list.add(getString(R.string.label_tuesday_long));
        list.add(getString(R.string.label_wednesday_long));
        list.add(getString(R.string.label_thursday_long));
        list.add(getString(R.string.label_friday_long));
        list.add(getString(R.string.label_saturday_long));

        // Multiple choice mode lets the list keep one checked state per row, which the OK handler
        // reads back.
        dialogBinding.listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.view_list_item_week, R.id.text1, list);
        dialogBinding.listView.setAdapter(adapter);

        for (int i = 0; i < 7; i++) {
            dialogBinding.listView.setItemChecked(i, checks[i]);
        }

        dialogBinding.buttonClose.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.buttonOk.setOnClickListener(v -> {
            SparseBooleanArray sparseBooleanArray = dialogBinding.listView.getCheckedItemPositions();
            // The chosen days go into a fresh array, and setting the holder refreshes the weekday
            // text through its observer.
            ArrayNode weekDays = JsonUtils.newArrayNode();
            for (int i = 0; i < sparseBooleanArray.size(); i++) {
                if (sparseBooleanArray.get(i)) {
                    weekDays.add(i);
                }
            }
            this.weekDays.setValue(weekDays);
            dialog.dismiss();
        });
    }

    // --------------------------------------------
    // show chooser window
    // --------------------------------------------
    public final void showConditionChooser() {
        // Every entry here feeds the task list: one-touch and delay open their editors for a new
        // item with position -1, and device opens device selection under request code 257.
        AutoAddActionMenuBinding h = AutoAddActionMenuBinding.inflate(LayoutInflater.from(this));
        AppBottomSheetDialog dialog = new AppBottomSheetDialog(this);
        dialog.setContentView(h.getRoot());
        dialog.show();

        // one touch
        h.textAddOnekey.setOnClickListener(v -> {
            openOneTouchSelect(-1, -1);

            dialog.dismiss();
        });

        // delay
        h.textAddDelay.setOnClickListener(v -> {
            showDelayDialog(-1);
            dialog.dismiss();
        });

        // device
        h.textAddDevice.setOnClickListener(v -> {
            // No "isSelectCondition" extra is sent, and the result handler reads a missing flag as
            // false, so the chosen device lands in the task list.
            Intent intent = new Intent(getActivity(), SmartSelectDeviceActivity.class);
            startActivityForResult(intent, 257);
            dialog.dismiss();
        });
        h.textCancel.setOnClickListener(v -> dialog.dismiss());
    }

    public final void showTaskChooser() {
        // Every entry here feeds the condition list: the timer entry opens the time editor for a
        // new item, and the device entry asks for a device as a condition.
        AutoAddConditionMenuBinding h = AutoAddConditionMenuBinding.inflate(LayoutInflater.from(this));
        AppBottomSheetDialog dialog = new AppBottomSheetDialog(this);
        dialog.setContentView(h.getRoot());
        dialog.show();


        h.addTimerButton.setOnClickListener(v -> {
            openTimeAndWeekActivity(-1);

            dialog.dismiss();
        });
        h.addDeviceButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, SmartSelectDeviceActivity.class);
            intent.putExtra("isSelectCondition", true);
            startActivityForResult(intent, 257);

            dialog.dismiss();
        });
        h.cancelButton.setOnClickListener(v -> dialog.dismiss());
    }

    public final void showDelayDialog(int position) {
        // A new delay starts at 0 hours 0 minutes; an existing one reads its stored hour and
        // minute fields.
        int mins = 0;
        int hours = 0;
        if (position != -1) {
            JsonNode action = taskAdapter.getData().get(position);
            mins = action.path("delay_mins").asInt(0);
            hours = action.path("delay_hour").asInt(0);
        }

        TwoNumberPickerDialogBinding d = TwoNumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        AppBottomSheetDialog dialog = new AppBottomSheetDialog(this);
        dialog.setContentView(d.getRoot());
        dialog.show();

        d.textTitle.setText(getString(R.string.text_delayed));
        // Quantities 0 and 1 both use the singular plural form and anything above 1 the plural,
        // for example 2 hours 30 minutes uses quantity 2 for both.
        d.textMessage.setText(String.format("%s %s",
                getResources().getQuantityString(R.plurals.text_hour, hours <= 1 ? 1 : 2, hours),
                getResources().getQuantityString(R.plurals.text_minute2, mins <= 1 ? 1 : 2, mins)));
        // Minutes range 0..59 and hours 0..24, each shown through the matching plural formatter.
        setupPicker(d.numberPicker2, 59, mins, minuteFormatter);
        setupPicker(d.numberPicker1, 24, hours, hourFormatter);

        d.numberPicker1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            int value = d.numberPicker2.getValue();
            d.textMessage.setText(String.format("%s %s",
                    getResources().getQuantityString(R.plurals.text_hour, newVal <= 1 ? 1 : 2, newVal),
                    getResources().getQuantityString(R.plurals.text_minute2, value <= 1 ? 1 : 2, value)));
        });

        d.numberPicker2.setOnValueChangedListener((picker, oldVal, newVal) -> {
            int value = d.numberPicker1.getValue();
            d.textMessage.setText(String.format("%s %s",
                    getResources().getQuantityString(R.plurals.text_hour, value <= 1 ? 1 : 2, value),
                    getResources().getQuantityString(R.plurals.text_minute2, newVal <= 1 ? 1 : 2, newVal)));
        });

        d.buttonClose.setOnClickListener(v -> dialog.dismiss());
        d.buttonOk.setOnClickListener(v1 -> {

            int hour = d.numberPicker1.getValue();
            int min = d.numberPicker2.getValue();

            // The label stored in "showstr" is only for the list row; onSaveClick strips it before
            // sending.
            String message = String.format("%s %s %s",
                    getString(R.string.smart_text_delay),
                    getResources().getQuantityString(R.plurals.text_hour, hour <= 1 ? 1 : 2, hour),
                    getResources().getQuantityString(R.plurals.text_minute2, min <= 1 ? 1 : 2, min));

            ObjectNode action = JsonUtils.newObjectNode();
            action.put("delay_hour", hour);
            action.put("delay_mins", min);
            action.put("type", 0);
            action.put("subtype", 1);
            // Delay items always carry this fixed sn string alongside type 0 and subtype 1.
            action.put("sn", "000100000000");
            action.put("showstr", message);

            // An existing delay is replaced in place, keeping its order among the tasks; a new one
            // goes to the end.
            if (position != -1) {
                taskAdapter.setData(position, action);
            } else {
                taskAdapter.addData(action);
            }

            dialog.dismiss();
        });
    }


    // -------------------------------------
    // Adapter
    // -------------------------------------
    public class TaskAdapter extends BaseQuickAdapter<JsonNode, BaseViewHolder> {
        /**
         * No initial data is given; initView supplies the list with setNewData.
         */
        public TaskAdapter() {
            super(R.layout.view_scene_add_scene_action_item, null);
        }

        @Override
        public void convert(BaseViewHolder helper, JsonNode item) {
            convertItem(helper, item);
        }

        public void convertItem(BaseViewHolder helper, JsonNode action) {
            // Delay and one-touch tasks get fixed icons; any other type asks the device handler
            // registry for its icon, drawn at image level 2.
            int type = action.path("type").asInt();

            ImageView img = helper.getView(R.id.image);

            int subtype = action.path("subtype").asInt();
            if (type == 0 && subtype == 1) {
                img.setImageResource(R.drawable.smart_auto_icon_delay);
            } else if (type == 0 && subtype == 3) {
                img.setImageResource(R.drawable.smart_auto_icon_one_touch);
            } else {
                img.setImageResource(DeviceHandlerRegistry.getHandler(type).getIconRes());
                img.setImageLevel(2);
            }

            String nickname = action.path("nickname").asText();

            // One-touch tasks have no nickname of their own, so a fixed label is used as the
            // title.
            if (type == 0 && subtype == 3) {
                nickname = getString(R.string.smart_text_one_click);
            }
            // Every occurrence of the nickname is cut out of the stored label so it is not shown
            // twice, for example nickname "Lamp" with label "Lamp on" leaves "on"; an empty
            // nickname leaves the label unchanged.
            String showStr = action.path("showstr").asText("").replace(nickname, "").trim();

            helper.setText(R.id.text1, nickname);
            helper.setText(R.id.text2, showStr);
        }
    }

    /**
     * Uses the same row layout as TaskAdapter but picks icons for conditions.
     */
    public class ConditionAdapter extends BaseQuickAdapter<JsonNode, BaseViewHolder> {

        public ConditionAdapter() {
            super(R.layout.view_scene_add_scene_action_item, null);
        }

        public void convertItem(BaseViewHolder helper, JsonNode action) {

            String sn = action.path("sn").asText("");

            ImageView img = helper.getView(R.id.image);

            // Items with this fixed sn get the timer icon; items with "IEEE_addr" get the gateway
            // socket profile's icon; any other item uses the icon registered for its type.
            if (TextUtils.equals("000200000000", sn)) {
                img.setImageResource(R.drawable.smart_auto_icon_timer);
            } else {
                if (action.has("IEEE_addr")) {
                    img.setImageResource(((GatewayAcSocketProfile) DeviceHandlerRegistry.getHandlerByClass(GatewayAcSocketProfile.class)).getIconRes());
                } else {
                    img.setImageResource(DeviceHandlerRegistry.getHandler(action.path("type").asInt()).getIconRes());
                }
            }
            // Level 2 is applied to every condition icon, the timer icon included.
            img.setImageLevel(2);

            String nickname = action.path("nickname").asText();
            // Same label trimming as TaskAdapter: every occurrence of the nickname is removed from
            // "showstr" before it is shown.
            String showStr = action.path("showstr").asText("").replace(nickname, "").trim();

            helper.setText(R.id.text1, nickname);
            helper.setText(R.id.text2, showStr);
        }

        @Override
        public void convert(BaseViewHolder helper, JsonNode item) {
            convertItem(helper, item);
        }
    }


    /**
     * position -1 requests a new time condition; otherwise the existing condition's JSON is sent
     * for editing, and the result comes back under request code 259.
     */
    public final void openTimeAndWeekActivity(int position) {
        Intent intent = new Intent(IntelAutoDetailActivity.this, IntelAutoConfigTimeAndWeekActivity.class);
        intent.putExtra("position", position);
        if (position != -1) {
            intent.putExtra("action", conditionAdapter.getData().get(position).toString());
        }
        startActivityForResult(intent, 259);
    }

    // --------------------------------------------
    // Activity result
    // --------------------------------------------
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens and results without data change nothing.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 256) {
                // one touch
                String name = data.getStringExtra("name");
                // A missing id is stored as 0, and the returned name becomes the row label.
                int id = data.getIntExtra("id", 0);
                int position = data.getIntExtra("position", -1);
                ObjectNode action = JsonUtils.newObjectNode();
                action.put("type", 0);
                action.put("subtype", 3);
                action.put("onetouch_id", id);
                action.put("showstr", name);
                action.put("sn", "000300000000");

                if (position == -1) {
                    taskAdapter.addData(action);
                } else {
                    taskAdapter.setData(position, action);
                }
            } else if (requestCode == 257) {
                // A missing flag reads as false, so results without it are added to the task list.
                boolean isSelectCondition = data.getBooleanExtra("isSelectCondition", false);

                // select device
                String json = data.getStringExtra("action");
                // An unparsable or missing action JSON is only logged and no item is added.
                try {
                    JsonNode action = JsonUtils.parse(json);
                    if (isSelectCondition) {
                        conditionAdapter.addData(action);
                    } else {
                        taskAdapter.addData(action);
                    }
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                }
            }

            // This chain is separate from the one above, but the request codes differ, so only one
            // branch runs per result.
            if (requestCode == 258) {
                boolean isSelectCondition = data.getBooleanExtra("isSelectCondition", false);
                String json = data.getStringExtra("action");
                // The position is the one sent when editing began, so the returned item replaces
                // the same row.
                int position = data.getIntExtra("position", -1);
                try {
                    JsonNode action = JsonUtils.parse(json);
                    if (isSelectCondition) {
                        conditionAdapter.setData(position, action);
                    } else {
                        taskAdapter.setData(position, action);
                    }
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 259) {
                int position = data.getIntExtra("position", -1);
                String json = data.getStringExtra("action");
                try {
                    JsonNode action = JsonUtils.parse(json);

                    // -1 means the time editor was opened from the chooser, so the condition is
                    // appended; any other value replaces the edited one.
                    if (position == -1) {
                        conditionAdapter.addData(action);
                    } else {
                        conditionAdapter.setData(position, action);
                    }
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Used by setupPicker for the delay pickers; each shown value is also passed as the plural
     * quantity, so 1 gets the singular form.
     */
    public final NumberPicker.Formatter hourFormatter = value -> getResources().getQuantityString(R.plurals.text_hour, value, value);
    public final NumberPicker.Formatter minuteFormatter = value -> getResources().getQuantityString(R.plurals.text_minute2, value, value);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before bindClickListeners and initView, since both read its
        // views; initView then loads the adapters and state the click handlers use.
        binding = IntelAutoDetailBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        bindClickListeners();
        initView();
        // Clearing the toolbar's navigation icon leaves the cancel button as the on-screen way
        // back.
        hideNavigationIcon();

    }
}
