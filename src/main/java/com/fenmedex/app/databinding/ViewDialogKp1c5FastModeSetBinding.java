/*
 * Binds the quick-mode dialog layout, exposing four mode buttons (comfortable, energy save, leave
 * home, sleep) and a tips TextView as final fields. inflate builds the tree and passes it to bind,
 * which finds each view under the root or throws naming the first one absent; getRoot returns the
 * LinearLayout root for display.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class ViewDialogKp1c5FastModeSetBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button buttonComfortable;

    @NonNull
    public final Button buttonEnergySave;

    @NonNull
    public final Button buttonLeaveHome;

    @NonNull
    public final Button buttonSleep;

    @NonNull
    public final TextView textTips;

    public ViewDialogKp1c5FastModeSetBinding(@NonNull LinearLayout rootView,
            @NonNull Button buttonComfortable, @NonNull Button buttonEnergySave,
            @NonNull Button buttonLeaveHome, @NonNull Button buttonSleep,
            @NonNull TextView textTips) {
        this.rootView = rootView;
        this.buttonComfortable = buttonComfortable;
        this.buttonEnergySave = buttonEnergySave;
        this.buttonLeaveHome = buttonLeaveHome;
        this.buttonSleep = buttonSleep;
        this.textTips = textTips;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDialogKp1c5FastModeSetBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent; nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDialogKp1c5FastModeSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is returned rather than a parent because attachToRoot is false; the addView
        // below then needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.view_dialog_kp1c5_fast_mode_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDialogKp1c5FastModeSetBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block and is reported by its resource name.
        int id;
        missingId: {
            // The four button ids are camel-case while the tips id uses underscores, so error
            // messages read id/buttonComfortable or id/text_tips exactly as named in the layout.
            id = R.id.buttonComfortable;
            Button buttonComfortable = ViewBindings.findChildViewById(rootView, id);
            if (buttonComfortable == null) {
                break missingId;
            }

            id = R.id.buttonEnergySave;
            Button buttonEnergySave = ViewBindings.findChildViewById(rootView, id);
            if (buttonEnergySave == null) {
                break missingId;
            }

            id = R.id.buttonLeaveHome;
            Button buttonLeaveHome = ViewBindings.findChildViewById(rootView, id);
            if (buttonLeaveHome == null) {
                break missingId;
            }

            id = R.id.buttonSleep;
            Button buttonSleep = ViewBindings.findChildViewById(rootView, id);
            if (buttonSleep == null) {
                break missingId;
            }

            // The tips label is checked last, so it is only reported once all four buttons were
            // found.
            id = R.id.text_tips;
            TextView textTips = ViewBindings.findChildViewById(rootView, id);
            if (textTips == null) {
                break missingId;
            }

            // All five views exist at this point; the cast still throws ClassCastException if the
            // root is not a LinearLayout.
            return new ViewDialogKp1c5FastModeSetBinding((LinearLayout) rootView, buttonComfortable,
                    buttonEnergySave, buttonLeaveHome, buttonSleep, textTips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Example: a layout without buttonSleep leaves id at R.id.buttonSleep, and the message
        // ends in com.fenmedex.app:id/buttonSleep.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
