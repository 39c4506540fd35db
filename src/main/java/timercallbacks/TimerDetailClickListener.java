package timercallbacks;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.device.freshAirSystem.k01c0500.ActivityDeviceFreshAirSystemK01C0500TimerDetail;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.binding.NumberPickerDialogBinding;
import app.binding.TimePickerDialogBinding;
import app.binding.WeekConfigDialogBinding;

import app.util.WeekdayMask;

import state.IntegerState;

import ui.BottomDialog;

import util.JsonUtils;

/**
 * The K01C0500 timer detail's controls, by index: 0 cancel, 1 save, 2 time, 3 weekdays, 4 power,
 * 5 mode, 6 fan speed. Each row opens its picker; OK sets the row's setting.
 */
public class TimerDetailClickListener implements View.OnClickListener {

    public final ActivityDeviceFreshAirSystemK01C0500TimerDetail activity;
    public final int index;

    public TimerDetailClickListener(ActivityDeviceFreshAirSystemK01C0500TimerDetail activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0:
                activity.onBackPressed();
                break;
            case 1:
                save();
                break;
            case 2:
                pickTime();
                break;
            case 3:
                pickWeekdays();
                break;
            case 4:
                pickFromList(R.string.text_status, activity.powerSetting, new String[]{
                        activity.getPowerText(0), activity.getPowerText(1), activity.getPowerText(2)});
                break;
            case 5:
                pickFromList(R.string.text_mode, activity.modeSetting, activity.modeNames);
                break;
            case 6:
                pickFromList(R.string.text_wind_speed, activity.fanSetting, activity.fanNames);
                break;
            default:
                break;
        }
    }

    /**
     * The timer as the device's timer list keeps it: t, week, k_close (power off) and enable; mode
     * and fan only when it powers on with its own settings, the fan only where its row is on.
     */
    private void save() {
        ObjectNode timer = JsonUtils.newObjectNode();
        timer.put("t", activity.timeSetting.getValue());
        timer.put("week", activity.weekSetting.getValue());
        int power = activity.powerSetting.getValue();
        timer.put("k_close", power < 1);
        if (power > 1) {
            if (activity.modeSetting != null && activity.modeSetting.getValue() >= 0) {
                timer.put("mode", activity.modeSetting.getValue());
            }
            if (activity.fanSetting != null && activity.fanSetting.getValue() >= 0
                    && activity.binding.layoutFan.isEnabled()) {
                timer.put("fan", activity.fanSetting.getValue());
            }
        }
        timer.put("enable", activity.enabled);
        Intent intent = new Intent();
        intent.putExtra("data", timer.toString());
        intent.putExtra("index", activity.index);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    private void pickTime() {
        int minutes = activity.timeSetting.getValue();
        TimePickerDialogBinding dialogBinding = TimePickerDialogBinding.inflate(LayoutInflater.from(activity));
        BottomDialog dialog = new BottomDialog(activity);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();

        dialogBinding.timePicker.setIs24HourView(true);
        dialogBinding.timePicker.setOnTimeChangedListener((view, hour, minute) ->
                dialogBinding.textMessage.setText(String.format(Locale.getDefault(), "%02d:%02d", hour, minute)));
        dialogBinding.timePicker.setCurrentHour(minutes / 60);
        dialogBinding.timePicker.setCurrentMinute(minutes % 60);

        dialogBinding.buttonClose.setOnClickListener(view -> dialog.dismiss());
        dialogBinding.buttonOk.setOnClickListener(view -> {
            activity.timeSetting.setValue(dialogBinding.timePicker.getCurrentHour() * 60
                    + dialogBinding.timePicker.getCurrentMinute());
            dialog.dismiss();
        });
    }

    /**
     * The list's positions are the bits of the weekday mask, Sunday first.
     */
    private void pickWeekdays() {
        boolean[] weekdays = new WeekdayMask(activity.weekSetting.getValue()).getWeekdays();
        WeekConfigDialogBinding dialogBinding = WeekConfigDialogBinding.inflate(LayoutInflater.from(activity));
        BottomDialog dialog = new BottomDialog(activity);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();

        List<String> names = Arrays.asList(activity.getString(R.string.label_sunday_long),
                activity.getString(R.string.label_monday_long), activity.getString(R.string.label_tuesday_long),
                activity.getString(R.string.label_wednesday_long), activity.getString(R.string.label_thursday_long),
                activity.getString(R.string.label_friday_long), activity.getString(R.string.label_saturday_long));
        dialogBinding.listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        dialogBinding.listView.setAdapter(new ArrayAdapter<>(activity, R.layout.view_list_item_week, R.id.text1, names));
        for (int i = 0; i < weekdays.length; i++) {
            dialogBinding.listView.setItemChecked(i, weekdays[i]);
        }

        dialogBinding.buttonClose.setOnClickListener(view -> dialog.dismiss());
        dialogBinding.buttonOk.setOnClickListener(view -> {
            SparseBooleanArray checked = dialogBinding.listView.getCheckedItemPositions();
            WeekdayMask mask = new WeekdayMask(0);
            for (int i = 0; i < names.size(); i++) {
                mask.setWeekdayBit(i, checked.get(i));
            }
            activity.weekSetting.setValue(mask.getValue());
            dialog.dismiss();
        });
    }

    /**
     * One choice of names; the setting holds its position (-1, none yet, opens on the first).
     */
    private void pickFromList(int title, IntegerState setting, String[] names) {
        if (setting == null || names == null || names.length == 0) {
            return;
        }
        NumberPickerDialogBinding dialogBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(activity));
        BottomDialog dialog = new BottomDialog(activity);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();

        int current = Math.max(setting.getValue(), 0);
        dialogBinding.textTitle.setText(title);
        dialogBinding.textAction.setText(names[current]);
        dialogBinding.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) ->
                dialogBinding.textAction.setText(names[newVal]));
        activity.setupPicker(dialogBinding.numberPicker, names.length - 1, current, value -> names[value]);

        dialogBinding.buttonClose.setOnClickListener(view -> dialog.dismiss());
        dialogBinding.buttonOk.setOnClickListener(view -> {
            setting.setValue(dialogBinding.numberPicker.getValue());
            dialog.dismiss();
        });
    }
}
