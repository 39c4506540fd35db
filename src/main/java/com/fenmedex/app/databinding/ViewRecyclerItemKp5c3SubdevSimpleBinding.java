/*
 * Exposes a LinearLayout through ViewBinding; getRoot returns the public root field as assigned,
 * null by default.
 */
package com.fenmedex.app.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ViewRecyclerItemKp5c3SubdevSimpleBinding implements ViewBinding {

    public LinearLayout root;
    
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
