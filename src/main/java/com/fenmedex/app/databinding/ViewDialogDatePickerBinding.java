/*
 * Binds a layout whose top view is a LinearLayout. bind casts the root and resolves close and OK
 * buttons, a DatePicker and two texts, and the constructor stores them. inflate builds
 * R.layout.view_dialog_date_picker and may attach it to a parent first. The root is stored twice,
 * as rootView and as container, so both fields refer to the same LinearLayout.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class ViewDialogDatePickerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * The same object as rootView. bind passes the cast root for both parameters instead of
     * looking up a child.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final Button closeButton;

    @NonNull
    public final Button okButton;

    @NonNull
    public final DatePicker datePicker;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final TextView titleText;

    public ViewDialogDatePickerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull Button closeButton, @NonNull Button okButton, @NonNull DatePicker datePicker, @NonNull TextView actionText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.container = container;
        this.closeButton = closeButton;
        this.okButton = okButton;
        this.datePicker = datePicker;
        this.actionText = actionText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDialogDatePickerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Detached inflate with no parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ViewDialogDatePickerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Attach is false so root is the inflated LinearLayout that bind casts. A true
        // attachToRoot requires a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.view_dialog_date_picker, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDialogDatePickerBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The cast runs before any lookup. A root that is not a LinearLayout throws
            // ClassCastException even when every child exists, and no missing-ID message is
            // produced.
            LinearLayout container = (LinearLayout) rootView;
            // From here id tracks each lookup, so the throw names the first missing ID in the
            // order button_close, button_ok, date_picker, text_action, text_title.
            id = R.id.button_close;
            Button closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.button_ok;
            Button okButton = ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            id = R.id.date_picker;
            DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
            if (datePicker == null) {
                break missingId;
            }

            id = R.id.text_action;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when all five children were found. After this, getRoot and container
            // return the same view.
            return new ViewDialogDatePickerBinding(container, container, closeButton, okButton, datePicker,
                actionText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
