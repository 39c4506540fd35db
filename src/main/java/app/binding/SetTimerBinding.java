/*
 * Binds a timer settings layout with a LinearLayout root. It holds a title, cancel and save
 * buttons, one check box per weekday, two NumberPickers and two TimePickers. inflate creates the
 * tree and passes the root to bind. bind resolves all fourteen children by id and builds the
 * binding only when each is found; otherwise it throws with the first missing id. The binding only
 * hands out these views and reads or writes none of their values.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

/**
 * The seven weekday check boxes are separate fields, not an array, so code that walks the days
 * must name each field itself.
 */
public final class SetTimerBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final Button buttonCancel;

    public final Button buttonSave;

    public final CheckBox checkBoxFriday;

    public final CheckBox checkBoxMonday;

    public final CheckBox checkBoxSaturday;

    public final CheckBox checkBoxSunday;

    public final CheckBox checkBoxThursday;

    public final CheckBox checkBoxTuesday;

    public final CheckBox checkBoxWednesday;

    public final NumberPicker pickerPauseTime;

    public final NumberPicker pickerWorkTime;

    public final TextView textTitle;

    public final TimePicker timePickerEnd;

    public final TimePicker timePickerStart;

    /**
     * Constructor parameters follow the alphabetical order of the field names, not weekday order.
     * Arguments passed directly must match that order, since several share a type and would not be
     * caught by the compiler if swapped.
     */
    public SetTimerBinding(LinearLayout rootView, Button buttonCancel, Button buttonSave,
            CheckBox checkBoxFriday, CheckBox checkBoxMonday, CheckBox checkBoxSaturday,
            CheckBox checkBoxSunday, CheckBox checkBoxThursday, CheckBox checkBoxTuesday,
            CheckBox checkBoxWednesday, NumberPicker pickerPauseTime, NumberPicker pickerWorkTime,
            TextView textTitle, TimePicker timePickerEnd, TimePicker timePickerStart) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.buttonSave = buttonSave;
        this.checkBoxFriday = checkBoxFriday;
        this.checkBoxMonday = checkBoxMonday;
        this.checkBoxSaturday = checkBoxSaturday;
        this.checkBoxSunday = checkBoxSunday;
        this.checkBoxThursday = checkBoxThursday;
        this.checkBoxTuesday = checkBoxTuesday;
        this.checkBoxWednesday = checkBoxWednesday;
        this.pickerPauseTime = pickerPauseTime;
        this.pickerWorkTime = pickerWorkTime;
        this.textTitle = textTitle;
        this.timePickerEnd = timePickerEnd;
        this.timePickerStart = timePickerStart;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and false, leaving the inflated root unattached.
     */
    public static SetTimerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SetTimerBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root. attachToParent true then
        // requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.view_aromatherapy_k1c4_set_timer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SetTimerBinding bind(View rootView) {
        int id;
        // Each step stores its id before the lookup and breaks on null, so id names the failing
        // view. These ids use camelCase, and the lookups run in alphabetical order of them.
        missingId: {
            id = R.id.buttonCancel;
            Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel == null) {
                break missingId;
            }

            id = R.id.buttonSave;
            Button buttonSave = ViewBindings.findChildViewById(rootView, id);
            if (buttonSave == null) {
                break missingId;
            }

            // Weekdays are checked alphabetically: Friday, Monday, Saturday, Sunday, Thursday,
            // Tuesday, Wednesday. If both Sunday and Monday are missing, Monday is reported
            // because it is looked up earlier.
            id = R.id.checkBoxFriday;
            CheckBox checkBoxFriday = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxFriday == null) {
                break missingId;
            }

            id = R.id.checkBoxMonday;
            CheckBox checkBoxMonday = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxMonday == null) {
                break missingId;
            }

            id = R.id.checkBoxSaturday;
            CheckBox checkBoxSaturday = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxSaturday == null) {
                break missingId;
            }

            id = R.id.checkBoxSunday;
            CheckBox checkBoxSunday = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxSunday == null) {
                break missingId;
            }

            id = R.id.checkBoxThursday;
            CheckBox checkBoxThursday = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxThursday == null) {
                break missingId;
            }

            id = R.id.checkBoxTuesday;
            CheckBox checkBoxTuesday = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxTuesday == null) {
                break missingId;
            }

            id = R.id.checkBoxWednesday;
            CheckBox checkBoxWednesday = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxWednesday == null) {
                break missingId;
            }

            // Both NumberPickers must exist. If both are missing, pickerPauseTime is reported
            // because it sorts before pickerWorkTime.
            id = R.id.pickerPauseTime;
            NumberPicker pickerPauseTime = ViewBindings.findChildViewById(rootView, id);
            if (pickerPauseTime == null) {
                break missingId;
            }

            id = R.id.pickerWorkTime;
            NumberPicker pickerWorkTime = ViewBindings.findChildViewById(rootView, id);
            if (pickerWorkTime == null) {
                break missingId;
            }

            id = R.id.textTitle;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            // timePickerEnd is checked before timePickerStart, so a layout missing both reports
            // the end picker.
            id = R.id.timePickerEnd;
            TimePicker timePickerEnd = ViewBindings.findChildViewById(rootView, id);
            if (timePickerEnd == null) {
                break missingId;
            }

            id = R.id.timePickerStart;
            TimePicker timePickerStart = ViewBindings.findChildViewById(rootView, id);
            if (timePickerStart == null) {
                break missingId;
            }

            // The root is cast to LinearLayout. A different root class fails here with
            // ClassCastException after all the lookups have already succeeded.
            return new SetTimerBinding((LinearLayout) rootView, buttonCancel, buttonSave,
                    checkBoxFriday, checkBoxMonday, checkBoxSaturday, checkBoxSunday,
                    checkBoxThursday, checkBoxTuesday, checkBoxWednesday, pickerPauseTime,
                    pickerWorkTime, textTitle, timePickerEnd, timePickerStart);
        }
        // Reached only through a break from the block above. The numeric id becomes its resource
        // name, which is appended to the message of the NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
