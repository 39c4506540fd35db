/*
 * Binds the timer list activity's image, list and toolbar by id, requiring each view and its type.
 * unbind clears those fields and throws if called a second time.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivitySinglePlantsDeviceK11C1SetTimer_ViewBinding implements Unbinder {
    private ActivitySinglePlantsDeviceK11C1SetTimer target;

    @UiThread
    public ActivitySinglePlantsDeviceK11C1SetTimer_ViewBinding(ActivitySinglePlantsDeviceK11C1SetTimer target, View source) {
        this.target = target;

        target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
        target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Taking and clearing target first makes a repeated unbind fail with
        // IllegalStateException.
        ActivitySinglePlantsDeviceK11C1SetTimer target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImage = null;
        target.mListView = null;
        target.tb = null;

    }
}
