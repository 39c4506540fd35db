/*
 * Edits a timer trigger, made of a start time and a set of weekdays, and returns it to the caller
 * as a JSON action string. loadExistingConfig reads the caller's position and optional "action"
 * JSON, then seeds two StateHolders whose emissions drive the time and weekday labels. Each picker
 * therefore only has to set a holder's value for the screen to update. Save reads both holders,
 * adds the device's current UTC offset and a display string, and returns everything through
 * setResult. Weekdays are stored as indexes 0 to 6 starting at Sunday, matching the order of the
 * week picker list.
 */
package com.fenmedex.app.activity.scene;

import activity.ToolbarActivity;

import app.binding.TimePickerDialogBinding;
import app.binding.WeekConfigDialogBinding;
import app.binding.IntelAutoConfigTimeAndWeekBinding;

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

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.util.WeekdayLabels;

import util.JsonUtils;
import util.StateHolder;

import ui.BottomDialog;

public class IntelAutoConfigTimeAndWeekActivity extends ToolbarActivity {

    public IntelAutoConfigTimeAndWeekBinding binding;

    /**
     * The caller's list index, passed back unchanged on save; -1 when the extra is missing.
     */
    public int position;
    /**
     * Holds the start time as (hour, minute), with hours 0 to 23.
     */
    public StateHolder<Pair<Integer, Integer>> startTimeState;
    /**
     * Holds the JSON array of weekday indexes. It is a missing node with size 0 when the incoming
     * action has no "w_day".
     */
    public StateHolder<JsonNode> weekState;

    private void bindListeners() {
        binding.timerLayout.setOnClickListener(v -> showTimePicker(v));
        binding.weekLayout.setOnClickListener(v -> showWeekPicker(v));
        binding.cancelButton.setOnClickListener(v -> onBackPressed());
        binding.saveButton.setOnClickListener(v -> {
            Pair<Integer, Integer> startTime = (Pair<Integer, Integer>) startTimeState.getValue();

            JsonNode ary = (JsonNode) weekState.getValue();
            // Saving is refused when no weekday is chosen, which includes an action that never had
            // "w_day".
            if (ary.size() < 1) {
                ToastUtils.showLong("星期未配置");
                return;
            }

            StringBuilder weekName = new StringBuilder();
            // getShortWeekdays leaves index 0 empty and puts Sunday at 1 through Saturday at 7,
            // hence the +1: stored 0 gives Sunday's name, and stored 6 gives Saturday's.
            String[] weekStrings = new DateFormatSymbols().getShortWeekdays();
            for (int i = 0; i < ary.size(); i++) {
                weekName.append(weekStrings[ary.path(i).asInt(0) + 1]);
                weekName.append(" ");
            }

            // getOffset returns milliseconds, including daylight saving at the current moment. For
            // example, UTC+5:30 is 19800000 ms, which is 330 minutes, giving timezone 5 and
            // timezone_mins 30. Integer division truncates toward zero, so UTC-3:30 gives -3 and
            // -30.
            int mins = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60 / 1000;
            int timeZone = mins / 60;
            int timeZone_mins = mins % 60;
            // Produces, for example, "定时器 Mon Wed 07:05", using the default locale's weekday
            // names.
            String showString = String.format(Locale.getDefault(),
                    "%s %s %02d:%02d",
                    "定时器",
                    weekName.toString().trim(),
                    startTime.first,
                    startTime.second);

            ObjectNode action = JsonUtils.newObjectNode();
            action.put("sn", "000200000000");
            action.put("type", 0);
            action.put("subtype", 2);
            action.set("w_day", ary);
            action.put("hour", startTime.first);
            action.put("mins", startTime.second);
            action.put("timezone", timeZone);
            action.put("timezone_mins", timeZone_mins);
            action.put("showstr", showString);

            Intent intent = new Intent();
            intent.putExtra("position", position);
            // The action travels as a JSON string; the caller uses position to know which entry it
            // replaces.
            intent.putExtra("action", action.toString());
            setResult(AppCompatActivity.RESULT_OK, intent);
            finish();
        });
    }

    private void loadExistingConfig() {
        Intent intent = getIntent();
        position = intent.getIntExtra("position", -1);
        String actionString = intent.getStringExtra("action");

        // If the extra is empty or fails to parse, action stays a null node. path on it yields
        // missing nodes, so the time defaults to 00:00 and no weekdays are set.
        JsonNode action = JsonUtils.nullNode();
        if (!TextUtils.isEmpty(actionString)) {
            try {
                action = JsonUtils.parse(actionString);
            } catch (JsonProcessingException e) {
                e.printStackTrace();
                action = JsonUtils.nullNode();
            }
        }

        // 显示和保存当前时间
        int startHour = action.path("hour").asInt(0);
        int startMin = action.path("mins").asInt(0);

        startTimeState = StateHolder.of(Pair.create(startHour, startMin));
        // Each time-holder value it emits is formatted as HH:mm into timerText.
        startTimeState.observe()
                .map(startTime -> String.format(Locale.getDefault(), "%02d:%02d", startTime.first, startTime.second))
                .to(bindUntilDestroy())
                .subscribe(s -> binding.timerText.setText(s));

        weekState = StateHolder.of(action.path("w_day"));
        weekState.observe()
                .map(week -> {
                    List<Integer> days = new ArrayList<>();
                    // Stored indexes are shifted to 1 to 7 (Sunday 0 becomes 1) before
                    // formatWeekdayList builds the label.
                    week.elements().forEachRemaining(node -> days.add(node.asInt(0) + 1));
                    return WeekdayLabels.formatWeekdayList(days);
                })
                .to(bindUntilDestroy())
                .subscribe(s -> binding.weekText.setText(s));
    }

    private void hideNavigationIcon() {
        // Without the back arrow, the cancel button and the system back button are the ways to
        // leave without saving.
        getToolbar().setNavigationIcon(null);
    }

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    public final void showTimePicker(View view) {
        Pair<Integer, Integer> startTime = (Pair<Integer, Integer>) startTimeState.getValue();

        TimePickerDialogBinding pickerBinding = TimePickerDialogBinding.inflate(LayoutInflater.from(this));
        final BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(pickerBinding.getRoot());
        dialog.show();

        // The 24-hour view keeps picker hours in 0 to 23, the same range that is stored and sent
        // as "hour".
        pickerBinding.timePicker.setIs24HourView(true);
        pickerBinding.timePicker.setOnTimeChangedListener((picker, hour, minute) -> {
                    pickerBinding.textMessage.setText(String.format(Locale.getDefault(), "%02d:%02d", hour, minute));
                }
        );
        pickerBinding.timePicker.setCurrentHour(startTime.first);
        pickerBinding.timePicker.setCurrentMinute(startTime.second);

        pickerBinding.buttonClose.setOnClickListener(v -> dialog.dismiss());
        pickerBinding.buttonOk.setOnClickListener(v -> {
            int hour = pickerBinding.timePicker.getCurrentHour();
            int minute = pickerBinding.timePicker.getCurrentMinute();
            // Setting the holder makes the observer in loadExistingConfig refresh timerText.
            startTimeState.setValue(Pair.create(hour, minute));
            dialog.dismiss();
        });
    }

    public final void showWeekPicker(View view) {
        JsonNode week = (JsonNode) weekState.getValue();

        // 上次保存的配置
        boolean[] weekConfig = new boolean[]{false, false, false, false, false, false, false};
        for (int i = 0; i < week.size(); i++) {
            weekConfig[week.path(i).asInt(0)] = true;
        }

        WeekConfigDialogBinding weekBinding = WeekConfigDialogBinding.inflate(LayoutInflater.from(this));
        final BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(weekBinding.getRoot());
        dialog.show();

        // List order defines the stored index: row i is saved as i, with Sunday at 0.
        List<String> weekString = new ArrayList<>();
        weekString.add(getString(R.string.label_sunday_long));
        weekString.add(getString(R.string.label_monday_long));
        weekString.add(getString(R.string.label_tuesday_long));
        weekString.add(getString(R.string.label_wednesday_long));
        weekString.add(getString(R.string.label_thursday_long));
        weekString.add(getString(R.string.label_friday_long));
        weekString.add(getString(R.string.label_saturday_long));

        weekBinding.listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        ArrayAdapter<String> weekAdapter = new ArrayAdapter(this, R.layout.view_list_item_week, R.id.text1, weekString);
        weekBinding.listView.setAdapter(weekAdapter);

        for (int i = 0; i < 7; i++) {
            // Calling setItemChecked for all seven rows, including false ones, stores an entry for
            // every position in the list's checked-state array.
            weekBinding.listView.setItemChecked(i, weekConfig[i]);
        }

        weekBinding.buttonClose.setOnClickListener(v -> dialog.dismiss());
        weekBinding.buttonOk.setOnClickListener(v -> {
            SparseBooleanArray checkedPositions = weekBinding.listView.getCheckedItemPositions();

            ArrayNode output = JsonUtils.newArrayNode();
            // Because all seven positions have entries, size() is 7 and i walks every row. For
            // example, Monday and Friday checked gives [1,5], in ascending order.
            for (int i = 0; i < checkedPositions.size(); i++) {
                if (checkedPositions.get(i)) {
                    output.add(i);
                }
            }
            weekState.setValue(output);
            dialog.dismiss();
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = IntelAutoConfigTimeAndWeekBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        bindListeners();
        loadExistingConfig();
        hideNavigationIcon();
    }
}
