/*
 * Exposes a caller-assigned LinearLayout as a binding's root; nothing here inflates, binds or sets
 * the field.
 */
package com.fenmedex.app.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewDeviceCenterHouseKepingItemBinding implements ViewBinding {
    public LinearLayout root;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

}
