/*
 * Builds a typed holder for the alarm pop-window layout. inflate expands
 * R.layout.kp11c4_alarm_pop_window, attaches it to a parent if asked, and hands the root to bind.
 * bind looks up eleven child views by id in a fixed order. Only when every one is found does it
 * pass them with the root to the constructor, whose final fields then expose them. The first
 * lookup that comes back null stops the search and raises a NullPointerException naming that id.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class Kp11c4AlarmPopWindowBinding implements ViewBinding {
    /**
     * The inflated root itself, cast to LinearLayout in bind and returned by getRoot.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView alarmRecycle;

    @NonNull
    public final TextView clean;

    @NonNull
    public final TextView closePop;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final TextView protectorIEEEAddr;

    @NonNull
    public final TextView protectorName;

    /**
     * The three radio buttons and their group are each looked up from the root by their own id,
     * not reached through radioGroup.
     */
    @NonNull
    public final RadioButton radioButtonAlarm;

    @NonNull
    public final RadioButton radioButtonAll;

    @NonNull
    public final RadioButton radioButtonNormal;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final SwitchCompat switchKp11c4;

    /**
     * Stores the views exactly as given; only the bind path checks each one for null before
     * calling this.
     */
    public Kp11c4AlarmPopWindowBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView alarmRecycle,
            @NonNull TextView clean, @NonNull TextView closePop, @NonNull LinearLayout layout,
            @NonNull TextView protectorIEEEAddr, @NonNull TextView protectorName,
            @NonNull RadioButton radioButtonAlarm, @NonNull RadioButton radioButtonAll,
            @NonNull RadioButton radioButtonNormal, @NonNull RadioGroup radioGroup,
            @NonNull SwitchCompat switchKp11c4) {
        this.rootView = rootView;
        this.alarmRecycle = alarmRecycle;
        this.clean = clean;
        this.closePop = closePop;
        this.layout = layout;
        this.protectorIEEEAddr = protectorIEEEAddr;
        this.protectorName = protectorName;
        this.radioButtonAlarm = radioButtonAlarm;
        this.radioButtonAll = radioButtonAll;
        this.radioButtonNormal = radioButtonNormal;
        this.radioGroup = radioGroup;
        this.switchKp11c4 = switchKp11c4;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot false, so parent only supplies the root's layout params, then
     * adds the root by hand when attachToParent is true; a null parent with attachToParent true
     * throws NullPointerException at addView.
     */
    @NonNull
    public static Kp11c4AlarmPopWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.kp11c4_alarm_pop_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be this layout's root LinearLayout, since the constructor call below casts it.
     */
    @NonNull
    public static Kp11c4AlarmPopWindowBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with its id so the missing view can be named.
        int id;
        missingId: {
            // The lookups run in this order, so when several views are absent the earliest one
            // here is reported; for example, with both clean and switchKp11c4 missing, id still
            // holds R.id.clean at the break.
            id = R.id.alarmRecycle;
            RecyclerView alarmRecycle = ViewBindings.findChildViewById(rootView, id);
            if (alarmRecycle == null) {
                break missingId;
            }

            id = R.id.clean;
            TextView clean = ViewBindings.findChildViewById(rootView, id);
            if (clean == null) {
                break missingId;
            }

            id = R.id.closePop;
            TextView closePop = ViewBindings.findChildViewById(rootView, id);
            if (closePop == null) {
                break missingId;
            }

            id = R.id.layout;
            LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.protectorIEEEAddr;
            TextView protectorIEEEAddr = ViewBindings.findChildViewById(rootView, id);
            if (protectorIEEEAddr == null) {
                break missingId;
            }

            id = R.id.protectorName;
            TextView protectorName = ViewBindings.findChildViewById(rootView, id);
            if (protectorName == null) {
                break missingId;
            }

            id = R.id.radioButtonAlarm;
            RadioButton radioButtonAlarm = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonAlarm == null) {
                break missingId;
            }

            id = R.id.radioButtonAll;
            RadioButton radioButtonAll = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonAll == null) {
                break missingId;
            }

            id = R.id.radioButtonNormal;
            RadioButton radioButtonNormal = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonNormal == null) {
                break missingId;
            }

            id = R.id.radioGroup;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.switchKp11c4;
            SwitchCompat switchKp11c4 = ViewBindings.findChildViewById(rootView, id);
            if (switchKp11c4 == null) {
                break missingId;
            }

            // Reached only when all eleven lookups returned a view. The root cast runs here, after
            // the checks, so a root of the wrong type gives ClassCastException rather than the
            // missing-view error.
            return new Kp11c4AlarmPopWindowBinding((LinearLayout) rootView, alarmRecycle, clean, closePop, layout,
                    protectorIEEEAddr, protectorName, radioButtonAlarm, radioButtonAll, radioButtonNormal, radioGroup,
                    switchKp11c4);
        }
        // id holds the last id assigned before the break, and getResourceName turns it into its
        // package:type/entry name, such as one ending in id/clean, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
