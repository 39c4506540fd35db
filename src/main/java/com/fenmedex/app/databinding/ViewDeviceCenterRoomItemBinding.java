/*
 * Exposes a caller-assigned CheckedTextView as a binding's root; nothing here inflates, binds or
 * sets it.
 */
package com.fenmedex.app.databinding;

import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewDeviceCenterRoomItemBinding implements ViewBinding {
    public CheckedTextView root;

    @Override
    @NonNull
    public CheckedTextView getRoot() {
        return root;
    }

}
