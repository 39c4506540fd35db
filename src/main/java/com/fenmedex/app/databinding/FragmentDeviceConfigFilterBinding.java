/*
 * Holds typed references to the MaterialButton and EditText of
 * R.layout.fragment_device_config_filter. inflate builds the tree and hands its root to bind. bind
 * finds button_next and then edit_sn. It returns a binding only if both exist and otherwise throws
 * a NullPointerException naming the missing id.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class FragmentDeviceConfigFilterBinding implements ViewBinding {
    
    public final LinearLayout rootView;
    
    /**
     * Expected to be a MaterialButton here, while the Wi-Fi binding types its button_next as a
     * plain Button. Each bind searches only its own root, so the shared id does not clash.
     */
    public final MaterialButton buttonNext;
    
    public final EditText editSn;
    
    public FragmentDeviceConfigFilterBinding(@NonNull LinearLayout rootView,
                                              @NonNull MaterialButton buttonNext, @NonNull EditText editSn) {
        this.rootView = rootView;
        this.buttonNext = buttonNext;
        this.editSn = editSn;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static FragmentDeviceConfigFilterBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching during inflation keeps the returned view the layout root passed to bind.
        View root = inflater.inflate(R.layout.fragment_device_config_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static FragmentDeviceConfigFilterBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.button_next;
            MaterialButton buttonNext = ViewBindings.findChildViewById(rootView, id);
            if (buttonNext == null) {
                break missingId;
            }
            
            id = R.id.edit_sn;
            EditText editSn = ViewBindings.findChildViewById(rootView, id);
            if (editSn == null) {
                break missingId;
            }
            
            // The root must be a LinearLayout for this cast to succeed.
            return new FragmentDeviceConfigFilterBinding((LinearLayout) rootView, buttonNext, editSn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
