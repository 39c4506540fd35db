/*
 * Binds the number-picker dialog layout R.layout.view_dialog_simple_number_picker, exposing two
 * buttons, the NumberPicker and three text views. inflate builds the tree and calls bind; bind
 * casts the root first, then resolves six children in order and throws a NullPointerException
 * naming the first missing id. The root doubles as layoutContainer, so both fields refer to one
 * view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class NumberPickerDialogBinding implements ViewBinding {
    
    public final LinearLayout root;

    /**
     * The same object as root when built by bind, which passes the cast root for both parameters;
     * any change made through this field changes the root.
     */
    public final LinearLayout layoutContainer;

    public final Button buttonClose;

    public final Button buttonOk;

    public final NumberPicker numberPicker;

    public final TextView textAction;

    public final TextView textTips;

    public final TextView textTitle;

    public NumberPickerDialogBinding(LinearLayout root, LinearLayout layoutContainer, Button buttonClose, Button buttonOk, NumberPicker numberPicker, TextView textAction, TextView textTips, TextView textTitle) {
        this.root = root;
        this.layoutContainer = layoutContainer;
        this.buttonClose = buttonClose;
        this.buttonOk = buttonOk;
        this.numberPicker = numberPicker;
        this.textAction = textAction;
        this.textTips = textTips;
        this.textTitle = textTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static NumberPickerDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, so the parent supplies layout parameters only, then adds the
     * view when attachToParent is true; a null parent with true throws on addView.
     */
    public static NumberPickerDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_dialog_simple_number_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NumberPickerDialogBinding bind(View rootView) {
        
        // The cast comes before any lookup, unlike the other bind methods here, so a root that is
        // not a LinearLayout fails with ClassCastException even when children are missing.
        LinearLayout linearLayout = (LinearLayout) rootView;

        // Holds the id being looked up; after a break it names the first absent child, e.g. a
        // missing text_action means the three earlier lookups succeeded and the message names
        // text_action.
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

            id = R.id.number_picker;
            NumberPicker numberPicker = ViewBindings.findChildViewById(rootView, id);
            if (numberPicker == null) {
                break missingId;
            }

            id = R.id.text_action;
            TextView textAction = ViewBindings.findChildViewById(rootView, id);
            if (textAction == null) {
                break missingId;
            }

            id = R.id.text_tips;
            TextView textTips = ViewBindings.findChildViewById(rootView, id);
            if (textTips == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            return new NumberPickerDialogBinding(linearLayout, linearLayout, buttonClose, buttonOk,
                    numberPicker, textAction, textTips, textTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
