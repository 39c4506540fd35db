/*
 * Gives typed access to the activity_kp1c1850_param_set layout. It holds a root LinearLayout with
 * cancel and save buttons, five LinearLayout rows (CnMode, DeviceRelation, TempAdj, TempAlw,
 * TempMonitoring), five TextViews with the same suffixes, and a toolbar. Both inflate overloads
 * hand the inflated root to bind, which looks up all thirteen children by id and builds the holder
 * only when every lookup succeeds. The fields are final and public, so callers read them directly
 * after binding; nothing here reads or changes view state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class Kp1c1850ParamSetBinding implements ViewBinding {

    
    public final LinearLayout root;
    public final Button buttonCancel;
    public final Button buttonSave;
    /**
     * The five layout fields and the five text fields below share suffixes but are looked up
     * independently by their own ids, so neither is derived from the other.
     */
    public final LinearLayout layoutCnMode;
    public final LinearLayout layoutDeviceRelation;
    public final LinearLayout layoutTempAdj;
    public final LinearLayout layoutTempAlw;
    public final LinearLayout layoutTempMonitoring;
    public final TextView textCnMode;
    public final TextView textDeviceRelation;
    public final TextView textTempAdj;
    public final TextView textTempAlw;
    public final TextView textTempMonitoring;
    public final MaterialToolbar toolbar;

    /**
     * Assigns the views as given without checking them; bind is the path that ensures none is
     * null.
     */
    public Kp1c1850ParamSetBinding(LinearLayout root, Button buttonCancel, Button buttonSave, LinearLayout layoutCnMode, LinearLayout layoutDeviceRelation, LinearLayout layoutTempAdj, LinearLayout layoutTempAlw, LinearLayout layoutTempMonitoring, TextView textCnMode, TextView textDeviceRelation, TextView textTempAdj, TextView textTempAlw, TextView textTempMonitoring, MaterialToolbar toolbar) {

        this.root = root;
        this.buttonCancel = buttonCancel;
        this.buttonSave = buttonSave;
        this.layoutCnMode = layoutCnMode;
        this.layoutDeviceRelation = layoutDeviceRelation;
        this.layoutTempAdj = layoutTempAdj;
        this.layoutTempAlw = layoutTempAlw;
        this.layoutTempMonitoring = layoutTempMonitoring;
        this.textCnMode = textCnMode;
        this.textDeviceRelation = textDeviceRelation;
        this.textTempAdj = textTempAdj;
        this.textTempAlw = textTempAlw;
        this.textTempMonitoring = textTempMonitoring;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Same as inflate(inflater, null, false): the root is created without a parent and is not
     * attached.
     */
    public static Kp1c1850ParamSetBinding inflate(LayoutInflater inflater) {
        return Kp1c1850ParamSetBinding.inflate(inflater, null, false);
    }

    public static Kp1c1850ParamSetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater never attaches. Attaching is done by addView below, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_kp1c1850_param_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return Kp1c1850ParamSetBinding.bind(root);
    }

    public static Kp1c1850ParamSetBinding bind(View rootView) {
        int id;
        // This labeled block is the single failure exit: each step assigns id before its lookup,
        // so on break id names the first missing view. Lookups follow field order, buttons first
        // and toolbar last. For example, if text_temp_alw is missing the error names it, and
        // text_temp_monitoring and toolbar are not looked up.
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

            id = R.id.layout_cn_mode;
            LinearLayout layoutCnMode = ViewBindings.findChildViewById(rootView, id);
            if (layoutCnMode == null) {
                break missingId;
            }

            id = R.id.layout_device_relation;
            LinearLayout layoutDeviceRelation = ViewBindings.findChildViewById(rootView, id);
            if (layoutDeviceRelation == null) {
                break missingId;
            }

            id = R.id.layout_temp_adj;
            LinearLayout layoutTempAdj = ViewBindings.findChildViewById(rootView, id);
            if (layoutTempAdj == null) {
                break missingId;
            }

            id = R.id.layout_temp_alw;
            LinearLayout layoutTempAlw = ViewBindings.findChildViewById(rootView, id);
            if (layoutTempAlw == null) {
                break missingId;
            }

            id = R.id.layout_temp_monitoring;
            LinearLayout layoutTempMonitoring = ViewBindings.findChildViewById(rootView, id);
            if (layoutTempMonitoring == null) {
                break missingId;
            }

            id = R.id.text_cn_mode;
            TextView textCnMode = ViewBindings.findChildViewById(rootView, id);
            if (textCnMode == null) {
                break missingId;
            }

            id = R.id.text_device_relation;
            TextView textDeviceRelation = ViewBindings.findChildViewById(rootView, id);
            if (textDeviceRelation == null) {
                break missingId;
            }

            id = R.id.text_temp_adj;
            TextView textTempAdj = ViewBindings.findChildViewById(rootView, id);
            if (textTempAdj == null) {
                break missingId;
            }

            id = R.id.text_temp_alw;
            TextView textTempAlw = ViewBindings.findChildViewById(rootView, id);
            if (textTempAlw == null) {
                break missingId;
            }

            id = R.id.text_temp_monitoring;
            TextView textTempMonitoring = ViewBindings.findChildViewById(rootView, id);
            if (textTempMonitoring == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Casting rootView assumes the layout root is a LinearLayout; otherwise
            // ClassCastException is thrown even though all thirteen children were found.
            return new Kp1c1850ParamSetBinding((LinearLayout) rootView, buttonCancel, buttonSave, layoutCnMode, layoutDeviceRelation, layoutTempAdj, layoutTempAlw, layoutTempMonitoring, textCnMode, textDeviceRelation, textTempAdj, textTempAlw, textTempMonitoring, toolbar);
        }
        // Thrown for a missing child; the message is the fixed prefix followed by the resource
        // name of the stored id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
