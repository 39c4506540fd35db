/*
 * Holds a LinearLayout for ViewBinding; getRoot returns whatever the public root field holds, with
 * Java's default of null.
 */
package com.fenmedex.app.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ViewRecyclerItemKp1c6AlarmMsgBinding implements ViewBinding {

    public LinearLayout root;
    
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
