/*
 * Connects the select-device activity to its layout. The constructor finds the required
 * recyclerView in the source view and assigns it to the activity's field, and the lookup fails if
 * the view is absent. unbind clears that field and may be called only once.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivitySceneAddSceneSelectDevice_ViewBinding implements Unbinder {
    private ActivitySceneAddSceneSelectDevice target;

    @UiThread
    public ActivitySceneAddSceneSelectDevice_ViewBinding(ActivitySceneAddSceneSelectDevice target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivitySceneAddSceneSelectDevice target = this.target;
        // The target is set to null before the field is cleared, so a second unbind throws instead
        // of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
