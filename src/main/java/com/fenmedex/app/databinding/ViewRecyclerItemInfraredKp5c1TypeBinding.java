/*
 * Implements ViewBinding around a LinearLayout; getRoot hands back the public root field,
 * initially null.
 */
package com.fenmedex.app.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ViewRecyclerItemInfraredKp5c1TypeBinding implements ViewBinding {

    public LinearLayout root;
    
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
