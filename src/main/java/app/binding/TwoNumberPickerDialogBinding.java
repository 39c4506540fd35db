/*
 * Binds the views of the view_dialog_two_number_picker layout under a LinearLayout root: close and
 * OK Buttons, two NumberPickers, and message and title TextViews. inflate builds the tree and
 * hands it to bind. bind looks up the six children in order and returns a new binding only when
 * all are found; the first absent ID makes it throw a NullPointerException naming that ID. The
 * pickers' ranges and values are not set here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class TwoNumberPickerDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final Button buttonClose;
    @NonNull
    public final Button buttonOk;
    @NonNull
    public final NumberPicker numberPicker1;
    @NonNull
    public final NumberPicker numberPicker2;
    @NonNull
    public final TextView textMessage;
    @NonNull
    public final TextView textTitle;
    /**
     * Assigns each view unchanged with no checks. numberPicker1 and numberPicker2 share a type, so
     * swapping them in a direct call would still compile.
     */
    public TwoNumberPickerDialogBinding(@NonNull LinearLayout rootView, @NonNull Button buttonClose,
            @NonNull Button buttonOk, @NonNull NumberPicker numberPicker1, @NonNull NumberPicker numberPicker2,
            @NonNull TextView textMessage, @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.buttonOk = buttonOk;
        this.numberPicker1 = numberPicker1;
        this.numberPicker2 = numberPicker2;
        this.textMessage = textMessage;
        this.textTitle = textTitle;
    }

    /**
     * Returns the root passed to the constructor, which is the view a caller shows.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false), giving a detached tree.
     */
    @NonNull
    public static TwoNumberPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is given parent for layout parameters but never attaches. addView does that
     * when attachToParent is true, so parent must then be non-null.
     */
    @NonNull
    public static TwoNumberPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_dialog_two_number_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TwoNumberPickerDialogBinding bind(@NonNull View rootView) {
        int id;
        // id takes each ID before its lookup, so a break leaves the failed ID in it for the
        // message.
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

            // The two pickers are found separately, number_picker1 first, so if both are absent
            // only number_picker1 is reported.
            id = R.id.number_picker1;
            NumberPicker numberPicker1 = ViewBindings.findChildViewById(rootView, id);
            if (numberPicker1 == null) {
                break missingId;
            }

            id = R.id.number_picker2;
            NumberPicker numberPicker2 = ViewBindings.findChildViewById(rootView, id);
            if (numberPicker2 == null) {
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

            return new TwoNumberPickerDialogBinding((LinearLayout) rootView, buttonClose, buttonOk,
                    numberPicker1, numberPicker2, textMessage, textTitle);
        }
        // For example, with text_title missing, five lookups succeed and the sixth returns null.
        // The message then ends with a name of the form package:id/text_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
