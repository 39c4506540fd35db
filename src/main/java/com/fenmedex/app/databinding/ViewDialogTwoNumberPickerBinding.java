/*
 * Wraps a dialog layout with a title, a message, two number pickers and close and OK buttons in
 * final fields. Inflation and binding are separate steps. inflate builds the tree and hands it to
 * bind, which matches each field to a child by id and refuses to build a partial object.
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
 * Each field refers to a view in the tree whose top is rootView, and none is reassigned after
 * construction.
 */
public final class ViewDialogTwoNumberPickerBinding implements ViewBinding {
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

    public ViewDialogTwoNumberPickerBinding(@NonNull LinearLayout rootView,
            @NonNull Button buttonClose, @NonNull Button buttonOk,
            @NonNull NumberPicker numberPicker1, @NonNull NumberPicker numberPicker2,
            @NonNull TextView textMessage, @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.buttonOk = buttonOk;
        this.numberPicker1 = numberPicker1;
        this.numberPicker2 = numberPicker2;
        this.textMessage = textMessage;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDialogTwoNumberPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDialogTwoNumberPickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the next step, so this call returns the inflated root even when a
        // parent is passed.
        View root = inflater.inflate(R.layout.view_dialog_two_number_picker, parent, false);
        // Needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDialogTwoNumberPickerBinding bind(@NonNull View rootView) {
        // Tracks the lookup in progress, so the thrown message names the view that was not found.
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

            // The two pickers are looked up separately by their own ids. A layout with only
            // number_picker2 still fails here on number_picker1.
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

            // ClassCastException results if the root is anything other than a LinearLayout.
            return new ViewDialogTwoNumberPickerBinding((LinearLayout) rootView, buttonClose,
                    buttonOk, numberPicker1, numberPicker2, textMessage, textTitle);
        }
        // The resource name is appended to the fixed prefix to form the NullPointerException
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
