/*
 * Builds a typed holder for the aromatherapy timer layout: two buttons, seven day check boxes, two
 * number pickers, a title and start and end time pickers. inflate expands
 * R.layout.view_aromatherapy_k1c4_set_timer and passes the root to bind. bind looks up all
 * fourteen children by id in a fixed order and calls the constructor only when every one is found.
 * The first absent id ends the search with a NullPointerException naming it. The class only holds
 * the views and sets no value, range or listener on any of them.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class ViewAromatherapyK1c4SetTimerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button buttonCancel;

    @NonNull
    public final Button buttonSave;

    /**
     * Each day has its own CheckBox field and id; nothing here groups them or ties them to a week
     * order.
     */
    @NonNull
    public final CheckBox checkBoxFriday;

    @NonNull
    public final CheckBox checkBoxMonday;

    @NonNull
    public final CheckBox checkBoxSaturday;

    @NonNull
    public final CheckBox checkBoxSunday;

    @NonNull
    public final CheckBox checkBoxThursday;

    @NonNull
    public final CheckBox checkBoxTuesday;

    @NonNull
    public final CheckBox checkBoxWednesday;

    /**
     * The two NumberPickers are held as found, with no minimum, maximum or value set by this
     * class.
     */
    @NonNull
    public final NumberPicker pickerPauseTime;

    @NonNull
    public final NumberPicker pickerWorkTime;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final TimePicker timePickerEnd;

    @NonNull
    public final TimePicker timePickerStart;

    /**
     * Takes the fourteen views in the order bind passes them. Several parameters share a type,
     * such as the seven CheckBoxes and the two TimePickers, so a swapped argument compiles without
     * error; keep this order in step with the call in bind.
     */
    public ViewAromatherapyK1c4SetTimerBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCancel,
            @NonNull Button buttonSave, @NonNull CheckBox checkBoxFriday, @NonNull CheckBox checkBoxMonday,
            @NonNull CheckBox checkBoxSaturday, @NonNull CheckBox checkBoxSunday, @NonNull CheckBox checkBoxThursday,
            @NonNull CheckBox checkBoxTuesday, @NonNull CheckBox checkBoxWednesday,
            @NonNull NumberPicker pickerPauseTime, @NonNull NumberPicker pickerWorkTime, @NonNull TextView textTitle,
            @NonNull TimePicker timePickerEnd, @NonNull TimePicker timePickerStart) {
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
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attaching; the root then gets no layout params
     * from a parent.
     */
    @NonNull
    public static ViewAromatherapyK1c4SetTimerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the parent only shapes layout params, then adds the root
     * with addView when attachToParent is true; that path throws NullPointerException if parent is
     * null.
     */
    @NonNull
    public static ViewAromatherapyK1c4SetTimerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_aromatherapy_k1c4_set_timer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the layout's root LinearLayout, because the constructor call below casts
     * it.
     */
    @NonNull
    public static ViewAromatherapyK1c4SetTimerBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with its id so the missing view can be named.
        int id;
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

            // The days are checked in this order, Friday first, so with both Monday and Sunday
            // missing, id still holds R.id.checkBoxMonday at the break and Monday is reported.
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

            // The pause picker is checked before the work picker, so if both are absent the error
            // names pickerPauseTime.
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

            id = R.id.timePickerEnd;
            TimePicker timePickerEnd = ViewBindings.findChildViewById(rootView, id);
            if (timePickerEnd == null) {
                break missingId;
            }

            // This is the last check; getting past it means all fourteen lookups found a view.
            id = R.id.timePickerStart;
            TimePicker timePickerStart = ViewBindings.findChildViewById(rootView, id);
            if (timePickerStart == null) {
                break missingId;
            }

            // The root cast runs only here, after every lookup, so a root of the wrong type gives
            // ClassCastException rather than the missing-view error.
            return new ViewAromatherapyK1c4SetTimerBinding((LinearLayout) rootView, buttonCancel, buttonSave,
                    checkBoxFriday, checkBoxMonday, checkBoxSaturday, checkBoxSunday, checkBoxThursday, checkBoxTuesday,
                    checkBoxWednesday, pickerPauseTime, pickerWorkTime, textTitle, timePickerEnd, timePickerStart);
        }
        // id holds whichever id was assigned just before the break; getResourceName expands it to
        // its full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
