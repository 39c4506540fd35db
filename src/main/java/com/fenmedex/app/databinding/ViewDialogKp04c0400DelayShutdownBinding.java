/*
 * Binds the delayed-shutdown dialog layout: two NumberPickers, close and OK buttons, and four
 * TextViews for title, message and two labels. inflate builds the tree and calls bind, which looks
 * up all eight children in a fixed order and throws on the first absent one, naming its resource.
 * The views sit in final fields set once, so picker values are read and listeners attached through
 * the same instance whose tree getRoot exposes.
 */
package com.fenmedex.app.databinding;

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

public final class ViewDialogKp04c0400DelayShutdownBinding implements ViewBinding {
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

    /**
     * Bound to R.id.text1 even though the field is named firstText, so the layout id to search for
     * is text1.
     */
    @NonNull
    public final TextView firstText;

    /**
     * Bound to R.id.text2; as with firstText, the field name and the id differ.
     */
    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView textMessage;

    @NonNull
    public final TextView textTitle;

    /**
     * Takes all eight views in the order bind finds them, with no null or origin checks of its
     * own.
     */
    public ViewDialogKp04c0400DelayShutdownBinding(@NonNull LinearLayout rootView,
            @NonNull Button buttonClose, @NonNull Button buttonOk,
            @NonNull NumberPicker numberPicker1, @NonNull NumberPicker numberPicker2,
            @NonNull TextView firstText, @NonNull TextView secondText,
            @NonNull TextView textMessage, @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.buttonOk = buttonOk;
        this.numberPicker1 = numberPicker1;
        this.numberPicker2 = numberPicker2;
        this.firstText = firstText;
        this.secondText = secondText;
        this.textMessage = textMessage;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDialogKp04c0400DelayShutdownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDialogKp04c0400DelayShutdownBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the root itself for bind; parent is used only
        // for layout parameters.
        View root = inflater.inflate(R.layout.view_dialog_kp04c0400_delay_shutdown, parent, false);
        // The caller must pass a non-null parent with attachToParent true, since addView is called
        // on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDialogKp04c0400DelayShutdownBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so its last value is still readable after a break,
        // where it names the missing view.
        int id;
        // A missing view breaks out of the block and is reported by its resource name.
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

            // Both pickers are required; if only number_picker2 is absent, id holds
            // R.id.number_picker2 when the block exits.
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

            id = R.id.text1;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.text2;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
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

            // Reached only when all eight lookups succeed; the root must also be a LinearLayout or
            // this cast throws.
            return new ViewDialogKp04c0400DelayShutdownBinding((LinearLayout) rootView, buttonClose,
                    buttonOk, numberPicker1, numberPicker2,
                    firstText, secondText, textMessage, textTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
