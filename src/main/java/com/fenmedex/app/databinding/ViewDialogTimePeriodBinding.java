/*
 * Wraps a dialog layout with a title, a message, start and end time pickers and close and OK
 * buttons in final fields. Both inflate methods go through bind, which resolves every child by id
 * before any instance exists. As a result, a constructed object never has a null view.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

/**
 * Holds one reference per dialog view, taken from the tree whose top is rootView.
 */
public final class ViewDialogTimePeriodBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button buttonClose;

    @NonNull
    public final Button buttonOk;

    @NonNull
    public final TextView textMessage;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final TimePicker timePickerEnd;

    @NonNull
    public final TimePicker timePickerStart;

    public ViewDialogTimePeriodBinding(@NonNull LinearLayout rootView,
            @NonNull Button buttonClose, @NonNull Button buttonOk, @NonNull TextView textMessage,
            @NonNull TextView textTitle, @NonNull TimePicker timePickerEnd,
            @NonNull TimePicker timePickerStart) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.buttonOk = buttonOk;
        this.textMessage = textMessage;
        this.textTitle = textTitle;
        this.timePickerEnd = timePickerEnd;
        this.timePickerStart = timePickerStart;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDialogTimePeriodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDialogTimePeriodBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the returned view is the layout's own root. Any parent
        // only affects its layout params.
        View root = inflater.inflate(R.layout.view_dialog_time_period, parent, false);
        // A null parent combined with attachToParent true fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDialogTimePeriodBinding bind(@NonNull View rootView) {
        // Keeps the id being searched, which becomes the error detail if the block is exited
        // early.
        int id;
        missingId: {
            id = R.id.button_close;
            Button buttonClose = ViewBindings.findChildViewById(rootView, id);
            if (buttonClose == null) {
                break missingId;
            }

            id = R.id.button_ok;
            Button buttonOk = ViewBindings.findChildViewById(rootView, id);
            if (buttonOk == null) {
                break missingId;
            }

            id = R.id.text_message;
            TextView textMessage = ViewBindings.findChildViewById(rootView, id);
            if (textMessage == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            // The end picker is searched before the start picker. If both are missing, the
            // exception names time_picker_end.
            id = R.id.time_picker_end;
            TimePicker timePickerEnd = ViewBindings.findChildViewById(rootView, id);
            if (timePickerEnd == null) {
                break missingId;
            }

            id = R.id.time_picker_start;
            TimePicker timePickerStart = ViewBindings.findChildViewById(rootView, id);
            if (timePickerStart == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ViewDialogTimePeriodBinding((LinearLayout) rootView, buttonClose, buttonOk,
                    textMessage, textTitle, timePickerEnd, timePickerStart);
        }
        // getResourceName turns the numeric id into a readable name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
