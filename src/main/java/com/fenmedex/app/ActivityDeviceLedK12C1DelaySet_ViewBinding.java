/*
 * Binds ActivityDeviceLedK12C1DelaySet's views for ButterKnife. The constructor stores the message
 * text and number picker in the activity's fields, and routes save-icon clicks to
 * onImageSaveClicked through a debouncing listener. unbind clears the fields and the listener and
 * may run only once.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityDeviceLedK12C1DelaySet_ViewBinding implements Unbinder {
    private ActivityDeviceLedK12C1DelaySet target;

    private View viewImageSave;

    @UiThread
    public ActivityDeviceLedK12C1DelaySet_ViewBinding(final ActivityDeviceLedK12C1DelaySet target, View source) {
        this.target = target;

        View view;
        target.mTextMsg = Utils.findRequiredViewAsType(source, R.id.textMsg, "field 'mTextMsg'", TextView.class);
        target.mNumberPicker = Utils.findRequiredViewAsType(source, R.id.numberPicker, "field 'mNumberPicker'", NumberPicker.class);
        // The save icon is looked up only for its click, so no field holds it, and it is required
        // to exist in the layout.
        view = Utils.findRequiredView(source, R.id.imageSave, "method 'onImageSaveClicked'");
        viewImageSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onImageSaveClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityDeviceLedK12C1DelaySet target = this.target;
        // Clearing target on the first call makes any second unbind throw.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTextMsg = null;
        target.mNumberPicker = null;

        // Removing the listener drops the captured activity reference, so the bound activity is
        // not kept alive.
        viewImageSave.setOnClickListener(null);
        viewImageSave = null;
    }
}
