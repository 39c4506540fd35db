/*
 * Connects ActivityDeviceSinglePlantsK10C1Argument to its inflated layout. The constructor looks
 * up each annotated view by id and stores it in the activity's fields, and it gives the OK button
 * a click listener that calls the activity's onClick. unbind reverses this by nulling those fields
 * and detaching the listener, and it may run only once per binding.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityDeviceSinglePlantsK10C1Argument_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null here marks the binding as already
     * released.
     */
    private ActivityDeviceSinglePlantsK10C1Argument target;

    /**
     * The OK button, kept so that unbind can remove its listener.
     */
    private View overriddenView;

    @UiThread
    public ActivityDeviceSinglePlantsK10C1Argument_ViewBinding(ActivityDeviceSinglePlantsK10C1Argument target,
            View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
        // another type, so a layout mismatch surfaces at bind time.
        target.mEditHum = Utils.findRequiredViewAsType(source, R.id.editHum, "field 'mEditHum'", EditText.class);
        target.mEditTemp = Utils.findRequiredViewAsType(source, R.id.editTemp, "field 'mEditTemp'", EditText.class);
        target.mEditBeam = Utils.findRequiredViewAsType(source, R.id.editBeam, "field 'mEditBeam'", EditText.class);
        target.mTextHum = Utils.findRequiredViewAsType(source, R.id.textHum, "field 'mTextHum'", TextView.class);
        target.mTextTemp = Utils.findRequiredViewAsType(source, R.id.textTemp, "field 'mTextTemp'", TextView.class);
        target.mTextBeam = Utils.findRequiredViewAsType(source, R.id.textBeam, "field 'mTextBeam'", TextView.class);
        target.mTextPm25 = Utils.findRequiredViewAsType(source, R.id.textPm25, "field 'mTextPm25'", TextView.class);
        target.mEditPm25 = Utils.findRequiredViewAsType(source, R.id.editPm25, "field 'mEditPm25'", EditText.class);
        target.mTableRowPM = Utils.findRequiredViewAsType(source, R.id.tableRowPM, "field 'mTableRowPM'",
                TableRow.class);
        target.mTableRowPM1 = Utils.findRequiredViewAsType(source, R.id.tableRowPM1, "field 'mTableRowPM1'",
                TableRow.class);
        view = Utils.findRequiredView(source, R.id.buttonOk, "method 'onClick'");
        overriddenView = view;
        // ButterKnife's DebouncingOnClickListener drops further clicks posted in the same frame,
        // so a quick double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityDeviceSinglePlantsK10C1Argument target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEditHum = null;
        target.mEditTemp = null;
        target.mEditBeam = null;
        target.mTextHum = null;
        target.mTextTemp = null;
        target.mTextBeam = null;
        target.mTextPm25 = null;
        target.mEditPm25 = null;
        target.mTableRowPM = null;
        target.mTableRowPM1 = null;

        // Removing the listener stops a late click from reaching the released activity.
        overriddenView.setOnClickListener(null);
        overriddenView = null;
    }
}
