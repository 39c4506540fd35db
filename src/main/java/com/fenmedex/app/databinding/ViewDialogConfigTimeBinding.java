/*
 * Binds a layout rooted in a LinearLayout with two Buttons and four NumberPickers for a start and
 * an end hour and minute. inflate builds R.layout.view_dialog_config_time, bind resolves the six
 * children in a fixed order, and the constructor stores them. No picker range or value is set
 * here.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class ViewDialogConfigTimeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button completeButton;

    @NonNull
    public final NumberPicker endHourPicker;

    @NonNull
    public final NumberPicker endMinutePicker;

    @NonNull
    public final NumberPicker startHourPicker;

    @NonNull
    public final NumberPicker startMinutePicker;

    public ViewDialogConfigTimeBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton, @NonNull Button completeButton, @NonNull NumberPicker endHourPicker, @NonNull NumberPicker endMinutePicker, @NonNull NumberPicker startHourPicker, @NonNull NumberPicker startMinutePicker) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.completeButton = completeButton;
        this.endHourPicker = endHourPicker;
        this.endMinutePicker = endMinutePicker;
        this.startHourPicker = startHourPicker;
        this.startMinutePicker = startMinutePicker;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDialogConfigTimeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Detached inflate with no parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ViewDialogConfigTimeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Attach is false so root is the layout's own LinearLayout. With attachToRoot true,
        // viewGroup must be non-null for addView.
        View root = layoutInflater.inflate(R.layout.view_dialog_config_time, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDialogConfigTimeBinding bind(@NonNull View rootView) {
        int id;
        // id holds the ID being looked up, so the throw after the block names exactly the first
        // absent view.
        missingId:
        {
            id = R.id.buttonCancel;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            // Typed as a plain Button, so the lookup accepts a Button or any subclass the layout
            // declares under buttonComplete.
            id = R.id.buttonComplete;
            Button completeButton = ViewBindings.findChildViewById(rootView, id);
            if (completeButton == null) {
                break missingId;
            }

            // pickerEndHour is checked before either start picker, so a layout missing both
            // pickerEndHour and pickerStartHour reports pickerEndHour.
            id = R.id.pickerEndHour;
            NumberPicker endHourPicker = ViewBindings.findChildViewById(rootView, id);
            if (endHourPicker == null) {
                break missingId;
            }

            id = R.id.pickerEndMinute;
            NumberPicker endMinutePicker = ViewBindings.findChildViewById(rootView, id);
            if (endMinutePicker == null) {
                break missingId;
            }

            id = R.id.pickerStartHour;
            NumberPicker startHourPicker = ViewBindings.findChildViewById(rootView, id);
            if (startHourPicker == null) {
                break missingId;
            }

            id = R.id.pickerStartMinute;
            NumberPicker startMinutePicker = ViewBindings.findChildViewById(rootView, id);
            if (startMinutePicker == null) {
                break missingId;
            }

            // End pickers are passed before start pickers, in the constructor's order. All four
            // share the type NumberPicker, so a swap would compile and silently exchange start and
            // end.
            return new ViewDialogConfigTimeBinding((LinearLayout) rootView, cancelButton, completeButton, endHourPicker,
                endMinutePicker, startHourPicker, startMinutePicker);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
