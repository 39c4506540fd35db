/*
 * Wraps the popup layout holding two mode-choice text views so callers reach them as typed fields
 * instead of repeated lookups. Both inflate overloads end in bind, which resolves each child by id
 * and stops at the first one absent.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class ViewPopupwindowThermostatKp1c7SetModeBinding implements ViewBinding {

    public final LinearLayout root;
    
    public final TextView textConstantMode;
    
    public final TextView textSmartMode;
    
    public ViewPopupwindowThermostatKp1c7SetModeBinding(
            LinearLayout root,
            TextView textConstantMode,
            TextView textSmartMode) {
        this.root = root;
        this.textConstantMode = textConstantMode;
        this.textSmartMode = textSmartMode;
    }
    
    @Override
    public LinearLayout getRoot() {
        return root;
    }
    
    /**
     * Resolves textConstantMode first, then textSmartMode; the first null lookup stores its id and
     * leaves the labeled block, so no binding is built. When both are found, rootView is cast to
     * LinearLayout, and a layout with another root type throws ClassCastException here.
     */
    public static ViewPopupwindowThermostatKp1c7SetModeBinding bind(View rootView) {
        int id;
        missingId: {
            TextView textConstantMode = ViewBindings.findChildViewById(rootView, R.id.textConstantMode);
            if (textConstantMode == null) {
                id = R.id.textConstantMode;
                break missingId;
            }
            TextView textSmartMode = ViewBindings.findChildViewById(rootView, R.id.textSmartMode);
            if (textSmartMode == null) {
                id = R.id.textSmartMode;
                break missingId;
            }
            return new ViewPopupwindowThermostatKp1c7SetModeBinding((LinearLayout) rootView,
                    textConstantMode, textSmartMode);
        }
        // Turns the numeric id into its resource name for the message: a layout lacking
        // textSmartMode yields an exception naming that entry, not a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
    public static ViewPopupwindowThermostatKp1c7SetModeBinding inflate(
            LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    public static ViewPopupwindowThermostatKp1c7SetModeBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout params without adding the
        // view; attaching happens below, and attachToParent true with a null parent throws at
        // addView.
        View root = inflater.inflate(R.layout.view_popupwindow_thermostat_kp1c7_set_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
