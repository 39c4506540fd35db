/*
 * Wraps a dialog layout with a title, an action text, a list, and a Material close button and an
 * OK button in final fields. inflate creates the tree and bind resolves each child by id.
 * contentLayout is not looked up, because it is the root view itself.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

/**
 * Instances expose the root twice, as rootView and as contentLayout.
 */
public final class ViewDialogWeekConfigBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Always the same object as rootView, because bind passes the cast root for both.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final MaterialButton buttonClose;

    @NonNull
    public final Button buttonOk;

    @NonNull
    public final ListView listView;

    @NonNull
    public final TextView textAction;

    @NonNull
    public final TextView textTitle;

    public ViewDialogWeekConfigBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout contentLayout, @NonNull MaterialButton buttonClose,
            @NonNull Button buttonOk, @NonNull ListView listView, @NonNull TextView textAction,
            @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.buttonClose = buttonClose;
        this.buttonOk = buttonOk;
        this.listView = listView;
        this.textAction = textAction;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDialogWeekConfigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDialogWeekConfigBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater returns the layout root because it is told not to attach. A parent, if any,
        // only shapes its layout params.
        View root = inflater.inflate(R.layout.view_dialog_week_config, parent, false);
        // A null parent with attachToParent true fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDialogWeekConfigBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This cast runs before any lookup. A root that is not a LinearLayout throws
            // ClassCastException before any id is checked.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = R.id.button_close;
            // The result is cast to MaterialButton on assignment. A plain Button under this id
            // would throw ClassCastException, not the missing-view error.
            MaterialButton buttonClose = ViewBindings.findChildViewById(rootView, id);
            if (buttonClose == null) {
                break missingId;
            }

            id = R.id.button_ok;
            Button buttonOk = ViewBindings.findChildViewById(rootView, id);
            if (buttonOk == null) {
                break missingId;
            }

            id = R.id.list_view;
            ListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.text_action;
            TextView textAction = ViewBindings.findChildViewById(rootView, id);
            if (textAction == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            return new ViewDialogWeekConfigBinding((LinearLayout) rootView, contentLayout,
                    buttonClose, buttonOk, listView, textAction, textTitle);
        }
        // Uses the id kept from the failed lookup. For example, a layout without list_view reports
        // list_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
