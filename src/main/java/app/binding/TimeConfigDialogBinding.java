/*
 * Gives typed access to a time range dialog: a LinearLayout root, cancel and complete buttons, and
 * four NumberPickers for start hour, start minute, end hour and end minute. inflate inflates
 * view_dialog_config_time and passes the root to bind. bind finds each child by id and throws,
 * naming the first missing id. This class sets no ranges or values on the pickers; it only exposes
 * them.
 */
package app.binding;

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

public final class TimeConfigDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button buttonCancel;

    @NonNull
    public final Button buttonComplete;

    /**
     * The four pickers are stored separately, so a start or end time is read as an hour picker
     * paired with a minute picker rather than as a single value.
     */
    @NonNull
    public final NumberPicker pickerEndHour;

    @NonNull
    public final NumberPicker pickerEndMinute;

    @NonNull
    public final NumberPicker pickerStartHour;

    @NonNull
    public final NumberPicker pickerStartMinute;

    /**
     * Stores the seven references as given, with no checks; bind is the path that guarantees each
     * view was found.
     */
    public TimeConfigDialogBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCancel,
            @NonNull Button buttonComplete, @NonNull NumberPicker pickerEndHour,
            @NonNull NumberPicker pickerEndMinute, @NonNull NumberPicker pickerStartHour,
            @NonNull NumberPicker pickerStartMinute) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.buttonComplete = buttonComplete;
        this.pickerEndHour = pickerEndHour;
        this.pickerEndMinute = pickerEndMinute;
        this.pickerStartHour = pickerStartHour;
        this.pickerStartMinute = pickerStartMinute;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TimeConfigDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TimeConfigDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false, so the inflated root is returned and bound rather than the
        // parent. When attachToParent is true, parent must be non-null for the addView call below.
        View root = inflater.inflate(R.layout.view_dialog_config_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TimeConfigDialogBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // The ids here are camelCase, such as R.id.buttonCancel, and must match the layout
        // exactly. id holds whichever was tried last, so a break names the view that was not
        // found.
        missingId: {
            id = R.id.buttonCancel;
            Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel == null) {
                break missingId;
            }

            id = R.id.buttonComplete;
            Button buttonComplete = ViewBindings.findChildViewById(rootView, id);
            if (buttonComplete == null) {
                break missingId;
            }

            id = R.id.pickerEndHour;
            NumberPicker pickerEndHour = ViewBindings.findChildViewById(rootView, id);
            if (pickerEndHour == null) {
                break missingId;
            }

            id = R.id.pickerEndMinute;
            NumberPicker pickerEndMinute = ViewBindings.findChildViewById(rootView, id);
            if (pickerEndMinute == null) {
                break missingId;
            }

            id = R.id.pickerStartHour;
            NumberPicker pickerStartHour = ViewBindings.findChildViewById(rootView, id);
            if (pickerStartHour == null) {
                break missingId;
            }

            id = R.id.pickerStartMinute;
            NumberPicker pickerStartMinute = ViewBindings.findChildViewById(rootView, id);
            if (pickerStartMinute == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded. The cast requires a LinearLayout root
            // and throws a ClassCastException otherwise.
            return new TimeConfigDialogBinding((LinearLayout) rootView, buttonCancel,
                    buttonComplete, pickerEndHour, pickerEndMinute, pickerStartHour,
                    pickerStartMinute);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
