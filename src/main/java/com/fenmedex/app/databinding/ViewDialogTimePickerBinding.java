/*
 * Wraps a dialog layout with a title, a message, one time picker and close and OK buttons in final
 * fields. The inflate overloads create the view tree and pass it to bind. bind checks each
 * required child by id and then builds the object.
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
 * Fields are final and are set once, from the views that bind found.
 */
public final class ViewDialogTimePickerBinding implements ViewBinding {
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
    public final TimePicker timePicker;

    public ViewDialogTimePickerBinding(@NonNull LinearLayout rootView,
            @NonNull Button buttonClose, @NonNull Button buttonOk, @NonNull TextView textMessage,
            @NonNull TextView textTitle, @NonNull TimePicker timePicker) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.buttonOk = buttonOk;
        this.textMessage = textMessage;
        this.textTitle = textTitle;
        this.timePicker = timePicker;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDialogTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDialogTimePickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view here, so the result is the inflated root, not the
        // parent.
        View root = inflater.inflate(R.layout.view_dialog_time_picker, parent, false);
        // A null parent fails at addView when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDialogTimePickerBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup so the failure path can report which view was absent.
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

            // Last lookup. If only the time picker is missing, the four earlier views are found
            // and the message names time_picker.
            id = R.id.time_picker;
            TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
            if (timePicker == null) {
                break missingId;
            }

            // Casts the root to LinearLayout, and throws ClassCastException for any other root
            // type.
            return new ViewDialogTimePickerBinding((LinearLayout) rootView, buttonClose, buttonOk,
                    textMessage, textTitle, timePicker);
        }
        // Reached only through a break, and converts the stored id into a resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
