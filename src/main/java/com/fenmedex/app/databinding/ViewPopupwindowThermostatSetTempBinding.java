/*
 * Binds the target-temperature popup: a horizontal picker, a layout around it, and cancel and ok
 * text views, held as final typed fields. The inflate overloads build the view and hand it to
 * bind, which looks up the four children in a fixed order and throws on the first one absent.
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
import com.fenmedex.app.widget.CustomHorizontalPicker;

public final class ViewPopupwindowThermostatSetTempBinding implements ViewBinding {

    public final LinearLayout root;
    
    public final CustomHorizontalPicker horizontalPicker;
    
    public final LinearLayout layoutTargetTemp;
    
    public final TextView textCancel;
    
    public final TextView textOk;
    
    public ViewPopupwindowThermostatSetTempBinding(
            LinearLayout root,
            CustomHorizontalPicker horizontalPicker,
            LinearLayout layoutTargetTemp,
            TextView textCancel,
            TextView textOk) {
        this.root = root;
        this.horizontalPicker = horizontalPicker;
        this.layoutTargetTemp = layoutTargetTemp;
        this.textCancel = textCancel;
        this.textOk = textOk;
    }
    
    @Override
    public LinearLayout getRoot() {
        return root;
    }
    
    /**
     * Checks horizontal_picker, layoutTargetTemp, textCancel and textOk in that order, so only the
     * first missing one is reported. For example, with the picker and layout present but
     * textCancel absent, id becomes R.id.textCancel and textOk is never searched. A binding is
     * built only when all four lookups are non-null.
     */
    public static ViewPopupwindowThermostatSetTempBinding bind(View rootView) {
        int id;
        missingId: {
            // The picker is found by the snake_case id horizontal_picker, not a name matching the
            // field, so renaming that id in the layout breaks this lookup.
            CustomHorizontalPicker horizontalPicker = ViewBindings.findChildViewById(rootView, R.id.horizontal_picker);
            if (horizontalPicker == null) {
                id = R.id.horizontal_picker;
                break missingId;
            }
            LinearLayout layoutTargetTemp = ViewBindings.findChildViewById(rootView, R.id.layoutTargetTemp);
            if (layoutTargetTemp == null) {
                id = R.id.layoutTargetTemp;
                break missingId;
            }
            TextView textCancel = ViewBindings.findChildViewById(rootView, R.id.textCancel);
            if (textCancel == null) {
                id = R.id.textCancel;
                break missingId;
            }
            TextView textOk = ViewBindings.findChildViewById(rootView, R.id.textOk);
            if (textOk == null) {
                id = R.id.textOk;
                break missingId;
            }
            return new ViewPopupwindowThermostatSetTempBinding((LinearLayout) rootView,
                    horizontalPicker, layoutTargetTemp, textCancel, textOk);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
    public static ViewPopupwindowThermostatSetTempBinding inflate(
            LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    public static ViewPopupwindowThermostatSetTempBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The false flag keeps the inflater from attaching the view, so parent only provides
        // layout params. The addView below does the attaching and runs before bind, so a binding
        // failure leaves the view already inside parent.
        View root = inflater.inflate(R.layout.view_popupwindow_thermostat_set_temp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
