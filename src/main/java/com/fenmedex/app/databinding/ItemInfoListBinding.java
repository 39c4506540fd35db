/*
 * Wraps a root LinearLayout for ViewBinding: getRoot returns the public rootView field, which this
 * class never assigns.
 */
package com.fenmedex.app.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemInfoListBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
