/*
 * Implements ViewBinding around a LinearLayout root; getRoot returns the public field, null until
 * it is set.
 */
package com.fenmedex.app.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ViewRecyclerItemKp09c0210SubdevBinding implements ViewBinding {

    public LinearLayout root;
    
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
