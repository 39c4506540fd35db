/*
 * Binds a layout rooted in a LinearLayout that holds a MaterialButton, an ImageView and a message
 * text. inflate builds R.layout.view_dialog_air_conditioner_socket_learn_code and may attach it to
 * a parent. bind resolves the three children in order and throws a NullPointerException naming the
 * first ID not found.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class ViewDialogAirConditionerSocketLearnCodeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialButton completeButton;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView messageText;

    public ViewDialogAirConditionerSocketLearnCodeBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton completeButton, @NonNull ImageView image, @NonNull TextView messageText) {
        this.rootView = rootView;
        this.completeButton = completeButton;
        this.image = image;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDialogAirConditionerSocketLearnCodeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Detached inflate with no parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ViewDialogAirConditionerSocketLearnCodeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Attach is false so root is the inflated LinearLayout rather than viewGroup. A true
        // attachToRoot requires a non-null viewGroup for addView.
        View root = layoutInflater.inflate(R.layout.view_dialog_air_conditioner_socket_learn_code, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDialogAirConditionerSocketLearnCodeBinding bind(@NonNull View rootView) {
        int id;
        // id records each lookup before it runs, so a break reports the first missing ID:
        // buttonComplete, then imageView, then textMsg.
        missingId:
        {
            id = R.id.buttonComplete;
            MaterialButton completeButton = ViewBindings.findChildViewById(rootView, id);
            if (completeButton == null) {
                break missingId;
            }

            // The lookup searches only beneath this rootView, so the same ID in other layouts does
            // not interfere.
            id = R.id.imageView;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.textMsg;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's top view is not a LinearLayout.
            return new ViewDialogAirConditionerSocketLearnCodeBinding((LinearLayout) rootView, completeButton, image,
                messageText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
