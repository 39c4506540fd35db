/*
 * Binds the linkage-setting dialog layout: a NumberPicker, close and OK buttons, and title, action
 * and label TextViews. bind takes the root as the content layout, then looks up the six children
 * in a fixed order and throws on the first absent one, naming its resource; inflate builds the
 * tree and calls bind, and getRoot returns that same root.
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

public final class ViewDialogLinkageSetBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Refers to the same object as rootView, since bind passes the root cast to LinearLayout for
     * both.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final Button buttonClose;

    @NonNull
    public final Button buttonOk;

    @NonNull
    public final NumberPicker numberPicker;

    /**
     * Bound to R.id.text1; the field name does not match the id.
     */
    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView textAction;

    @NonNull
    public final TextView textTitle;

    public ViewDialogLinkageSetBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout contentLayout, @NonNull Button buttonClose,
            @NonNull Button buttonOk, @NonNull NumberPicker numberPicker,
            @NonNull TextView firstText, @NonNull TextView textAction,
            @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.buttonClose = buttonClose;
        this.buttonOk = buttonOk;
        this.numberPicker = numberPicker;
        this.firstText = firstText;
        this.textAction = textAction;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDialogLinkageSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDialogLinkageSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the root for bind; parent only shapes its
        // layout parameters.
        View root = inflater.inflate(R.layout.view_dialog_linkage_set, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDialogLinkageSetBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block and is reported by its resource name.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException even if every child is present, and no missing-view message is
            // produced.
            LinearLayout contentLayout = (LinearLayout) rootView;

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

            id = R.id.text1;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            // text_action is checked after text1 and before text_title, so that order decides
            // which id is named when several are missing.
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

            // The root is cast again here and passed twice, once as rootView and once as
            // contentLayout.
            return new ViewDialogLinkageSetBinding((LinearLayout) rootView, contentLayout,
                    buttonClose, buttonOk, numberPicker, firstText, textAction, textTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
