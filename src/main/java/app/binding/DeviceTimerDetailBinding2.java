/*
 * Wraps the activity_device_timer_v1_detail layout. It holds a root LinearLayout with cancel and
 * save buttons, three ConstraintLayout rows for power, time and week, a TextView for each, and a
 * toolbar. Callers get a holder from inflate or bind; both end in bind, which resolves all nine
 * children by id and builds the holder only if none is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class DeviceTimerDetailBinding2 implements ViewBinding {

    
    /**
     * Same object as the view passed to bind, cast to LinearLayout; getRoot returns it.
     */
    public final LinearLayout root;
    public final Button buttonCancel;
    public final Button buttonSave;
    public final ConstraintLayout layoutPower;
    public final ConstraintLayout layoutTime;
    public final ConstraintLayout layoutWeek;
    public final TextView textPower;
    public final TextView textTime;
    public final TextView textWeek;
    public final MaterialToolbar toolbar;

    public DeviceTimerDetailBinding2(LinearLayout root, Button buttonCancel, Button buttonSave, ConstraintLayout layoutPower, ConstraintLayout layoutTime, ConstraintLayout layoutWeek, TextView textPower, TextView textTime, TextView textWeek, MaterialToolbar toolbar) {

        this.root = root;
        this.buttonCancel = buttonCancel;
        this.buttonSave = buttonSave;
        this.layoutPower = layoutPower;
        this.layoutTime = layoutTime;
        this.layoutWeek = layoutWeek;
        this.textPower = textPower;
        this.textTime = textTime;
        this.textWeek = textWeek;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Convenience form with no parent; the returned root is unattached.
     */
    public static DeviceTimerDetailBinding2 inflate(LayoutInflater inflater) {
        return DeviceTimerDetailBinding2.inflate(inflater, null, false);
    }

    /**
     * attachToParent is applied by addView after inflating, not by the inflater, so parent must be
     * non-null whenever it is true.
     */
    public static DeviceTimerDetailBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_device_timer_v1_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return DeviceTimerDetailBinding2.bind(root);
    }

    public static DeviceTimerDetailBinding2 bind(View rootView) {
        int id;
        // Lookups run in field order and each sets id before searching; the first null breaks out
        // with that id, so later views are not searched. For example, with layout_week absent the
        // exception names layout_week, and the three text views and the toolbar are skipped.
        missingId: {
            
            id = R.id.button_cancel;
            Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel == null) {
                break missingId;
            }

            id = R.id.button_save;
            Button buttonSave = ViewBindings.findChildViewById(rootView, id);
            if (buttonSave == null) {
                break missingId;
            }

            id = R.id.layout_power;
            ConstraintLayout layoutPower = ViewBindings.findChildViewById(rootView, id);
            if (layoutPower == null) {
                break missingId;
            }

            id = R.id.layout_time;
            ConstraintLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
            if (layoutTime == null) {
                break missingId;
            }

            id = R.id.layout_week;
            ConstraintLayout layoutWeek = ViewBindings.findChildViewById(rootView, id);
            if (layoutWeek == null) {
                break missingId;
            }

            id = R.id.text_power;
            TextView textPower = ViewBindings.findChildViewById(rootView, id);
            if (textPower == null) {
                break missingId;
            }

            id = R.id.text_time;
            TextView textTime = ViewBindings.findChildViewById(rootView, id);
            if (textTime == null) {
                break missingId;
            }

            id = R.id.text_week;
            TextView textWeek = ViewBindings.findChildViewById(rootView, id);
            if (textWeek == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded, so every constructor argument is
            // non-null.
            return new DeviceTimerDetailBinding2((LinearLayout) rootView, buttonCancel, buttonSave, layoutPower, layoutTime, layoutWeek, textPower, textTime, textWeek, toolbar);
        }
        // Resolves the int id to its resource name so the message shows which view the layout
        // lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
