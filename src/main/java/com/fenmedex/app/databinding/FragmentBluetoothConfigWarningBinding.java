/*
 * Wraps the bluetooth config warning layout, which exposes no child views, only its LinearLayout
 * root. inflate expands R.layout.fragment_bluetooth_config_warning, optionally adds it to parent,
 * and passes it to bind, which just checks for null and casts.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenmedex.app.R;

public final class FragmentBluetoothConfigWarningBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public FragmentBluetoothConfigWarningBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBluetoothConfigWarningBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_bluetooth_config_warning, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBluetoothConfigWarningBinding bind(@NonNull View rootView) {
        // With no child IDs to look up, the only failure checked is a null root, reported with the
        // message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a LinearLayout fails here with ClassCastException.
        return new FragmentBluetoothConfigWarningBinding((LinearLayout) rootView);
    }
}
