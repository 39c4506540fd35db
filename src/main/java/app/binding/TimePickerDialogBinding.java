/*
 * Binds the view_dialog_time_picker layout: a LinearLayout root with close and OK buttons, a
 * title, a message text and a TimePicker. Callers inflate it, with or without a parent, or bind an
 * existing view. bind then fetches the five children by id and either returns the binding or
 * throws a NullPointerException naming the first missing id.
 */
package app.binding;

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

public final class TimePickerDialogBinding implements ViewBinding {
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

    public TimePickerDialogBinding(@NonNull LinearLayout rootView,
                                   @NonNull Button buttonClose,
                                   @NonNull Button buttonOk,
                                   @NonNull TextView textMessage,
                                   @NonNull TextView textTitle,
                                   @NonNull TimePicker timePicker) {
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
    public static TimePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload uses no parent, so the root gets no parent-derived layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TimePickerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so bind always receives it. attachToParent true requires
        // a non-null parent for the manual add.
        View root = inflater.inflate(R.layout.view_dialog_time_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TimePickerDialogBinding bind(@NonNull View rootView) {
        // Assigned before each lookup; after a break it still names the view that could not be
        // found.
        int id;
        missingId:
        {
            // Lookups go close, OK, message, title, picker. A miss at any step skips the rest, so
            // a missing text_title is reported only if the three earlier views exist.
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

            // The picker is checked last, and its absence is reported as ":id/time_picker" in the
            // message.
            id = R.id.time_picker;
            TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
            if (timePicker == null) {
                break missingId;
            }

            // This is reached only when all five children were found; the cast requires a
            // LinearLayout root.
            return new TimePickerDialogBinding((LinearLayout) rootView, buttonClose, buttonOk, textMessage, textTitle, timePicker);
        }
        // The int id is converted to its resource name so the exception says which view is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
