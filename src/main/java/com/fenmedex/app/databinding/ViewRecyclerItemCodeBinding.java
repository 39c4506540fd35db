/*
 * Holds a LinearLayout for ViewBinding; getRoot returns the public root field as currently
 * assigned, null by default.
 */
package com.fenmedex.app.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ViewRecyclerItemCodeBinding implements ViewBinding {

    public LinearLayout root;
    
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
