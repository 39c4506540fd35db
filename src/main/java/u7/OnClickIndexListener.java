package u7;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.binding.NumberPickerDialogBinding;
import app.binding.TimePickerDialogBinding;
import app.binding.WeekConfigDialogBinding;
import app.util.WeekdayMask;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.device.freshAirSystem.kp01c1530.ActivityDeviceFreshAirSystemKP01C1530TimerDetail;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import mappers.ValueMapper;
import state.IntegerState;
import ui.BottomDialog;
import util.JsonUtils;

/**
 * The KP01C1530 timer editor's buttons and rows, by index: 0 cancel, 1 save, then the pickers of
 * 2 time, 3 week, 4 power, 5 mode, 6 fan speed (as the timer editor ActivityDeviceTimerV2Detail
 * has them). Save hands the timer back with its "index"; mode and fan go only with power 2. The
 * K01C0500's timer editor uses its time and week pickers and its result too.
 */
public final class OnClickIndexListener implements View.OnClickListener {

    public final ActivityDeviceFreshAirSystemKP01C1530TimerDetail activity;
    public final int index;

    public OnClickIndexListener(ActivityDeviceFreshAirSystemKP01C1530TimerDetail activity, int index) {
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
                pickTime(activity, activity.tState);
                break;
            case 3:
                pickWeek(activity, activity.weekState);
                break;
            case 4:
                pick(R.string.text_status, activity.powerState, 2, new ValueMapper(activity, 2));
                break;
            case 5:
                pick(R.string.text_mode, activity.modeState, activity.modeArray.length - 1, new ValueMapper(activity, 0));
                break;
            default:
                pick(R.string.text_wind_speed, activity.fanState, activity.fanArray.length - 1, new ValueMapper(activity, 1));
                break;
        }
    }

    public void save() {
        finishWithTimer(activity, activity.index, activity.tState.getValue(), activity.weekState.getValue(),
                activity.powerState.getValue(), activity.modeState == null ? -1 : activity.modeState.getValue(),
                activity.fanState == null ? -1 : activity.fanState.getValue(), activity.enabled);
    }

    /**
     * Hands a timer editor's timer back to the timer list ("data", with its "index") and closes the
     * editor: t, week, k_close (power 0) and enable; mode and fan (-1: none) only with power 2.
     */
    public static void finishWithTimer(Activity activity, int index, int t, int week, int power, int mode, int fan,
            boolean enabled) {
        ObjectNode timer = JsonUtils.newObjectNode();
        timer.put("t", t);
        timer.put("week", week);
        timer.put("k_close", power < 1);
        if (power >= 2) {
            if (mode >= 0) {
                timer.put("mode", mode);
            }
            if (fan >= 0) {
                timer.put("fan", fan);
            }
        }
        timer.put("enable", enabled);
        Intent data = new Intent();
        data.putExtra("data", timer.toString());
        data.putExtra("index", index);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    /** A time picker for the minutes of the day that the setting holds. */
    public static void pickTime(Activity activity, IntegerState time) {
        int minutes = time.getValue();
        TimePickerDialogBinding b = TimePickerDialogBinding.inflate(LayoutInflater.from(activity));
        BottomDialog dialog = new BottomDialog(activity);
        dialog.setContentView(b.getRoot());
        dialog.show();
        b.timePicker.setIs24HourView(true);
        b.timePicker.setOnTimeChangedListener((view, hour, minute) ->
                b.textMessage.setText(String.format(Locale.getDefault(), "%02d:%02d", hour, minute)));
        b.timePicker.setCurrentHour(minutes / 60);
        b.timePicker.setCurrentMinute(minutes % 60);
        b.buttonClose.setOnClickListener(view -> dialog.dismiss());
        b.buttonOk.setOnClickListener(view -> {
            time.setValue(b.timePicker.getCurrentHour() * 60 + b.timePicker.getCurrentMinute());
            dialog.dismiss();
        });
    }

    /** A list of the weekdays for the weekday mask that the setting holds. */
    public static void pickWeek(Activity activity, IntegerState week) {
        boolean[] days = new WeekdayMask(week.getValue()).getWeekdays();
        WeekConfigDialogBinding b = WeekConfigDialogBinding.inflate(LayoutInflater.from(activity));
        BottomDialog dialog = new BottomDialog(activity);
        dialog.setContentView(b.getRoot());
        dialog.show();
        // Position 0 is Sunday, the WeekdayMask bit order.
        List<String> names = Arrays.asList(activity.getString(R.string.label_sunday_long),
                activity.getString(R.string.label_monday_long), activity.getString(R.string.label_tuesday_long),
                activity.getString(R.string.label_wednesday_long), activity.getString(R.string.label_thursday_long),
                activity.getString(R.string.label_friday_long), activity.getString(R.string.label_saturday_long));
        b.listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        b.listView.setAdapter(new ArrayAdapter<>(activity, R.layout.view_list_item_week, R.id.text1, names));
        for (int i = 0; i < days.length; i++) {
            b.listView.setItemChecked(i, days[i]);
        }
        b.buttonClose.setOnClickListener(view -> dialog.dismiss());
        b.buttonOk.setOnClickListener(view -> {
            SparseBooleanArray checked = b.listView.getCheckedItemPositions();
            WeekdayMask mask = new WeekdayMask(0);
            for (int i = 0; i < days.length; i++) {
                mask.setWeekdayBit(i, checked.get(i));
            }
            week.setValue(mask.getValue());
            dialog.dismiss();
        });
    }

    /**
     * A picker of the values 0..max of a setting, each shown by its label; a setting not yet
     * chosen (-1) starts at 0.
     */
    public void pick(int title, IntegerState setting, int max, ValueMapper label) {
        NumberPickerDialogBinding b = NumberPickerDialogBinding.inflate(LayoutInflater.from(activity));
        BottomDialog dialog = new BottomDialog(activity);
        dialog.setContentView(b.getRoot());
        dialog.show();
        int value = Math.max(0, setting.getValue());
        b.textTitle.setText(title);
        b.textAction.setText(label.apply(value));
        b.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> b.textAction.setText(label.apply(newVal)));
        activity.setupPicker(b.numberPicker, 0, max, value, label::apply);
        b.buttonClose.setOnClickListener(view -> dialog.dismiss());
        b.buttonOk.setOnClickListener(view -> {
            setting.setValue(b.numberPicker.getValue());
            dialog.dismiss();
        });
    }
}
