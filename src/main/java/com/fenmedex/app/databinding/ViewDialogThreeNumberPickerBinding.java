/*
 * Wraps a dialog layout with a title, a message, three number pickers and close and OK buttons in
 * final, typed fields. Both inflate overloads end in bind, which finds each child by id and calls
 * the constructor. Callers that already hold the view tree can call bind directly. Every field
 * then points into the tree whose top is rootView.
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

/**
 * Instances come from bind, or from the constructor when the caller already has all eight views.
 */
public final class ViewDialogThreeNumberPickerBinding implements ViewBinding {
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
    public final NumberPicker numberPicker3;

    @NonNull
    public final TextView textMessage;

    @NonNull
    public final TextView textTitle;

    public ViewDialogThreeNumberPickerBinding(@NonNull LinearLayout rootView,
            @NonNull Button buttonClose, @NonNull Button buttonOk,
            @NonNull NumberPicker numberPicker1, @NonNull NumberPicker numberPicker2,
            @NonNull NumberPicker numberPicker3, @NonNull TextView textMessage,
            @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.buttonOk = buttonOk;
        this.numberPicker1 = numberPicker1;
        this.numberPicker2 = numberPicker2;
        this.numberPicker3 = numberPicker3;
        this.textMessage = textMessage;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDialogThreeNumberPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDialogThreeNumberPickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, the inflater returns the layout root itself rather than the parent, and a
        // given parent only supplies layout params.
        View root = inflater.inflate(R.layout.view_dialog_three_number_picker, parent, false);
        // Attaching happens here instead, so attachToParent true needs a non-null parent or
        // addView fails.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDialogThreeNumberPickerBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a break it still names the view that failed.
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

            id = R.id.number_picker3;
            NumberPicker numberPicker3 = ViewBindings.findChildViewById(rootView, id);
            if (numberPicker3 == null) {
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

            // Throws ClassCastException when rootView is not a LinearLayout, even if every child
            // was found.
            return new ViewDialogThreeNumberPickerBinding((LinearLayout) rootView, buttonClose,
                    buttonOk, numberPicker1, numberPicker2, numberPicker3, textMessage, textTitle);
        }
        // If number_picker2 and number_picker3 are both absent, id is R.id.number_picker2 here,
        // because the block is left at the first gap. The message then carries its name in
        // package:id/number_picker2 form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
