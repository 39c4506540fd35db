/*
 * Binds a LinearLayout-rooted tree, holding five buttons and one tip text, to typed fields. The
 * one-argument inflate delegates with no parent and no attaching. The three-argument form inflates
 * the layout, adds the root to the parent only on request, and hands the root to bind. bind looks
 * up the six children in the order the fields are declared. It either builds the binding or throws
 * a NullPointerException that names the first missing id.
 */
package app.binding;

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

public final class FreshAirModeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button buttonAuto;

    @NonNull
    public final Button buttonComfortable;

    @NonNull
    public final Button buttonLeaveHome;

    @NonNull
    public final Button buttonSleep;

    @NonNull
    public final Button buttonStrong;

    @NonNull
    public final TextView textTips;

    /**
     * Keeps the references exactly as passed. Only bind checks that none of them is null.
     */
    public FreshAirModeBinding(@NonNull LinearLayout rootView, @NonNull Button buttonAuto,
            @NonNull Button buttonComfortable, @NonNull Button buttonLeaveHome, @NonNull Button buttonSleep,
            @NonNull Button buttonStrong, @NonNull TextView textTips) {
        this.rootView = rootView;
        this.buttonAuto = buttonAuto;
        this.buttonComfortable = buttonComfortable;
        this.buttonLeaveHome = buttonLeaveHome;
        this.buttonSleep = buttonSleep;
        this.buttonStrong = buttonStrong;
        this.textTips = textTips;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FreshAirModeBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflated root gets no layout params derived from a parent
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FreshAirModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false is passed even when attaching, so the returned view is the layout's root and not
        // the parent. The cast to LinearLayout in bind depends on this, and attaching by hand
        // below avoids adding the same view twice.
        View root = inflater.inflate(R.layout.view_fresh_air_systom_kp01c0500_set_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FreshAirModeBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first view that is missing.
        int id;
        // Because id is reassigned just before each lookup, a break leaves it at the view that
        // failed. For example, if button_sleep and text_tips are both absent, only button_sleep is
        // named, since the later lookup never runs.
        missingId: {
            id = R.id.button_auto;
            Button buttonAuto = ViewBindings.findChildViewById(rootView, id);
            if (buttonAuto == null) {
                break missingId;
            }

            id = R.id.button_comfortable;
            Button buttonComfortable = ViewBindings.findChildViewById(rootView, id);
            if (buttonComfortable == null) {
                break missingId;
            }

            id = R.id.button_leave_home;
            Button buttonLeaveHome = ViewBindings.findChildViewById(rootView, id);
            if (buttonLeaveHome == null) {
                break missingId;
            }

            id = R.id.button_sleep;
            Button buttonSleep = ViewBindings.findChildViewById(rootView, id);
            if (buttonSleep == null) {
                break missingId;
            }

            id = R.id.button_strong;
            Button buttonStrong = ViewBindings.findChildViewById(rootView, id);
            if (buttonStrong == null) {
                break missingId;
            }

            id = R.id.text_tips;
            TextView textTips = ViewBindings.findChildViewById(rootView, id);
            if (textTips == null) {
                break missingId;
            }

            // All six views were found, so every field is non-null. The root cast throws
            // ClassCastException if the top of the tree is not a LinearLayout.
            return new FreshAirModeBinding((LinearLayout) rootView, buttonAuto, buttonComfortable, buttonLeaveHome,
                    buttonSleep, buttonStrong, textTips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by the full resource name, such as
        // package:id/button_auto.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
