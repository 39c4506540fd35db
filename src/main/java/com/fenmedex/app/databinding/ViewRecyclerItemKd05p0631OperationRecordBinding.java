/*
 * Holds a LinearLayout for ViewBinding; getRoot hands back the mutable public root field, which
 * stays null until assigned.
 */
package com.fenmedex.app.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ViewRecyclerItemKd05p0631OperationRecordBinding implements ViewBinding {

    public LinearLayout root;
    
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
