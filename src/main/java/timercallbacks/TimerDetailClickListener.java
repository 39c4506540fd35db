/*
 * Each instance is bound to one screen and one index and handles taps on the K01C0500 timer detail
 * screen. The time and weekday rows reuse OnClickIndexListener's static pickers, while power, mode
 * and fan use a number-picker dialog built here. Every picker writes to one of the activity's
 * IntegerState fields, and only when OK is tapped. Save reads those fields back, so it sends
 * whatever values were last confirmed, and OnClickIndexListener.finishWithTimer then returns the
 * result and closes the screen.
 */
package timercallbacks;

import android.view.LayoutInflater;
import android.view.View;

import com.fenmedex.app.R;
import com.fenmedex.app.device.freshAirSystem.k01c0500.ActivityDeviceFreshAirSystemK01C0500TimerDetail;

import app.binding.NumberPickerDialogBinding;

import state.IntegerState;

import u7.OnClickIndexListener;

import ui.BottomDialog;

/**
 * The K01C0500 timer detail's controls, by index: 0 cancel, 1 save, 2 time, 3 weekdays, 4 power,
 * 5 mode, 6 fan speed. Each row opens its picker; OK sets the row's setting.
 */
public class TimerDetailClickListener implements View.OnClickListener {

    /**
     * This is the screen whose setting states, names, binding and picker setup every branch reads
     * and writes.
     */
    public final ActivityDeviceFreshAirSystemK01C0500TimerDetail activity;
    public final int index;

    public TimerDetailClickListener(ActivityDeviceFreshAirSystemK01C0500TimerDetail activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The index is fixed when the listener is built, and an index outside 0..6 makes the tap
        // do nothing.
        switch (index) {
            case 0:
                activity.onBackPressed();
                break;
            case 1:
                save();
                break;
            case 2:
                OnClickIndexListener.pickTime(activity, activity.timeSetting);
                break;
            case 3:
                OnClickIndexListener.pickWeek(activity, activity.weekSetting);
                break;
            case 4:
                // The three power labels are built again on every tap, so positions 0..2 match
                // what finishWithTimer reads: 0 sets k_close, and 2 lets mode and fan go out.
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
     * Mode and fan go with a timer that powers on with its own settings, the fan only where its row
     * is on.
     */
    private void save() {
        // A missing mode state, a missing fan state or a disabled fan row passes -1, and
        // finishWithTimer leaves out any -1 value as well as mode and fan whenever power is below
        // 2.
        OnClickIndexListener.finishWithTimer(activity, activity.index, activity.timeSetting.getValue(),
                activity.weekSetting.getValue(), activity.powerSetting.getValue(),
                activity.modeSetting == null ? -1 : activity.modeSetting.getValue(),
                activity.fanSetting == null || !activity.binding.layoutFan.isEnabled() ? -1 : activity.fanSetting.getValue(),
                activity.enabled);
    }

    /**
     * One choice of names; the setting holds its position (-1, none yet, opens on the first).
     */
    private void pickFromList(int title, IntegerState setting, String[] names) {
        // Without a setting or any names there is nothing to show, so no dialog opens.
        if (setting == null || names == null || names.length == 0) {
            return;
        }
        NumberPickerDialogBinding dialogBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(activity));
        BottomDialog dialog = new BottomDialog(activity);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();

        // An unset value of -1 becomes 0, so the dialog shows names[0] and the picker starts on
        // the first entry.
        int current = Math.max(setting.getValue(), 0);
        dialogBinding.textTitle.setText(title);
        dialogBinding.textAction.setText(names[current]);
        dialogBinding.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) ->
                dialogBinding.textAction.setText(names[newVal]));
        // The maximum is the last index, so three names give picker values 0..2, each labelled by
        // its name.
        activity.setupPicker(dialogBinding.numberPicker, names.length - 1, current, value -> names[value]);

        dialogBinding.buttonClose.setOnClickListener(view -> dialog.dismiss());
        dialogBinding.buttonOk.setOnClickListener(view -> {
            // Only OK stores the picked position; Close dismisses the dialog and leaves the
            // setting as it was.
            setting.setValue(dialogBinding.numberPicker.getValue());
            dialog.dismiss();
        });
    }
}
