/*
 * Binds ActivityDeviceLedK12C1SetTimer's list view and routes debounced clicks on textAdd to
 * onTextAddClicked; unbind may run only once, and it clears the field and detaches the listener.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityDeviceLedK12C1SetTimer_ViewBinding implements Unbinder {
    private ActivityDeviceLedK12C1SetTimer target;

    private View viewTextAdd;

    @UiThread
    public ActivityDeviceLedK12C1SetTimer_ViewBinding(final ActivityDeviceLedK12C1SetTimer target, View source) {
        this.target = target;

        View view;
        target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
        view = Utils.findRequiredView(source, R.id.textAdd, "method 'onTextAddClicked'");
        // Kept so unbind can detach the listener, since the activity has no field for this view.
        viewTextAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextAddClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityDeviceLedK12C1SetTimer target = this.target;
        // A null target means unbind already ran, so a second call throws instead of touching
        // cleared references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;

        viewTextAdd.setOnClickListener(null);
        viewTextAdd = null;
    }
}
