/*
 * Binds the views of a dialog layout with a start and an end TimePicker. Its LinearLayout root
 * holds two Buttons, two TimePickers, a RadioGroup and two RadioButtons. inflate creates the tree
 * and defers to bind, which resolves all seven ids in order and throws on the first one absent.
 * The binding only gives access to the widgets; reading the pickers and reacting to the buttons
 * happen in the code that holds it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TimePicker;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class PlantsSetTimerDialogBinding implements ViewBinding {
    public final LinearLayout root;

    public final Button cancelButton;
    public final Button okButton;
    public final TimePicker endTimePicker;
    public final RadioButton endRadioButton;
    public final RadioGroup radioGroup;
    public final RadioButton startRadioButton;
    public final TimePicker startTimePicker;

    public PlantsSetTimerDialogBinding(
            LinearLayout rootView,
            Button cancelButton,
            Button okButton,
            TimePicker endTimePicker,
            RadioButton endRadioButton,
            RadioGroup radioGroup,
            RadioButton startRadioButton,
            TimePicker startTimePicker
    ) {
        this.root = rootView;
        this.cancelButton = cancelButton;
        this.okButton = okButton;
        this.endTimePicker = endTimePicker;
        this.endRadioButton = endRadioButton;
        this.radioGroup = radioGroup;
        this.startRadioButton = startRadioButton;
        this.startTimePicker = startTimePicker;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static PlantsSetTimerDialogBinding inflate(LayoutInflater inflater) {
        // With no parent the root gets no container layout params, and passing false means addView
        // is never reached with a null parent.
        return inflate(inflater, null, false);
    }

    public static PlantsSetTimerDialogBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent
    ) {
        // parent only supplies layout params to the inflater here; the view is attached in a
        // separate step, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_device_plants_set_timer_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PlantsSetTimerDialogBinding bind(View rootView) {
        // On the first missing view, id still holds its resource id for the error message.
        int id;
        missingId: {
            // The RadioButtons and their RadioGroup are each looked up from rootView, not through
            // the group. So every one of them needs its own id in the layout, or bind throws.
            id = R.id.buttonCancel;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.buttonOk;
            Button okButton = ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            id = R.id.endTimePicker;
            TimePicker endTimePicker = ViewBindings.findChildViewById(rootView, id);
            if (endTimePicker == null) {
                break missingId;
            }

            // endRadioButton is checked before radioGroup and startRadioButton after it, so with
            // both radio buttons missing the error names radioEnd.
            id = R.id.radioEnd;
            RadioButton endRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (endRadioButton == null) {
                break missingId;
            }

            id = R.id.radioGroup;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.radioStart;
            RadioButton startRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (startRadioButton == null) {
                break missingId;
            }

            id = R.id.startTimePicker;
            TimePicker startTimePicker = ViewBindings.findChildViewById(rootView, id);
            if (startTimePicker == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root element; any other type fails here with
            // ClassCastException.
            return new PlantsSetTimerDialogBinding((LinearLayout) rootView, cancelButton, okButton, endTimePicker, endRadioButton, radioGroup, startRadioButton, startTimePicker);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
