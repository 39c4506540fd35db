/*
 * Binds a layout with a LinearLayout top view holding seven child views: two buttons, a close
 * image, a GifImageView, two inner layouts and a text. inflate builds
 * R.layout.view_device_air_conditioner_socket_remote_learning_dialog and passes the tree to bind,
 * and the constructor stores the results in final fields. Lookups run in a fixed order and stop at
 * the first absent ID, which becomes a NullPointerException naming that resource. getRoot returns
 * the whole tree, and the fields give typed access to each part.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

import pl.droidsonroids.gif.GifImageView;

public final class ViewDeviceAirConditionerSocketRemoteLearningDialogBinding implements ViewBinding {
    /**
     * The inflated top view itself. It is distinct from dialogLayout, which is a separate
     * LinearLayout found beneath it by ID.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button failButton;

    @NonNull
    public final MaterialButton finishButton;

    @NonNull
    public final ImageView closeImage;

    /**
     * The generic lookup casts without a check, so the layout must declare a GifImageView at
     * imageIsLearning. A view of another class under that ID fails with ClassCastException at the
     * assignment rather than yielding null.
     */
    @NonNull
    public final GifImageView learningImage;

    @NonNull
    public final LinearLayout dialogLayout;

    @NonNull
    public final RelativeLayout buttonLayout;

    @NonNull
    public final TextView learningText;

    public ViewDeviceAirConditionerSocketRemoteLearningDialogBinding(@NonNull LinearLayout rootView, @NonNull Button failButton, @NonNull MaterialButton finishButton, @NonNull ImageView closeImage, @NonNull GifImageView learningImage, @NonNull LinearLayout dialogLayout, @NonNull RelativeLayout buttonLayout, @NonNull TextView learningText) {
        this.rootView = rootView;
        this.failButton = failButton;
        this.finishButton = finishButton;
        this.closeImage = closeImage;
        this.learningImage = learningImage;
        this.dialogLayout = dialogLayout;
        this.buttonLayout = buttonLayout;
        this.learningText = learningText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDeviceAirConditionerSocketRemoteLearningDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Detached inflate without a parent, the same as passing null and false to the
        // three-argument form.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ViewDeviceAirConditionerSocketRemoteLearningDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Attach is false so root is the inflated LinearLayout and not viewGroup. With
        // attachToRoot true the view is added afterwards, so viewGroup must then be non-null.
        View root = layoutInflater.inflate(R.layout.view_device_air_conditioner_socket_remote_learning_dialog, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDeviceAirConditionerSocketRemoteLearningDialogBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress, so a break reports the first missing ID in the order
        // buttonFailLearning, buttonFinishLearning, imageClose, imageIsLearning,
        // linearDialogLearning, relativeButton, textIsLearning.
        missingId:
        {
            id = R.id.buttonFailLearning;
            Button failButton = ViewBindings.findChildViewById(rootView, id);
            if (failButton == null) {
                break missingId;
            }

            // finishButton is typed as MaterialButton while failButton is a plain Button. Each
            // must match the class the layout declares under its ID, or the assignment throws
            // ClassCastException.
            id = R.id.buttonFinishLearning;
            MaterialButton finishButton = ViewBindings.findChildViewById(rootView, id);
            if (finishButton == null) {
                break missingId;
            }

            id = R.id.imageClose;
            ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            id = R.id.imageIsLearning;
            GifImageView learningImage = ViewBindings.findChildViewById(rootView, id);
            if (learningImage == null) {
                break missingId;
            }

            id = R.id.linearDialogLearning;
            LinearLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
            if (dialogLayout == null) {
                break missingId;
            }

            id = R.id.relativeButton;
            RelativeLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonLayout == null) {
                break missingId;
            }

            id = R.id.textIsLearning;
            TextView learningText = ViewBindings.findChildViewById(rootView, id);
            if (learningText == null) {
                break missingId;
            }

            // Only reached when all seven lookups returned non-null, so every @NonNull field is
            // set.
            return new ViewDeviceAirConditionerSocketRemoteLearningDialogBinding((LinearLayout) rootView, failButton, finishButton,
                closeImage, learningImage, dialogLayout, buttonLayout, learningText);
        }
        // getResourceName turns the numeric ID into its package:type/name form for the message. It
        // throws Resources.NotFoundException if these resources do not know the ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
