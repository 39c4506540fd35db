/*
 * Holds a LinearLayout root for ViewBinding; getRoot returns whatever the public, non-final root
 * field holds, initially null.
 */
package com.fenmedex.app.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ViewRecycleItemKp5c3SubdevSwitchBinding implements ViewBinding {

    public LinearLayout root;
    
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
