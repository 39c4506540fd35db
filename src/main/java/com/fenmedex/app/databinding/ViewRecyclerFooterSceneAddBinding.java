/*
 * Exposes a LinearLayout through ViewBinding; getRoot returns the public root field as is, null
 * until set.
 */
package com.fenmedex.app.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ViewRecyclerFooterSceneAddBinding implements ViewBinding {

    public LinearLayout root;
    
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
