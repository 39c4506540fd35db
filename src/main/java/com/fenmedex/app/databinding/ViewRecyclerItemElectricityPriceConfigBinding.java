/*
 * Implements ViewBinding with a single public LinearLayout field returned by getRoot as is, null
 * until assigned.
 */
package com.fenmedex.app.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ViewRecyclerItemElectricityPriceConfigBinding implements ViewBinding {

    public LinearLayout root;
    
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
